/*
 * Drives the installation screens as a technician against the API server: the request list split
 * into pending and completed tabs, completing a request with vehicles and a KYC photo, editing a
 * stored vehicle, calling the client, taking the document-reading token from a picked Google
 * account, and the new-installation form with its checks and server failures. Photos are PNGs of
 * drawn text handed over as gallery picks, and the tests assert which number each screen reads
 * back from them. The helpers chain: requests opens the list, open starts a request's details,
 * signIn answers the account flow, and addVehicle and pickPhoto fill the forms.
 */
package com.cybenia.team_salestrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.new_team_track.neworder.utils.SharedPrefsUtils;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.team_track.dashboard.InstallationDetailsActivity;
import com.cybenia.team_salestrack.team_track.dashboard.NewInstallationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Native graphics make drawText put real pixels into the bitmaps, and the Gallery shadow lets the
 * app decode them from the picked Uri.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = InstallationTest.Gallery.class)
public class InstallationTest extends AppTest {

    /** The host's media store: hands over the picked image's pixels (Robolectric's gives a blank). */
    @Implements(MediaStore.Images.Media.class)
    public static class Gallery {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // The stream is closed by try-with-resources once decoded; decodeStream returns null
            // when the data is not an image.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    public void requestsAreSplitIntoPendingAndCompleteTabs() {
        // The pending row of IR-2003 shows its ticket line followed straight by the
        // installation-date line, since texts joins each visible text with a new line.
        Activity list = requests(login("tech1", "tech123"));
        assertTrue(rows(list, R.id.rcv_PendingRecyclerView).contains("Ticket No. : IR-2003\nInstallation Date"));
        // IR-2002 is a completed request, so it must appear in the completed tab only.
        assertFalse(rows(list, R.id.rcv_PendingRecyclerView).contains("IR-2002"));
        assertTrue(rows(list, R.id.rcv_CompletedRecyclerView).contains("Ticket No. : IR-2002"));
    }

    @Test
    public void installationIsCompletedWithVehiclesAndAnAadhaarPhoto() throws IOException {
        Activity home = login("tech1", "tech123");
        // The controller, not just the Activity, is kept so addVehicle can pause and resume the
        // details screen.
        ActivityController<? extends Activity> details = open(requests(home), "IR-2001");
        signIn(details.get());
        addVehicle(details, "DL1CA1111", "TRK90001");
        addVehicle(details, "DL1CA2222", "TRK90002");
        Activity screen = details.get();
        ((Spinner) screen.findViewById(R.id.sp_kycDocuments)).setSelection(1);
        // Spinner position 1, chosen above, is the Aadhaar card, as the toast below confirms.
        pickPhoto(screen, R.id.iv_tackImage, "2345 6789 0124");
        waitFor(() -> "2345 6789 0124".equals(text(screen, R.id.tv_addIdNumber)));
        assertEquals("Aadhar Card uploaded", ShadowToast.getTextOfLatestToast());
        // A number read for one document type is not sent for another that was left unread.
        click(screen, R.id.tv_finalDataSubmit);
        ((Spinner) screen.findViewById(R.id.sp_kycDocuments)).setSelection(2);
        set(screen, R.id.tv_installationRemarks, "Both trackers fitted");
        // With remarks given and the passport chosen, the Aadhaar number read earlier does not
        // count, so the passport photo is asked for.
        click(screen, R.id.tv_finalDataSubmit);
        assertEquals("Passport Image Select..!", ShadowToast.getTextOfLatestToast());
        ((Spinner) screen.findViewById(R.id.sp_kycDocuments)).setSelection(1);
        // The photo is read again for Aadhaar before the submit that completes the request.
        pickPhoto(screen, R.id.iv_tackImage, "2345 6789 0124");
        waitFor(() -> "2345 6789 0124".equals(text(screen, R.id.tv_addIdNumber)));
        click(screen, R.id.tv_finalDataSubmit);
        // A finishing screen marks a successful submit; the list loaded afterwards has moved
        // IR-2001 to the completed tab.
        waitFor(screen::isFinishing);

        Activity list = requests(home);
        assertTrue(rows(list, R.id.rcv_CompletedRecyclerView).contains("IR-2001"));
        assertFalse(rows(list, R.id.rcv_PendingRecyclerView).contains("IR-2001"));

        // The next client's installation without an ID photo does not take the previous number.
        ActivityController<? extends Activity> next = open(list, "IR-2003");
        addVehicle(next, "DL1CA4444", "TRK90004");
        Activity second = next.get();
        ((Spinner) second.findViewById(R.id.sp_kycDocuments)).setSelection(1);
        set(second, R.id.tv_installationRemarks, "Tracker fitted");
        // Remarks and a vehicle are present but no ID photo, so the submit is refused and IR-2003
        // stays pending.
        click(second, R.id.tv_finalDataSubmit);
        assertEquals("Aadhar card Image Select..!", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        assertTrue(rows(requests(home), R.id.rcv_PendingRecyclerView).contains("IR-2003"));
    }

    @Test
    public void vehicleIsAddedFromItsPhotoAndEditedInTheLocalStore() throws IOException {
        ActivityController<? extends Activity> details = open(requests(login("tech1", "tech123")), "IR-2001");
        signIn(details.get());
        addVehicle(details, "DL1CA1111", "TRK90001");
        // A vehicle row shows the tracker id, the vehicle number and the document name read from
        // its photo, in that order.
        assertTrue(rows(details.get(), R.id.rcv_installationVehicleDoc).contains("TRK90001\nDL1CA1111\nInsurance"));

        RecyclerView vehicles = details.get().findViewById(R.id.rcv_installationVehicleDoc);
        // Tapping the row's number opens the vehicle edit screen for that stored vehicle.
        vehicles.getChildAt(0).findViewById(R.id.tv_idProofNumber).performClick();
        Activity edit = next(details.get());
        assertEquals("DL1CA1111", text(edit, R.id.ed_vehicleNo));
        set(edit, R.id.ed_vehicleNo, "DL1CA3333");
        click(edit, R.id.tv_doneBtn);
        assertTrue(edit.isFinishing());
        // Pausing and resuming the details screen makes it load its vehicle list again, which now
        // shows the edited number.
        details.pause().resume();
        assertTrue(rows(details.get(), R.id.rcv_installationVehicleDoc).contains("TRK90001\nDL1CA3333\nInsurance"));
    }

    @Test
    public void clientIsCalledFromTheInstallation() {
        Activity details = open(requests(login("tech1", "tech123")), "IR-2001").get();
        // AppTest grants CALL_PHONE, so the direct call action is expected rather than the dialer,
        // with the client's number from the request.
        click(details, R.id.iv_makeCall);
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9899900011", call.getDataString());
    }

    @Test
    public void documentReadingGetsItsTokenFromTheChosenAccount() {
        Activity details = open(requests(login("tech1", "tech123")), "IR-2001").get();
        signIn(details);
        // The token arrives asynchronously after the account is picked and is kept in shared
        // preferences under ACCESS_TOKEN; the expected value is the fixed token these tests
        // provide.
        waitFor(() -> SharedPrefsUtils.getStringPreference(details, Keys.ACCESS_TOKEN) != null);
        assertEquals("stand-in-oauth-token", SharedPrefsUtils.getStringPreference(details, Keys.ACCESS_TOKEN));
    }

    @Test
    public void newInstallationIsSentWithAScannedVoterId() throws IOException {
        Activity home = login("tech1", "tech123");
        Activity list = requests(home);
        // The list's label opens an empty new-installation form.
        click(list, R.id.tv_label);
        Activity form = next(list);
        assertEquals(NewInstallationActivity.class, form.getClass());
        signIn(form);
        type(form, "Sharma Movers", "9876543210", "Rohini, New Delhi", "DLR77");
        // The ID photo's text is read into the proof number field.
        pickPhoto(form, R.id.iv_identity_proof, "ABC1234567");
        waitFor(() -> "ABC1234567".equals(text(form, R.id.tv_id_proof_number)));
        click(form, R.id.tv_proceed);
        // The upload toast confirms the send; the form has finished, and the new client shows in
        // the completed tab by its mobile number.
        waitFor(() -> "Data Uploaded".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());

        assertTrue(rows(requests(home), R.id.rcv_CompletedRecyclerView).contains("Mobile : 9876543210"));
    }

    @Test
    public void newInstallationReadsEachDocumentAfreshAndTheNextClientStartsEmpty() throws IOException {
        Activity list = requests(login("tech1", "tech123"));
        click(list, R.id.tv_label);
        Activity form = next(list);
        signIn(form);
        type(form, "Sharma Movers", "9876543210", "Rohini, New Delhi", "DLR77");
        // Each pick is read on its own: a licence-shaped number is shown, a photo of plain words
        // replaces it with wrong image and a toast, and a good photo restores the number.
        pickPhoto(form, R.id.iv_identity_proof, "AB-1234567890123");
        waitFor(() -> "AB-1234567890123".equals(text(form, R.id.tv_id_proof_number)));
        pickPhoto(form, R.id.iv_identity_proof, "Hello World");
        waitFor(() -> "wrong image".equals(text(form, R.id.tv_id_proof_number)));
        assertEquals("Please Upload Correct Document", ShadowToast.getTextOfLatestToast());
        pickPhoto(form, R.id.iv_identity_proof, "AB-1234567890123");
        waitFor(() -> "AB-1234567890123".equals(text(form, R.id.tv_id_proof_number)));
        // The back side is picked with no reading awaited.
        pickPhoto(form, R.id.iv_back_identity_proof, "Back");
        pickPhoto(form, R.id.iv_pan_card, "ABCDE1234F");
        waitFor(() -> "ABCDE1234F".equals(text(form, R.id.tv_pan_Card_image)));
        // Points text reading at local port 1 so the PAN rescan fails, as the wait below expects;
        // AppTest sets this property again before the next test.
        System.setProperty("vision.root_url", "http://127.0.0.1:1/");
        pickPhoto(form, R.id.iv_pan_card, "ABCDE1234F");
        waitFor(() -> "wrong image".equals(text(form, R.id.tv_pan_Card_image)));
        click(form, R.id.tv_proceed);
        waitFor(form::isFinishing);
        // The last install the server recorded keeps the last good ID number and a non-empty front
        // image despite the failed PAN reading.
        JsonObject sent = server.installs().get(server.installs().size() - 1);
        assertEquals("AB-1234567890123", sent.get("idp_number").getAsString());
        assertFalse(sent.get("front_image_idp").getAsString().isEmpty());

        // The next form starts empty: sent with no photos, its front image is an empty string
        // rather than the previous client's.
        click(list, R.id.tv_label);
        Activity second = next(list);
        type(second, "Gupta Traders", "9876500000", "Karol Bagh, New Delhi", "DLR78");
        click(second, R.id.tv_proceed);
        waitFor(second::isFinishing);
        assertEquals("", server.installs().get(server.installs().size() - 1).get("front_image_idp").getAsString());

        // A client whose ID photo was not recognised is still sent, without the photo.
        click(list, R.id.tv_label);
        Activity third = next(list);
        type(third, "Jain Carriers", "9876511111", "Pitampura, New Delhi", "DLR79");
        pickPhoto(third, R.id.iv_identity_proof, "Hello World");
        waitFor(() -> "wrong image".equals(text(third, R.id.tv_id_proof_number)));
        // The unrecognised photo does not block proceed; the form finishes.
        click(third, R.id.tv_proceed);
        waitFor(third::isFinishing);
    }

    @Test
    public void installationShowsAVoterIdWithOtherDigitsAndADrivingLicence() throws IOException {
        Activity screen = open(requests(login("tech1", "tech123")), "IR-2001").get();
        signIn(screen);
        ((Spinner) screen.findViewById(R.id.sp_kycDocuments)).setSelection(3);
        // Spinner position 3 is the voter ID; only the ID-shaped part of the text is taken and the
        // trailing digits are left out.
        pickPhoto(screen, R.id.iv_tackImage, "ABC1234567 2019");
        waitFor(() -> "ABC1234567".equals(text(screen, R.id.tv_addIdNumber)));
        assertEquals("Voter Id Card uploaded", ShadowToast.getTextOfLatestToast());
        // A licence-shaped number is shown as a driving licence even with the voter ID still
        // selected.
        pickPhoto(screen, R.id.iv_tackImage, "AB-1234567890123");
        waitFor(() -> "AB-1234567890123".equals(text(screen, R.id.tv_addIdNumber)));
        assertEquals("Driving License uploaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitNeedsRemarkAndVehiclesAndAadhaarMustPassItsCheckDigit() throws IOException {
        Activity details = open(requests(login("tech1", "tech123")), "IR-2001").get();
        // Checks run in order: remarks first, as an error on the field, then vehicles, as a toast.
        click(details, R.id.tv_finalDataSubmit);
        assertEquals("Enter First Installation Remarks..!", ((EditText) details.findViewById(R.id.tv_installationRemarks)).getError().toString());
        set(details, R.id.tv_installationRemarks, "Done");
        click(details, R.id.tv_finalDataSubmit);
        assertEquals("Please Enter Vehicle Details First..!", ShadowToast.getTextOfLatestToast());

        signIn(details);
        ((Spinner) details.findViewById(R.id.sp_kycDocuments)).setSelection(1);
        // This number differs from the one accepted in the completion test only in its last digit,
        // and is rejected as a wrong image.
        pickPhoto(details, R.id.iv_tackImage, "2345 6789 0123");
        waitFor(() -> "wrong image".equals(text(details, R.id.tv_addIdNumber)));
        assertEquals("Please Upload Correct Document", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
    }

    @Test
    public void vehicleNeedsNumbersDocumentTypeAndPhoto() {
        ActivityController<? extends Activity> details = open(requests(login("tech1", "tech123")), "IR-2001");
        click(details.get(), R.id.tv_vehicleDetails);
        Activity vehicle = next(details.get());
        // Checks run in order: the numbers, shown as an error on the vehicle field, then the
        // document type, then the image; each refusal keeps the screen open.
        click(vehicle, R.id.tv_doneBtn);
        assertEquals(vehicle.getString(R.string.fillblanksfields), ((EditText) vehicle.findViewById(R.id.ed_vehicleNo)).getError().toString());
        set(vehicle, R.id.ed_vehicleNo, "DL1CA1111");
        set(vehicle, R.id.ed_deviceId, "TRK90001");
        click(vehicle, R.id.tv_doneBtn);
        assertEquals("Select KYC Document First..!", ShadowToast.getTextOfLatestToast());
        ((Spinner) vehicle.findViewById(R.id.sp_kycDocuments)).setSelection(1);
        click(vehicle, R.id.tv_doneBtn);
        assertEquals("Select Image First....!", ShadowToast.getTextOfLatestToast());
        assertFalse(vehicle.isFinishing());
        details.pause().resume();
        // After a resume the vehicle list is still empty, so the refused attempts stored nothing.
        assertEquals("", rows(details.get(), R.id.rcv_installationVehicleDoc));
    }

    @Test
    public void newInstallationNeedsAClientAndServerFailuresAreShown() {
        Activity home = login("tech1", "tech123");
        // Stopping the server after login makes the list load and the later submit fail.
        server.stop();
        click(home, R.id.cv_new_installation);
        Activity list = next(home);
        waitFor(() -> "Something Went Wrong".equals(ShadowToast.getTextOfLatestToast()));
        click(list, R.id.tv_label);
        Activity form = next(list);
        // An empty form is refused with the client-name toast.
        click(form, R.id.tv_proceed);
        assertEquals("Please Fill Client Name", ShadowToast.getTextOfLatestToast());
        type(form, "Sharma Movers", "9876543210", "Rohini, New Delhi", "DLR77");
        click(form, R.id.tv_proceed);
        // With the fields filled the request goes out and fails; the failure text is shown and the
        // form stays open.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed to connect"));
        assertFalse(form.isFinishing());
    }

    /**
     * Values map by position to client name, contact number, address and dealer code, so at least
     * four are needed.
     */
    private static void type(Activity form, String... values) {
        int[] ids = {R.id.et_client_name, R.id.et_contact_number, R.id.et_address, R.id.et_dealer_code};
        for (int i = 0; i < ids.length; i++) set(form, ids[i], values[i]);
    }

    private static void set(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /**
     * Reads any TextView, which EditText fields also are.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the installation requests from the dashboard card and waits for the list. */
    private static Activity requests(Activity home) {
        // Waits until IR-2003 appears among the pending rows, so callers get a list already loaded
        // from the server.
        click(home, R.id.cv_new_installation);
        Activity list = next(home);
        waitFor(() -> rows(list, R.id.rcv_PendingRecyclerView).contains("IR-2003"));
        return list;
    }

    /** Taps the details button of the pending request with the given ticket. */
    private static ActivityController<? extends Activity> open(Activity list, String ticket) {
        // Only laid-out children are searched, so the ticket's row must be within the layout made
        // by rows in requests.
        RecyclerView rows = list.findViewById(R.id.rcv_PendingRecyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(ticket)) {
                rows.getChildAt(i).findViewById(R.id.ll_installationDetailsBtn).performClick();
            }
        }
        // The started intent is built into a controller rather than started through next, so tests
        // can pause and resume the details screen.
        return Robolectric.buildActivity(InstallationDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    /** The visible texts of a list's rows, after a layout pass. */
    private static String rows(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // A layout 1080 wide and at most 4000 tall makes the RecyclerView create and bind its
        // rows; without it there are no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return texts(list);
    }

    /** The host's part of Google sign-in: grants GET_ACCOUNTS and picks the device's account. */
    private static void signIn(Activity screen) {
        // The screen must already have asked for the permission that this answers; the account
        // added first is then offered by the picker it starts.
        shadowOf(AccountManager.get(screen)).addAccount(new Account("tech1@example.com", "com.google"));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Answering the picker with the account name completes sign-in on the screen.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "tech1@example.com"));
    }

    private static void addVehicle(ActivityController<? extends Activity> details, String vehicleNo, String trackerId) throws IOException {
        click(details.get(), R.id.tv_vehicleDetails);
        Activity vehicle = next(details.get());
        set(vehicle, R.id.ed_vehicleNo, vehicleNo);
        set(vehicle, R.id.ed_deviceId, trackerId);
        ((Spinner) vehicle.findViewById(R.id.sp_kycDocuments)).setSelection(1);
        // The insurance photo must be read as Insurance before done is accepted; pausing and
        // resuming the details then reloads its vehicle list.
        pickPhoto(vehicle, R.id.iv_tackImage, "Motor Insurance");
        waitFor(() -> "Insurance".equals(text(vehicle, R.id.tv_imageName)));
        click(vehicle, R.id.tv_doneBtn);
        assertTrue(vehicle.isFinishing());
        details.pause().resume();
    }

    /** Picks a photo of the given text from the gallery, through the screen's image menu if it has one. */
    private static void pickPhoto(Activity screen, int imageView, String text) throws IOException {
        // Screens with an image menu open a dialog whose gallery entry is tapped; others start the
        // gallery pick straight away. The isShowing check skips a dialog left from an earlier
        // step.
        click(screen, imageView);
        Dialog menu = ShadowDialog.getLatestDialog();
        if (menu != null && menu.isShowing()) {
            menu.findViewById(R.id.ll_gallery).performClick();
        }
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The pick is answered with the PNG's file Uri, which the Gallery shadow decodes.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo(text)));
    }

    /** A PNG of the text in large black letters on white, as a file Uri. */
    private static Uri photo(String text) throws IOException {
        // Text size 96 on baseline 190 keeps one line of text inside the 300-pixel height.
        Bitmap bitmap = Bitmap.createBitmap(1400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(96);
        canvas.drawText(text, 40, 190, paint);
        // A temp file removed when the JVM exits, so photos don't pile up between runs.
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
