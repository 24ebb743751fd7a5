/*
 * Robolectric tests cover a sales user's reimbursement flow. They check the list screen's claim
 * and status tabs, add bills to a meeting's claim and send it, and open a sent claim with its
 * bills. They also cover refusals, server errors and the camera permission. The home field keeps
 * the logged-in home screen so openReimbursement can open a fresh list from it several times
 * within one test. rows and openRow are package-visible helpers that lay a RecyclerView out and
 * open one of its rows. Failures are forced by pointing the api.base_url system property at a path
 * that answers 404, by stopping the server, or by using a socket that never answers.
 */
package com.cybenia.team_salestrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.sales_force.reimbursement.AddReimbursementActivity;
import com.cybenia.team_salestrack.sales_force.reimbursement.ReimbursementListActivity;
import com.cybenia.team_salestrack.sales_force.reimbursement.StatusDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

public class ReimbursementTest extends AppTest {

    /**
     * Set by the first openReimbursement call in a test, so later calls reuse the same session
     * instead of logging in again.
     */
    private Activity home;

    private Activity openReimbursement() {
        if (home == null) home = login("sales1", "sales123");
        click(home, R.id.ll_reimbursement);
        Activity list = next(home);
        assertEquals(ReimbursementListActivity.class, list.getClass());
        return list;
    }

    /** Lays the list out once its adapter has arrived and returns the texts of its rows. */
    static String rows(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // Layout is attempted only after the adapter has been set. Before that the list has no
        // rows to bind.
        waitFor(() -> rv.getAdapter() != null);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return texts(rv);
    }

    static Activity openRow(Activity activity, int id, String text) {
        RecyclerView rv = activity.findViewById(id);
        // Only attached children are searched, so the list must already be laid out, for example
        // by rows.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                // The row click launches a screen, and next returns it.
                return next(activity);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    private Activity openClaim(String client) {
        Activity list = openReimbursement();
        assertTrue(rows(list, R.id.rv_claim).contains(client));
        Activity add = openRow(list, R.id.rv_claim, client);
        assertEquals(AddReimbursementActivity.class, add.getClass());
        return add;
    }

    private static void addBill(Activity add, String name, String number, String amount) {
        click(add, R.id.add_reimbursement);
        fillBill(add, name, number, amount);
    }

    private static void fillBill(Activity add, String name, String number, String amount) {
        ((EditText) add.findViewById(R.id.billname)).setText(name);
        ((EditText) add.findViewById(R.id.billnumber)).setText(number);
        ((EditText) add.findViewById(R.id.amount)).setText(amount);
        // tv_save submits one bill from the form, and the form rejects an empty field with a
        // toast.
        click(add, R.id.tv_save);
    }

    /** Whether a loading dialog is still on screen. */
    private static boolean loading() {
        // Every dialog ever shown is scanned, but only those still showing and containing the
        // loading text count.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains("LOADING...")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void claimTabListsClaimableMeetingsAndStatusTabListsClaims() {
        Activity list = openReimbursement();
        String claims = rows(list, R.id.rv_claim);
        assertTrue(claims, claims.contains("Client Name : City Auto Dealers"));
        assertTrue(claims, claims.contains("Location : Mayapuri"));
        assertFalse(claims, claims.contains("Sharma Motors"));

        click(list, R.id.status_tv);
        String status = rows(list, R.id.rv_status);
        assertTrue(status, status.contains("Client Name : Sharma Motors"));
        assertTrue(status, status.contains("₹ 350/-"));
        assertTrue(status, status.contains("Approved"));
    }

    @Test
    public void billsAddedToAMeetingAreSentAndTheClaimShowsUnderStatus() throws Exception {
        Activity add = openClaim("City Auto Dealers");
        assertTrue(screenTexts(add).contains("Client Name : City Auto Dealers"));
        // One 120 bill brings the total to 120.
        addBill(add, "Taxi", "T-1", "120");
        waitFor(() -> screenTexts(add).contains("Total Amount     ₹120"));
        click(add, R.id.add_reimbursement);
        click(add, R.id.billimage);
        // Item 0 of the image chooser starts a request for a picked image, which is answered
        // below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // A real 300 by 400 PNG is written to the cache so the returned Uri points at a readable
        // image.
        File photo = new File(add.getCacheDir(), "bill.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        // Returning RESULT_OK with the file's Uri attaches it to the bill being filled.
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        fillBill(add, "Lunch", "L-7", "80");
        // The second bill adds 80, so the total becomes 120 + 80 = 200.
        waitFor(() -> screenTexts(add).contains("Total Amount     ₹200"));
        String bills = rows(add, R.id.rv_reibursement);
        assertTrue(bills, bills.contains("Bill Name : Lunch") && bills.contains("Image : Attached"));

        click(add, R.id.tv_save_reimbursement);
        waitFor(add::isFinishing);
        assertEquals("Added Succesfully", ShadowToast.getTextOfLatestToast());

        // Other meetings may still be claimable or not, by the hour: either way this one is not.
        Activity list = openReimbursement();
        RecyclerView claims = list.findViewById(R.id.rv_claim);
        View noClaim = ((View) claims.getParent()).findViewById(R.id.tv_no_claim);
        // The claim tab shows either a list or the no-claim message, so the test waits for
        // whichever appears.
        waitFor(() -> claims.getAdapter() != null || noClaim.getVisibility() == View.VISIBLE);
        if (claims.getAdapter() != null) assertFalse(rows(list, R.id.rv_claim).contains("City Auto Dealers"));
        String status = rows(list, R.id.rv_status);
        assertTrue(status, status.contains("Client Name : City Auto Dealers"));
        assertTrue(status, status.contains("₹ 200/-"));
        assertTrue(status, status.contains("Pending"));
        // The status row opens a detail screen whose own rv_status list holds the bills that were
        // sent.
        String sent = rows(openRow(list, R.id.rv_status, "City Auto Dealers"), R.id.rv_status);
        assertTrue(sent, sent.contains("Bill Number : L-7") && sent.contains("Image : Attached"));
    }

    @Test
    public void statusRowOpensTheClaimWithItsBills() {
        Activity list = openReimbursement();
        rows(list, R.id.rv_status);
        Activity detail = openRow(list, R.id.rv_status, "Sharma Motors");
        assertEquals(StatusDetailActivity.class, detail.getClass());
        String bills = rows(detail, R.id.rv_status);
        assertTrue(bills, bills.contains("Bill Name : Taxi"));
        assertTrue(bills, bills.contains("Bill Number : TX-551"));
        assertTrue(bills, bills.contains("₹350"));
        String screen = screenTexts(detail);
        assertTrue(screen, screen.contains("Client Name : Sharma Motors"));
        assertTrue(screen, screen.contains("Total Amount   ₹ 350/-"));
    }

    @Test
    public void emptyBillFieldsOrNoBillsAreRefusedWithoutACall() {
        Activity add = openClaim("City Auto Dealers");
        // Fields are checked in order: name, then number, then amount. Each call fills one more
        // field and gets the next message.
        addBill(add, "", "", "");
        assertEquals("Please fill the bill name", ShadowToast.getTextOfLatestToast());
        addBill(add, "Taxi", "", "");
        assertEquals("Please fill the bill number", ShadowToast.getTextOfLatestToast());
        addBill(add, "Taxi", "T-1", "");
        assertEquals("Please fill the bill amount", ShadowToast.getTextOfLatestToast());
        // No refused bill reaches the list.
        assertEquals(0, ((RecyclerView) add.findViewById(R.id.rv_reibursement)).getChildCount());

        click(add, R.id.tv_save_reimbursement);
        assertEquals("Please Add Reimbursement", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // The meeting is still claimable, which shows that nothing was sent.
        assertTrue(rows(openReimbursement(), R.id.rv_claim).contains("City Auto Dealers"));
    }

    @Test
    public void aMeetingClaimedTwiceShowsTheServerMessageAndStays() {
        Activity add = openClaim("City Auto Dealers");
        // A second screen for the same meeting is started from the same Intent before the first
        // claim is saved.
        Activity again = start(add.getIntent());
        addBill(add, "Taxi", "T-1", "120");
        waitFor(() -> screenTexts(add).contains("₹120"));
        click(add, R.id.tv_save_reimbursement);
        waitFor(add::isFinishing);

        // Only after the first claim succeeds does this screen send its own. The server refuses
        // it, and the screen stays open without launching anything.
        addBill(again, "Taxi", "T-1", "120");
        waitFor(() -> screenTexts(again).contains("₹120"));
        click(again, R.id.tv_save_reimbursement);
        waitFor(() -> "Reimbursement is already claimed for this meeting".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void failedLoadsCloseTheirDialogs() {
        Activity list = openReimbursement();
        rows(list, R.id.rv_status);
        // Pointing the base URL at this path makes both the detail load and the list loads fail
        // with an error code.
        System.setProperty("api.base_url", server.baseUrl() + "gone/");  // every method answers 404
        openRow(list, R.id.rv_status, "Sharma Motors");
        openReimbursement();
        // Each failed load must still close its loading dialog.
        waitFor(() -> !loading());
        // With the server stopped, the loads fail to connect and must also close their dialogs.
        server.stop();
        openReimbursement();
        waitFor(() -> !loading());
    }

    @Test
    public void listResumedBeforeItsLoadsAnswerLeavesNoDialog() throws Exception {
        login("sales1", "sales123");
        String api = System.getProperty("api.base_url");
        try (ServerSocket silent = silentServer()) {  // takes the first loads and never answers
            ActivityController<ReimbursementListActivity> screen = Robolectric.buildActivity(ReimbursementListActivity.class).setup();
            // Restoring the real base URL before resuming sends the reloads to the working server,
            // while the first loads are still waiting on the silent socket.
            System.setProperty("api.base_url", api);
            screen.pause().resume().postResume();
            waitFor(() -> !loading());
            // The status rows come from the reload after resume.
            assertTrue(rows(screen.get(), R.id.rv_status).contains("Sharma Motors"));
        }
    }

    @Test
    public void saveAnsweredWithAnErrorCodeKeepsTheBills() {
        Activity add = openClaim("City Auto Dealers");
        addBill(add, "Taxi", "T-1", "120");
        waitFor(() -> screenTexts(add).contains("₹120"));
        // Switching the base URL only now lets the claim load normally while the save call gets an
        // error code.
        System.setProperty("api.base_url", server.baseUrl() + "gone/");
        click(add, R.id.tv_save_reimbursement);
        waitFor(() -> "Something Went Wrong".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast the screen stays open, so the added bills are not lost.
        assertFalse(add.isFinishing());
    }

    @Test
    public void cameraIsAskedForAgainAfterADenial() {
        Activity add = openClaim("City Auto Dealers");
        // Camera permission is denied while the rationale flag is set, which is the state after a
        // user has declined once.
        shadowOf(add.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(add.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        click(add, R.id.add_reimbursement);
        click(add, R.id.billimage);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Choosing item 1 of the image chooser with the camera denied must request the camera
        // permission again.
        assertEquals(Manifest.permission.CAMERA, shadowOf(add).getLastRequestedPermission().requestedPermissions[0]);
    }
}
