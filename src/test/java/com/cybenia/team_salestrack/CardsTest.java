/*
 * Exercises the visiting-card screens as a sales user: the card list reached from the home
 * screen's settings entry, opening a row's detail, scanning a drawn card through the camera, the
 * account picker and the save to the API server, and the refusals for a denied permission or an
 * empty name. Each test logs in afresh through openCards, and the shared row helpers lay the list
 * out before its texts are read.
 */
package com.cybenia.team_salestrack;

import static com.cybenia.team_salestrack.ReimbursementTest.openRow;
import static com.cybenia.team_salestrack.ReimbursementTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.sales_force.dashboard.CardDetailActivity;
import com.cybenia.team_salestrack.sales_force.dashboard.CardReaderActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Installs the media-store shadow from InstallationTest, so an image read by Uri through
 * MediaStore.Images.Media.getBitmap carries its real pixels.
 */
@Config(shadows = InstallationTest.Gallery.class)
public class CardsTest extends AppTest {

    /**
     * Logs in again on every call, so a second call builds a new reader that loads the list from
     * the server afresh; the assert stops a test early if the settings entry opens some other
     * screen.
     */
    private Activity openCards() {
        Activity home = login("sales1", "sales123");
        click(home, R.id.ll_setting);
        Activity reader = next(home);
        assertEquals(CardReaderActivity.class, reader.getClass());
        return reader;
    }

    /** Taps "Add" and answers the permission request as the host does. */
    private static void scan(Activity reader, int grant) {
        click(reader, R.id.tv_addCard);
        ShadowActivity.PermissionsRequest request = shadowOf(reader).getLastRequestedPermission();
        // The two-entry result answers both requested permissions with the same grant, and the
        // request code is echoed back so the screen's handler treats it as its own request.
        reader.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {grant, grant});
    }

    @Test
    public void cardListShowsTheUsersCardsAndARowOpensTheDetailScreen() {
        Activity reader = openCards();
        assertTrue(rows(reader, R.id.rv_visiting_card).contains("Rahul Mehta"));
        Activity detail = openRow(reader, R.id.rv_visiting_card, "Rahul Mehta");
        assertEquals(CardDetailActivity.class, detail.getClass());
        assertTrue(screenTexts(detail).contains("Card Details"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScannedCardIsReadSavedAndListed() throws Exception {
        Activity reader = openCards();
        scan(reader, PackageManager.PERMISSION_GRANTED);
        // With the grant, the reader starts the camera for a result; that pending request is taken
        // here and answered further down.
        ShadowActivity.IntentForResult camera = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        String[] card = {"Anita Rao", "Fleet Manager", "Metro Cabs", "+91 98100 00001", "+91 98100 00002", "anita@metrocabs.in", "www.metrocabs.in"};
        // The height leaves room for every line: seven lines give 120 + 110 × 7 = 890 pixels, and
        // the last baseline sits at 120 + 110 × 6 = 780.
        Bitmap bitmap = Bitmap.createBitmap(1000, 120 + 110 * card.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        for (int i = 0; i < card.length; i++) canvas.drawText(card[i], 40, 120 + 110 * i, paint);
        File photo = new File(reader.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera writes the photo where the intent asks and answers with no data address.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Reads of the EXTRA_OUTPUT Uri now return the PNG, as if the camera had written it there.
        shadowOf(reader.getContentResolver()).registerInputStream(output, new FileInputStream(photo));
        shadowOf(reader).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        Activity detail = next(reader);
        assertEquals(CardDetailActivity.class, detail.getClass());
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_card)).getDrawable());
        // No token kept yet: the account picker comes first, as on the installation screens.
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "sales1@example.com"));

        // Reading the card is asynchronous, so the main looper is run until the name field fills.
        waitFor(() -> text(detail, R.id.et_name).length() > 0);
        assertEquals("Anita Rao", text(detail, R.id.et_name));
        // Both phone lines land in the one mobile field, joined by a comma and a space.
        assertEquals("+91 98100 00001, +91 98100 00002", text(detail, R.id.et_mobile));
        assertEquals("anita@metrocabs.in", text(detail, R.id.et_work_email));
        assertEquals("www.metrocabs.in", text(detail, R.id.et_website));
        // The company line is not placed in any field, so it is typed by hand before saving.
        assertEquals("", text(detail, R.id.et_company));
        ((EditText) detail.findViewById(R.id.et_company)).setText("Metro Cabs");
        click(detail, R.id.tv_save);
        waitFor(detail::isFinishing);
        assertEquals("Card Saved", ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.cards().get(server.cards().size() - 1);
        // The server receives the joined mobile field split back into a JSON array of two strings.
        assertEquals("[\"+91 98100 00001\",\"+91 98100 00002\"]", saved.get("mobile").toString());
        assertEquals("Metro Cabs", saved.get("company").getAsString());

        // A fresh login lists the earlier card and the saved one, showing the new card reached the
        // server's list.
        String cards = rows(openCards(), R.id.rv_visiting_card);
        assertTrue(cards, cards.contains("Rahul Mehta") && cards.contains("Anita Rao"));
    }

    private static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void deniedPermissionOrEmptyNameGoesNoFurther() {
        Activity reader = openCards();
        scan(reader, PackageManager.PERMISSION_DENIED);
        assertEquals("Permission Denied!", ShadowToast.getTextOfLatestToast());
        // Drains every Activity the reader started; none may be the camera, since the denied
        // permission must stop the scan.
        for (Intent started; (started = shadowOf(reader).getNextStartedActivity()) != null; ) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        }

        // Lays the list out so its rows exist before one is opened.
        rows(reader, R.id.rv_visiting_card);
        Activity detail = openRow(reader, R.id.rv_visiting_card, "Rahul Mehta");
        ((EditText) detail.findViewById(R.id.et_company)).setText("Metro Cabs");
        click(detail, R.id.tv_save);
        // Saving with no name is refused by a toast and leaves the detail screen open.
        assertEquals("Please enter the name", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        Activity again = openCards();
        rows(again, R.id.rv_visiting_card);
        // After a new login the list still holds exactly one card, so neither the denied scan nor
        // the refused save added any.
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rv_visiting_card)).getAdapter().getItemCount());
    }
}
