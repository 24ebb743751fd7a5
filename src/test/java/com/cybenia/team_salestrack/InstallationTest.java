package com.cybenia.team_salestrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.team_track.dashboard.InstallationActivity;
import com.cybenia.team_salestrack.team_track.dashboard.InstallationDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstallationTest extends AppTest {

    @Test
    public void requestsAreSplitIntoPendingAndCompleteTabs() {
        Activity list = openRequests();
        assertTrue(texts(list.findViewById(R.id.rcv_PendingRecyclerView)).contains("Ticket No. : IR-2003"));
        assertFalse(texts(list.findViewById(R.id.rcv_PendingRecyclerView)).contains("IR-2002"));
        assertTrue(texts(list.findViewById(R.id.rcv_CompletedRecyclerView)).contains("Ticket No. : IR-2002"));
    }

    @Test
    public void vehicleIsAddedFromItsPhotoAndEditedInTheLocalStore() throws IOException {
        ActivityController<? extends Activity> details = openRequest(openRequests(), "IR-2001");
        signIn(details.get());
        addVehicle(details, "DL1CA1111", "TRK90001");
        RecyclerView rows = details.get().findViewById(R.id.rcv_installationVehicleDoc);
        assertTrue(texts(rows).contains("DL1CA1111\nInsurance"));
    }

    // --- helpers ---

    private Activity openRequests() {
        Activity home = login("tech1", "tech123");
        click(home, R.id.cv_new_installation);
        Activity list = next(home);
        waitFor(() -> texts(list.findViewById(R.id.rcv_PendingRecyclerView)).contains("IR-2001"));
        return list;
    }

    private static ActivityController<? extends Activity> openRequest(Activity list, String ticket) {
        RecyclerView rows = list.findViewById(R.id.rcv_PendingRecyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(ticket)) {
                rows.getChildAt(i).findViewById(R.id.ll_installationDetailsBtn).performClick();
            }
        }
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(InstallationDetailsActivity.class, intent).setup();
    }

    /** The host's part of Google sign-in: grants GET_ACCOUNTS and picks the device's account. */
    private static void signIn(Activity screen) {
        shadowOf(AccountManager.get(screen)).addAccount(new Account("tech1@example.com", "com.google"));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "tech1@example.com"));
    }

    private static void addVehicle(ActivityController<? extends Activity> details, String vehicleNo, String trackerId) throws IOException {
        click(details.get(), R.id.tv_vehicleDetails);
        Activity vehicle = next(details.get());
        ((EditText) vehicle.findViewById(R.id.ed_vehicleNo)).setText(vehicleNo);
        ((EditText) vehicle.findViewById(R.id.ed_deviceId)).setText(trackerId);
        ((Spinner) vehicle.findViewById(R.id.sp_kycDocuments)).setSelection(1);
        pickPhoto(vehicle, R.id.iv_tackImage, "Motor Insurance");
        waitFor(() -> "Insurance".contentEquals(((TextView) vehicle.findViewById(R.id.tv_imageName)).getText()));
        click(vehicle, R.id.tv_doneBtn);
        assertTrue(vehicle.isFinishing());
        details.pause().resume();
    }

    /** Picks a photo of the given text from the gallery, through the screen's image menu. */
    private static void pickPhoto(Activity screen, int imageView, String text) throws IOException {
        click(screen, imageView);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_gallery).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo(text)));
    }

    /** A PNG of the text in large black letters on white, as a file Uri. */
    private static Uri photo(String text) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(1400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(96);
        canvas.drawText(text, 40, 190, paint);
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
