/*
 * Robolectric tests that drive the leave screens through their views, from the dashboard card or
 * drawer entry to the leave list, the apply and edit screen and the holiday list. Each test logs
 * in as a seeded user with the inherited login helper, then clicks views, waits on conditions and
 * asserts on screen texts, toasts and dialogs. The @Before method gives every test a fast Wi-Fi
 * link, and one test overrides it with an EDGE connection to reach the slow-network branch. The
 * helpers rows, pickDate, pickType and applyFor wrap the repeated steps: laying out a list so its
 * rows exist, confirming a date picker and choosing a leave type. Some tests point api.base_url at
 * a path that answers 404, or stop the server, to reach the error branches.
 */
package com.cybenia.team_salestrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.sales_force.leavemanagement.ApplyLeaveActivity;
import com.cybenia.team_salestrack.sales_force.leavemanagement.LeaveManagementActivity;
import com.cybenia.team_salestrack.sales_force.leavemanagement.ListOfHolidaysActivity;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.Calendar;

public class LeaveTest extends AppTest {

    /** A strong Wi-Fi link, so NetworkSpeedDetection judges the connection fast. */
    @Before
    public void fastWifi() {
        Context context = RuntimeEnvironment.getApplication();
        // Marks the active network as a connected Wi-Fi link. Subtype 0 is passed because Wi-Fi
        // has no mobile subtype.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // -40 dBm is near the top of the usual Wi-Fi signal range, so the signal reads as strong.
        shadowOf(wifi).setRssi(-40);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    /** The leave screen opened from the technician's dashboard card, once its lists have arrived. */
    private static Activity leaves(Activity home) {
        // The screen is taken from the activity the home started. Waiting for at least one applied
        // row means both the balances and the list have loaded before any test reads them.
        click(home, R.id.cv_leave_management);
        Activity leaves = next(home);
        assertEquals(LeaveManagementActivity.class, leaves.getClass());
        waitFor(() -> rows(leaves, R.id.rv_applied_leaves) > 0);
        return leaves;
    }

    private Activity techLeaves() {
        return leaves(login("tech1", "tech123"));
    }

    /**
     * The RecyclerView is never laid out by itself in the test, so it is measured at a fixed 1080
     * px width and at most 4000 px height and then laid out, which makes it create its row views.
     * A hidden list counts as 0. Rows that do not fit in 4000 px are not counted.
     */
    private static int rows(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv.getVisibility() == View.VISIBLE ? rv.getChildCount() : 0;
    }

    private static void pickDate(Activity activity, int id, Calendar day) {
        click(activity, id);
        // Clicking the date field is expected to show a DatePickerDialog as the latest dialog; the
        // cast fails if it shows anything else.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as DatePicker expects, so the month is passed on without
        // adjustment.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the positive button posted, so the field shows the date
        // before the next step reads or clicks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the leave type list and picks the named type; false while the types have not arrived. */
    private static boolean pickType(Activity apply, String name) {
        click(apply, R.id.tv_leave_type);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returning false here lets waitFor retry until the type list has arrived and the dialog
        // holds its entries.
        if (!dialog.isShowing() || dialog.findViewById(R.id.ll_main) == null) {
            return false;
        }
        LinearLayout types = dialog.findViewById(R.id.ll_main);
        for (int i = 0; i < types.getChildCount(); i++) {
            // Only an entry whose texts equal the name plus one trailing newline is clicked, so
            // "Sick Leave" does not match a longer label. The method still returns true when
            // nothing matched.
            if (texts(types.getChildAt(i)).equals(name + "\n")) {
                types.getChildAt(i).performClick();
            }
        }
        return true;
    }

    /** Opens the apply screen from the technician's leave screen and picks the dates. */
    private static Activity applyFor(Activity home, int fromDays, int toDays) {
        Activity leaves = leaves(home);
        click(leaves, R.id.tv_apply_leave);
        Activity apply = next(leaves);
        // Both dates are offsets from today. The second add moves by the difference, so the end
        // date lands on today plus toDays. For example, 1 and 3 pick tomorrow and the day after,
        // which gives three days inclusive.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromDays);
        pickDate(apply, R.id.tv_from, day);
        day.add(Calendar.DAY_OF_MONTH, toDays - fromDays);
        pickDate(apply, R.id.tv_to, day);
        return apply;
    }

    /**
     * Unlike showing, this does not check isShowing, so it reports whether the applying progress
     * dialog was ever shown. A false result means the apply call was never started.
     */
    private static boolean applying() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (texts(d.getWindow().getDecorView()).contains("Applying Leave...")) {
                return true;
            }
        }
        return false;
    }

    /** Whether a dialog with the given text is still on screen. */
    private static boolean showing(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void technicianSeesBalancesAndAppliedLeaves() {
        Activity leaves = techLeaves();
        String screen = screenTexts(leaves);
        // The balances and the two applied leaves come from tech1's seeded data.
        assertTrue(screen, screen.contains("Leaves Left \n12\n / 12\nCL \n6\n / 6\nSL \n4\n / 4\nEL \n2\n / 2\nLOP \n0\n / 0"));
        assertEquals(2, rows(leaves, R.id.rv_applied_leaves));
        assertTrue(screen, screen.contains("No. of Leaves : 2\nLeave Type : Casual \nFull/Half Day : Full Day\nLeave : "));
        assertTrue(screen, screen.contains("Pending") && screen.contains("Not Approved"));
    }

    @Test
    public void salesUserOpensLeavesFromTheDrawer() {
        Activity home = login("sales1", "sales123");
        // A sales user reaches the same leave screen through the drawer entry, and this user's CL
        // balance is already partly used.
        click(home, R.id.ll_leave_policy);
        Activity leaves = next(home);
        waitFor(() -> rows(leaves, R.id.rv_applied_leaves) == 2);
        assertTrue(screenTexts(leaves).contains("Leaves Left \n10\n / 12\nCL \n4\n / 6"));
    }

    @Test
    public void otherRolesHaveTheLeaveScreenAsHome() {
        // The emp1 user logs in straight onto the leave screen, so the home activity itself holds
        // the applied list.
        Activity home = login("emp1", "emp123");
        waitFor(() -> rows(home, R.id.rv_applied_leaves) == 1);
        String screen = screenTexts(home);
        assertTrue(screen, screen.contains("Leave Dashboard") && screen.contains("SL \n3\n / 4") && screen.contains("Fever"));
    }

    @Test
    public void pendingLeaveIsEditedThenCancelled() {
        Activity home = login("tech1", "tech123");
        Activity leaves = leaves(home);
        RecyclerView rv = leaves.findViewById(R.id.rv_applied_leaves);
        // Clicking the second row opens no action dialog. Only the first, pending leave offers
        // edit and remove.
        rv.getChildAt(1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        rv.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.leaveEdit_tv).performClick();
        // The edit action starts ApplyLeaveActivity prefilled with the leave. Its start date is
        // three days ahead, in the app's own leave date format.
        Activity edit = next(leaves);
        assertEquals(ApplyLeaveActivity.class, edit.getClass());
        waitFor(() -> screenTexts(edit).contains("Casual Leave"));
        assertEquals(Utility.convertToLeaveDateFormat(LocalDate.now().plusDays(3).toString()),
                ((TextView) edit.findViewById(R.id.tv_from)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_reason)).setText("Going home for a wedding");
        click(edit, R.id.tv_apply);
        // A successful update closes the edit screen.
        waitFor(edit::isFinishing);

        // Opening the leave screen again from the same home reloads the list, so the changed
        // reason is read back from the server.
        Activity again = leaves(home);
        assertTrue(screenTexts(again).contains("No. of Leaves : 2\nLeave Type : Casual \nFull/Half Day : Full Day\nLeave : "));
        assertTrue(screenTexts(again).contains("Reason : Going home for a wedding\nPending"));
        rv = again.findViewById(R.id.rv_applied_leaves);
        rv.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.leaveRemove_tv).performClick();
        // Removing the pending leave leaves only the other row.
        waitFor(() -> rows(again, R.id.rv_applied_leaves) == 1);
        assertFalse(screenTexts(again).contains("Going home"));
    }

    @Test
    public void editKeepsEntriesOverAResumeAndEndsNoEarlierThanTheStart() {
        Activity leaves = techLeaves();
        ((RecyclerView) leaves.findViewById(R.id.rv_applied_leaves)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.leaveEdit_tv).performClick();
        // The edit intent is driven through an ActivityController instead of next, so the test can
        // pause and resume this exact activity.
        ActivityController<ApplyLeaveActivity> edit =
                Robolectric.buildActivity(ApplyLeaveActivity.class, shadowOf(leaves).getNextStartedActivity()).setup();
        Activity apply = edit.get();
        waitFor(() -> screenTexts(apply).contains("Casual Leave"));
        click(apply, R.id.tv_to);
        Calendar min = Calendar.getInstance();
        // The end-date picker's minimum must be the leave's start date, three days ahead.
        min.setTimeInMillis(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMinDate() + 1000);
        assertEquals(LocalDate.now().plusDays(3),
                LocalDate.of(min.get(Calendar.YEAR), min.get(Calendar.MONTH) + 1, min.get(Calendar.DAY_OF_MONTH)));

        waitFor(() -> pickType(apply, "Sick Leave"));
        ((EditText) apply.findViewById(R.id.et_reason)).setText("Wedding");
        // The type and reason chosen before the pause must survive the resume and its reload,
        // which this test waits out through the Loading dialog.
        edit.pause().resume();
        waitFor(() -> !showing("Loading..."));
        assertEquals("Sick Leave", ((TextView) apply.findViewById(R.id.tv_leave_type)).getText().toString());
        assertEquals("Wedding", ((EditText) apply.findViewById(R.id.et_reason)).getText().toString());

        // An apply screen with no extras, where only the start date is picked: after a resume the
        // end field must still be enabled.
        ActivityController<ApplyLeaveActivity> fresh = Robolectric.buildActivity(ApplyLeaveActivity.class).setup();
        pickDate(fresh.get(), R.id.tv_from, Calendar.getInstance());
        fresh.pause().resume();
        assertTrue(fresh.get().findViewById(R.id.tv_to).isEnabled());
    }

    @Test
    public void failedCallsCloseTheApplyDialogs() {
        Activity apply = applyFor(login("tech1", "tech123"), 7, 7);
        waitFor(() -> pickType(apply, "Sick Leave"));
        ((EditText) apply.findViewById(R.id.et_reason)).setText("Bank work");
        // With this base URL every request answers 404, so the apply call fails with a response
        // instead of a connection error.
        System.setProperty("api.base_url", server.baseUrl() + "gone/");  // every method answers 404
        click(apply, R.id.tv_apply);
        waitFor(() -> "Something Went Wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(showing("Applying Leave..."));
        // A second apply screen is opened while the 404 base is set. Its Loading dialog must close
        // even though the type list fails to load.
        start(new Intent(apply, ApplyLeaveActivity.class));
        waitFor(() -> !showing("Loading..."));

        // With the server stopped, the apply call fails at the connection level. Any toast counts,
        // and the progress dialog must be gone with the screen still open.
        server.stop();
        ShadowToast.reset();
        click(apply, R.id.tv_apply);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(showing("Applying Leave..."));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void recreatedLeaveScreenHasOneFragmentAndLeavesNoDialog() throws Exception {
        login("tech1", "tech123");
        // The socket takes connections and never answers, so the leave requests stay pending and
        // their Loading Leaves dialog would stay up. Closing it in try-with-resources ends the
        // hanging requests after the test.
        try (ServerSocket silent = silentServer()) {  // takes the requests and never answers
            ActivityController<LeaveManagementActivity> screen = Robolectric.buildActivity(LeaveManagementActivity.class).setup();
            // After recreation the fragment manager must hold exactly one fragment tagged
            // LeaveManagementFragment.
            screen.recreate();
            assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> "LeaveManagementFragment".equals(f.getTag())).count());
            // Destroying the screen while its requests still hang must dismiss the loading dialog.
            screen.pause().stop().destroy();
            assertFalse(showing("Loading Leaves..."));
        }
    }

    @Test
    public void halfDayLeaveIsAppliedAndShowsAsPending() {
        Activity home = login("tech1", "tech123");
        Activity apply = applyFor(home, 7, 7);
        // Both dates are seven days ahead, so the day count is 1 before the half-day choice.
        assertTrue(screenTexts(apply).contains("Days\n1\n"));
        waitFor(() -> pickType(apply, "Sick Leave"));
        ((RadioButton) apply.findViewById(R.id.rb_half_day)).setChecked(true);
        ((EditText) apply.findViewById(R.id.et_reason)).setText("Bank work");
        click(apply, R.id.tv_apply);
        waitFor(apply::isFinishing);

        String screen = screenTexts(leaves(home));
        // The half-day choice halves the one day to 0.5.
        assertTrue(screen, screen.contains("No. of Leaves : 0.5\nLeave Type : Sick \nFull/Half Day : Half Day"));
        assertTrue(screen, screen.contains("Reason : Bank work\nPending"));
    }

    @Test
    public void holidaysAndImportantMessage() {
        Activity leaves = techLeaves();
        click(leaves, R.id.rl_list_of_holidays);
        Activity holidays = next(leaves);
        assertEquals(ListOfHolidaysActivity.class, holidays.getClass());
        // The seeded holiday list has six entries, dated in the current year.
        waitFor(() -> rows(holidays, R.id.rv_holidays) == 6);
        assertTrue(screenTexts(holidays).contains("Republic Day\n" + Calendar.getInstance().get(Calendar.YEAR) + "-01-26\n"));
        click(holidays, R.id.rlTeamInformation);
        // The team information row opens a dialog headed Important Message.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Important Message"));
    }

    @Test
    public void slowConnectionLoadsNoLeaves() {
        Context context = RuntimeEnvironment.getApplication();
        // The EDGE mobile link overrides the @Before Wi-Fi setting and is meant to be judged slow.
        // It must be set before login because emp1's home loads leaves at once.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                        TelephonyManager.NETWORK_TYPE_EDGE, true, NetworkInfo.State.CONNECTED));
        Activity home = login("emp1", "emp123");
        assertEquals("Internet Is Slow, So Data not loading!!! Please Try Again", ShadowToast.getTextOfLatestToast());
        assertFalse(screenTexts(home).contains("Fever"));
    }

    @Test
    public void applyWantsDatesTypeAndReasonBeforeAnyCall() {
        Activity leaves = techLeaves();
        click(leaves, R.id.tv_apply_leave);
        Activity apply = next(leaves);
        click(apply, R.id.tv_apply);
        // Each click checks one field and stops at the first missing one, in this order: start
        // date, end date, leave type, reason.
        assertEquals("Please Enter The Leave Start Date", ShadowToast.getTextOfLatestToast());
        pickDate(apply, R.id.tv_from, Calendar.getInstance());
        click(apply, R.id.tv_apply);
        assertEquals("Please Enter The Leave End Date", ShadowToast.getTextOfLatestToast());
        pickDate(apply, R.id.tv_to, Calendar.getInstance());
        click(apply, R.id.tv_apply);
        assertEquals("Please Select The Leave Type", ShadowToast.getTextOfLatestToast());
        waitFor(() -> pickType(apply, "Casual Leave"));
        click(apply, R.id.tv_apply);
        // A missing reason is reported as an error on the EditText instead of a toast.
        assertEquals("Please enter reason first", ((EditText) apply.findViewById(R.id.et_reason)).getError().toString());
        assertFalse(applying());
        assertFalse(apply.isFinishing());
    }

    @Test
    public void serverRefusesMoreDaysThanLeft() {
        // The range from tomorrow to three days ahead gives three days, more than tech1's two
        // Earned Leave days shown in the first test.
        Activity apply = applyFor(login("tech1", "tech123"), 1, 3);
        assertTrue(screenTexts(apply).contains("Days\n3\n"));
        waitFor(() -> pickType(apply, "Earned Leave"));
        ((EditText) apply.findViewById(R.id.et_reason)).setText("Trip");
        click(apply, R.id.tv_apply);
        // The refusal comes from the server's answer, and the screen stays open.
        waitFor(() -> "Not enough Earned Leave left".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void unreachableServerShowsMessage() {
        Activity leaves = techLeaves();
        // The leave screen has loaded, and only the holiday list's request meets the stopped
        // server.
        server.stop();
        click(leaves, R.id.rl_list_of_holidays);
        next(leaves);
        waitFor(() -> "Something Went Wrong, Please Try Again!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
