package com.cybenia.team_salestrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.sales_force.leavemanagement.ApplyLeaveActivity;
import com.cybenia.team_salestrack.sales_force.leavemanagement.LeaveManagementActivity;
import com.cybenia.team_salestrack.sales_force.leavemanagement.ListOfHolidaysActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Calendar;

public class LeaveTest extends AppTest {

    /** A strong Wi-Fi link, so NetworkSpeedDetection judges the connection fast. */
    @Before
    public void fastWifi() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setRssi(-40);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    /** The technician's leave screen, reached from the dashboard card, once its lists have arrived. */
    private Activity techLeaves() {
        Activity home = login("tech1", "tech123");
        click(home, R.id.cv_leave_management);
        Activity leaves = next(home);
        assertEquals(LeaveManagementActivity.class, leaves.getClass());
        waitFor(() -> rows(leaves, R.id.rv_applied_leaves) > 0);
        return leaves;
    }

    private static int rows(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv.getVisibility() == View.VISIBLE ? rv.getChildCount() : 0;
    }

    private static void pickDate(Activity activity, int id, Calendar day) {
        click(activity, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void pickType(String name) {
        LinearLayout types = ShadowDialog.getLatestDialog().findViewById(R.id.ll_main);
        for (int i = 0; i < types.getChildCount(); i++) {
            if (texts(types.getChildAt(i)).equals(name + "\n")) {
                types.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void technicianSeesBalancesAndAppliedLeaves() {
        Activity leaves = techLeaves();
        String screen = screenTexts(leaves);
        assertTrue(screen, screen.contains("Leaves Left \n12\n / 12\nCL \n6\n / 6\nSL \n4\n / 4\nEL \n2\n / 2\nLOP \n0\n / 0"));
        assertEquals(2, rows(leaves, R.id.rv_applied_leaves));
        assertTrue(screen, screen.contains("Leave Type : Casual \n Full/Half Day : Full Day"));
        assertTrue(screen, screen.contains("Pending") && screen.contains("Not Approved"));
    }

    @Test
    public void salesUserOpensLeavesFromTheDrawer() {
        Activity home = login("sales1", "sales123");
        click(home, R.id.ll_leave_policy);
        Activity leaves = next(home);
        waitFor(() -> rows(leaves, R.id.rv_applied_leaves) == 2);
        assertTrue(screenTexts(leaves).contains("Leaves Left \n10\n / 12\nCL \n4\n / 6"));
    }

    @Test
    public void otherRolesHaveTheLeaveScreenAsHome() {
        Activity home = login("emp1", "emp123");
        waitFor(() -> rows(home, R.id.rv_applied_leaves) == 1);
        String screen = screenTexts(home);
        assertTrue(screen, screen.contains("Leave Dashboard") && screen.contains("SL \n3\n / 4") && screen.contains("Fever"));
    }

    @Test
    public void pendingLeaveIsCancelledOrOpenedForEdit() {
        Activity leaves = techLeaves();
        RecyclerView rv = leaves.findViewById(R.id.rv_applied_leaves);
        rv.getChildAt(1).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        rv.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.leaveEdit_tv).performClick();
        Intent edit = shadowOf(leaves).getNextStartedActivity();
        assertEquals(ApplyLeaveActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Going home", edit.getStringExtra("leave_reason"));

        rv.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.leaveRemove_tv).performClick();
        waitFor(() -> rows(leaves, R.id.rv_applied_leaves) == 1);
        assertFalse(screenTexts(leaves).contains("Going home"));
    }

    @Test
    public void halfDayLeaveIsAppliedAndShowsAsPending() {
        Activity leaves = techLeaves();
        click(leaves, R.id.tv_apply_leave);
        Activity apply = next(leaves);
        waitFor(() -> !apply.findViewById(R.id.tv_leave_type).isEnabled());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 7);
        pickDate(apply, R.id.tv_from, day);
        pickDate(apply, R.id.tv_to, day);
        assertTrue(screenTexts(apply).contains("Days\n1\n"));
        click(apply, R.id.tv_leave_type);
        pickType("Sick Leave");
        ((RadioButton) apply.findViewById(R.id.rb_half_day)).setChecked(true);
        ((EditText) apply.findViewById(R.id.et_reason)).setText("Bank work");
        click(apply, R.id.tv_apply);
        waitFor(apply::isFinishing);

        click(leaves, R.id.rl_back);
        Activity again = techLeaves();
        assertEquals(3, rows(again, R.id.rv_applied_leaves));
        String screen = screenTexts(again);
        assertTrue(screen, screen.contains("Leave Type : Sick \n Full/Half Day : Half Day"));
        assertTrue(screen, screen.contains("Reason : Bank work\nPending"));
    }

    @Test
    public void holidaysAndImportantMessage() {
        Activity leaves = techLeaves();
        click(leaves, R.id.rl_list_of_holidays);
        Activity holidays = next(leaves);
        assertEquals(ListOfHolidaysActivity.class, holidays.getClass());
        waitFor(() -> rows(holidays, R.id.rv_holidays) == 6);
        assertTrue(screenTexts(holidays).contains("Republic Day\n" + Calendar.getInstance().get(Calendar.YEAR) + "-01-26\n"));
        click(holidays, R.id.rlTeamInformation);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Important Message"));
    }
}
