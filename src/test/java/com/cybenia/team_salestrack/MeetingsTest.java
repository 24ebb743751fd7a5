/*
 * Robolectric tests of the sales home and its meeting screens. They cover the counts, the drawer
 * and the manager button, the redirect of an unknown user, error handling, the today, week and
 * month lists with their date strip and grid, marking attendance, creating a meeting, and writing
 * and listing meeting summaries. Each test logs in as a seeded user, then finds rows by client
 * name or date after forcing the RecyclerViews to lay out, since Robolectric draws nothing by
 * itself. Expected numbers such as three meetings today come from the server's seeded data, and
 * every date is derived from TODAY.
 */
package com.cybenia.team_salestrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.managment.team_report.ui.ReportDashboardActivity;
import com.cybenia.team_salestrack.sales_force.dashboard.MeetingSummaryActivity;
import com.cybenia.team_salestrack.sales_force.dashboard.MeetingsActivity;
import com.cybenia.team_salestrack.sales_force.dashboard.MeetingsListActivity;
import com.cybenia.team_salestrack.sales_force.login.LoginActivity;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.Locale;

public class MeetingsTest extends AppTest {

    /**
     * Fixed once when the class loads and used for every date the tests expect.
     */
    private static final LocalDate TODAY = LocalDate.now();

    private static String text(Activity activity, int id) {
        // Searches the activity's whole window, so any view of that activity can be read by id.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Logs in and waits for the meeting counts of the sales home. */
    private Activity home(String user, String password) {
        Activity home = login(user, password);
        // An empty first count means the home's meeting counts have not arrived yet.
        waitFor(() -> text(home, R.id.tv_count1).length() > 0);
        return home;
    }

    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // The list is measured at 1080 px width and up to 20000 px height, then laid out at its
        // measured height, so every row that fits gets a view the test can find.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** Opens a screen from the home once the given list got its adapter. */
    private static Activity open(Activity home, int view, int recycler) {
        click(home, view);
        Activity screen = next(home);
        // A non-null adapter is the sign that the screen's list has loaded.
        waitFor(() -> ((RecyclerView) screen.findViewById(recycler)).getAdapter() != null);
        laidOut(screen, recycler);
        return screen;
    }

    /** Today's (cv_1, ll_meeting) or this week's (cv_2) list. */
    private static Activity list(Activity home, int view) {
        // The date strip is laid out first, then the meeting list below it.
        Activity list = open(home, view, R.id.rv_heading);
        laidOut(list, R.id.rvMeetings);
        return list;
    }

    private static Activity monthList(Activity home) {
        return open(home, R.id.cv_3, R.id.rvMeetings);
    }

    private static View child(RecyclerView rv, int textId, String value) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Returns the first row whose given text equals value exactly.
            if (value.equals(text(rv.getChildAt(i), textId))) return rv.getChildAt(i);
        }
        // The failure lists every text of the RecyclerView, so a missing row shows what was there
        // instead.
        throw new AssertionError("no row " + value + " in\n" + texts(rv));
    }

    private static View row(Activity activity, String client) {
        return child(laidOut(activity, R.id.rvMeetings), R.id.clientname, client);
    }

    @Test
    public void salesHomeShowsCountsAndDrawerAndStoresThePushToken() {
        Activity home = home("sales1", "sales123");
        assertEquals("3", text(home, R.id.tv_count1));
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.END, false);
        shadowOf(Looper.getMainLooper()).idle();
        String texts = screenTexts(home);
        for (String entry : new String[]{"Priya Sharma", "Meetings", "Meeting Summary", "Reimbursement", "Create Order", "Leave Management", "Logout"}) {
            assertTrue(entry, texts.contains(entry));
        }
        // A sales user gets no manager button.
        assertFalse(home.findViewById(R.id.fabPresentSection).isShown());
        // The push token stored under reg_id must equal the Firebase instance token.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), Utility.getData(home, "reg_id"));
    }

    @Test
    public void departmentHeadGetsTheManagerButton() {
        Activity home = home("head1", "head123");
        assertTrue(home.findViewById(R.id.fabPresentSection).isShown());
        click(home, R.id.fabPresentSection);
        // The button starts the report dashboard, which is checked by class name from the intent.
        assertEquals(ReportDashboardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownUserIsSentBackToLogin() {
        // User id 99 matches no seeded user, so the next home load must reject it.
        Utility.setData(home("sales1", "sales123"), "USERID", "99");
        Activity again = Robolectric.buildActivity(MeetingsActivity.class).setup().get();
        // The redirect happens once the home's request returns, so the test waits for a started
        // activity.
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Sending the user back to login also clears the stored user id.
        assertNull(Utility.getData(again, "USERID"));
    }

    @Test
    public void anErrorStatusClosesTheLoaders() {
        Activity home = home("sales1", "sales123");
        // Every request now answers 404, which reaches the error branch instead of the
        // network-failure branch.
        System.setProperty("api.base_url", server.baseUrl() + "gone/");  // every call answers 404
        for (int card : new int[]{R.id.cv_1, R.id.cv_2}) {  // today's and this week's lists
            click(home, card);
            next(home);
            // Both lists must close their loading dialog and show the generic toast after the 404.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
        }
        Activity again = Robolectric.buildActivity(MeetingsActivity.class).setup().get();
        // A fresh home that gets a 404 shows the no-internet view and hides its loading panel.
        waitFor(() -> again.findViewById(R.id.tv_no_internet).isShown());
        assertFalse(again.findViewById(R.id.rl_loading).isShown());
    }

    @Test
    public void todaysMeetingsWithTheDateStrip() {
        Activity list = list(home("sales1", "sales123"), R.id.cv_1);
        String texts = screenTexts(list);
        // The strip shows the full English month name and today's day with its three seeded
        // meetings.
        assertTrue(texts, texts.contains(TODAY.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + "\n")
                && texts.contains(TODAY.getDayOfMonth() + "\n3 Meeting"));
        assertTrue(texts.contains("Kapoor Logistics") && texts.contains("Metro Cabs") && texts.contains("North Distributors") && !texts.contains("Sharma Motors"));
        // Yesterday is on the same month's strip only after the first day of the month, so the
        // branch is skipped on the 1st.
        if (TODAY.getDayOfMonth() > 1) {  // yesterday is on the strip
            child(laidOut(list, R.id.rv_heading), R.id.tvDates, String.valueOf(TODAY.getDayOfMonth() - 1)).performClick();
            laidOut(list, R.id.rv_heading);
            texts = texts(laidOut(list, R.id.rvMeetings));
            assertTrue(texts, texts.contains("Sharma Motors") && texts.contains("Delhi Track Supplies") && !texts.contains("Metro Cabs"));
            // Reloading the list for another day must not add more decorations than the swipe
            // helper and the row painter.
            assertEquals(2, ((RecyclerView) list.findViewById(R.id.rvMeetings)).getItemDecorationCount());  // one swipe helper, one painter
            RecyclerView strip = laidOut(list, R.id.rv_heading);
            for (int i = 0; i < strip.getChildCount(); i++) {  // today's row, however its view is reused, is drawn plain
                strip.getChildAt(i).performClick();
                laidOut(list, R.id.rv_heading);
                TextView today = child(strip, R.id.tvDates, String.valueOf(TODAY.getDayOfMonth())).findViewById(R.id.tvDates);
                // After each click, whichever row holds today, a selection elsewhere leaves
                // today's date black. When the clicked row is today itself, no colour is checked.
                if (!text(strip.getChildAt(i), R.id.tvDates).equals(today.getText().toString())) assertEquals(Color.BLACK, today.getCurrentTextColor());
            }
        }
    }

    @Test
    public void thisWeeksMeetingsLoadInTheBackground() {
        Activity home = home("sales1", "sales123");
        RecyclerView strip = list(home, R.id.cv_2).findViewById(R.id.rv_heading);
        // The strip starts on this week's Monday, written with two digits, so a Monday on the 5th
        // shows "05".
        assertEquals(String.format("%02d", TODAY.with(DayOfWeek.MONDAY).getDayOfMonth()), text(strip.getChildAt(0), R.id.tvDates));
        int week = 0;  // the strip's day counts add up to the home's week count
        // Each strip row shows a count such as "3 Meeting", and only the number before the space
        // is summed.
        for (int i = 0; i < 7; i++) week += Integer.parseInt(text(strip.getChildAt(i), R.id.meeting_size).split(" ")[0]);
        assertEquals(text(home, R.id.tv_count2), String.valueOf(week));
        String texts = texts(strip.getRootView());
        assertTrue(texts, texts.contains("Metro Cabs") && texts.contains("North Distributors"));
    }

    @Test
    public void aMonthsMeetings() {
        Activity home = home("sales1", "sales123");
        Activity month = monthList(home);
        // The month list holds as many meetings as the home's month count.
        assertEquals(text(home, R.id.tv_count3), String.valueOf(((RecyclerView) month.findViewById(R.id.rvMeetings)).getAdapter().getItemCount()));

        // The spinner position used is the month number itself, and the message names Month.of of
        // that same number. For example, in March the position is 9 and the expected text ends in
        // September.
        int empty = TODAY.plusMonths(6).getMonthValue();
        ((Spinner) month.findViewById(R.id.spinner_month_name)).setSelection(empty);
        waitFor(() -> month.findViewById(R.id.tvNodata).isShown());
        assertEquals("No Meetings Found For " + Month.of(empty).getDisplayName(TextStyle.FULL, Locale.ENGLISH), text(month, R.id.tvNodata));
    }

    @Test
    public void monthListRowsReusedOrReloaded() {
        Activity month = monthList(home("sales1", "sales123"));
        RecyclerView rv = month.findViewById(R.id.rvMeetings);
        rv.setItemViewCacheSize(0);  // every row scrolled out is bound again for another meeting
        // The list is shrunk to one row's height, so every scroll step rebinds a recycled view for
        // another meeting.
        int height = rv.getChildAt(0).getHeight();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
        for (int step = 0; step < 2 * rv.getAdapter().getItemCount(); step++) {
            // The list scrolls down one row per step for itemCount steps, then back up for as
            // many.
            rv.scrollBy(0, step < rv.getAdapter().getItemCount() ? height : -height);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                // A row that shows a meeting status must also show its summary view, however its
                // view was reused.
                if (row.findViewById(R.id.tv_meeting_status).getVisibility() == View.VISIBLE) {
                    assertEquals(text(row, R.id.clientname), View.VISIBLE, row.findViewById(R.id.tv_summary).getVisibility());
                }
            }
        }

        Spinner months = month.findViewById(R.id.spinner_month_name);
        months.setSelection(TODAY.plusMonths(6).getMonthValue());
        waitFor(() -> month.findViewById(R.id.tvNodata).isShown());
        // The month of the day after tomorrow is loaded again after an empty month, so the list is
        // reloaded with different data.
        String later = TODAY.plusDays(2).toString();  // seed: Kapoor Logistics, not answered yet
        months.setSelection(TODAY.plusDays(2).getMonthValue());
        waitFor(() -> texts(laidOut(month, R.id.rvMeetings)).contains(later));
        assertEquals(2, rv.getItemDecorationCount());  // one swipe helper, one painter, however often it loads
        View row = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            // The row is found by the start of its time text, which begins with the ISO date.
            if (text(rv.getChildAt(i), R.id.time).startsWith(later)) row = rv.getChildAt(i);
        }
        row.findViewById(R.id.tv_attending).performClick();
        // Marking this unanswered meeting as attending must not show the summary-added text.
        assertEquals(View.GONE, row.findViewById(R.id.tv_summary_added_text).getVisibility());
    }

    @Test
    public void theListsMonthGrid() {
        Activity home = home("sales1", "sales123");
        // The list screen is started directly with meeting_Day set to month instead of through a
        // home card.
        Activity month = start(new Intent(home, MeetingsListActivity.class).putExtra("meeting_Day", "month"));
        waitFor(() -> ((RecyclerView) month.findViewById(R.id.rvMeetings)).getAdapter() != null);
        String texts = texts(laidOut(month, R.id.rvMeetings));
        // The month grid first shows today's meetings, not the last day's.
        assertTrue(texts, texts.contains("Metro Cabs") && texts.contains("North Distributors"));  // today's, not the last day's
        // The grid has no later day to pick when today is the month's last day.
        if (TODAY.getDayOfMonth() < TODAY.lengthOfMonth()) {
            LinearLayout grid = month.findViewById(R.id.llDate_layout);
            // Grid child index is the day of month minus one, so the last cell is at lengthOfMonth
            // minus one.
            TextView last = grid.getChildAt(TODAY.lengthOfMonth() - 1).findViewById(R.id.tvDates);
            last.performClick();
            grid.getChildAt(TODAY.getDayOfMonth() - 1).findViewById(R.id.tvDates).performClick();
            // Once today's cell is selected, the last day's cell must go back to black.
            assertEquals(Color.BLACK, last.getCurrentTextColor());  // no longer drawn selected
        }
    }

    @Test
    public void markAttending() {
        Activity home = home("sales1", "sales123");
        // The ll_meeting drawer entry opens today's list.
        Activity list = list(home, R.id.ll_meeting);
        row(list, "Metro Cabs").findViewById(R.id.tv_attending).performClick();
        // The strip is laid out again on each check because the list reloads after the answer.
        waitFor(() -> {  // the list reloads
            laidOut(list, R.id.rv_heading);
            return !row(list, "Metro Cabs").findViewById(R.id.ll_attend_layout).isShown();
        });
        // A freshly opened month list reads the new status back from the server.
        assertEquals("Attending", text(row(monthList(home), "Metro Cabs"), R.id.tv_meeting_status));
    }

    @Test
    public void notAttendingWithAReason() {
        Activity home = home("sales1", "sales123");
        Activity list = list(home, R.id.cv_1);
        View metro = row(list, "Metro Cabs");
        metro.findViewById(R.id.tv_not_attending).performClick();
        // Choosing Not Attending opens the reason panel instead of sending at once.
        assertTrue(list.findViewById(R.id.ll_outside_sort).isShown());
        click(list, R.id.tv_save_reason);  // no reason chosen: nothing is sent
        ((CheckBox) list.findViewById(R.id.cb_not_well)).setChecked(true);
        click(list, R.id.tv_save_reason);
        // With a reason ticked, saving sends the answer, closes the panel and hides the row's
        // attendance buttons.
        waitFor(() -> !metro.findViewById(R.id.ll_attend_layout).isShown());
        assertFalse(list.findViewById(R.id.ll_outside_sort).isShown());
        assertEquals("Not Attending", text(row(monthList(home), "Metro Cabs"), R.id.tv_meeting_status));
    }

    @Test
    public void monthListSendsNoNotAttendingWithoutAReason() throws InterruptedException {
        Activity home = home("sales1", "sales123");
        Activity month = monthList(home);
        String status = text(row(month, "Metro Cabs"), R.id.tv_meeting_status);
        row(month, "Metro Cabs").findViewById(R.id.tv_not_attending).performClick();
        click(month, R.id.tv_save_reason);
        // The pause gives any background request time to return before the main looper runs its
        // callbacks, so an unwanted send would show up below.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Without a reason the panel stays open and the status read back is unchanged.
        assertTrue(month.findViewById(R.id.ll_outside_sort).isShown());
        assertEquals(status, text(row(monthList(home), "Metro Cabs"), R.id.tv_meeting_status));
    }

    private static void cancelPicker() {
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pressOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createAMeeting() {
        // The network is set fast before login, as in LeaveTest's @Before.
        fastNetwork();
        Activity home = home("sales1", "sales123");
        Activity list = list(home, R.id.cv_1);
        click(list, R.id.addMeeting);
        Activity add = next(list);
        Spinner meetingTo = add.findViewById(R.id.et_meeting_to);
        waitFor(() -> meetingTo.getAdapter() != null);
        // Without a client name the screen shows its own message and sends nothing.
        click(add, R.id.tv_save);  // no client name: the code's own message, nothing sent
        assertEquals("Enter Client Name", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "Acme Fleet");
        type(add, R.id.et_location, "Noida Sector 62");
        meetingTo.setSelection(2);
        click(add, R.id.ll_meeting_agenda);
        LinearLayout agendas = ShadowDialog.getLatestDialog().findViewById(R.id.ll_agenda_list);
        ((CheckBox) agendas.getChildAt(0)).setChecked(true);
        ((CheckBox) agendas.getChildAt(3)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("Product Demo, New Order", text(add, R.id.et_meeting_agenda));
        click(add, R.id.iv_calendar);
        // Confirming the date picker opens the time picker, which is confirmed in turn.
        pressOk();  // today
        pressOk();  // now
        click(add, R.id.iv_time);
        // Cancelling the time picker on its own must keep the date and time already set.
        cancelPicker();  // the fields keep today and now
        click(add, R.id.iv_calendar);
        // Confirming a date and then cancelling its time picker must also keep the fields.
        pressOk();
        cancelPicker();
        click(add, R.id.tv_save);
        waitFor(add::isFinishing);
        assertEquals("New Meeting Created Succesfully", ShadowToast.getTextOfLatestToast());

        String texts = screenTexts(list(home, R.id.cv_1));
        // The new meeting raises today's count from the seeded three to four.
        assertTrue(texts, texts.contains(TODAY.getDayOfMonth() + "\n4 Meeting"));
        assertTrue(texts.contains("Acme Fleet\n" + TODAY) && texts.contains("Noida Sector 62\n1, 4"));
    }

    /** Drags the row to the right, as a finger would. */
    private static void swipeRight(RecyclerView rv, View row) {
        // The touch events go to the vertical middle of the row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The finger goes down at x 20 and moves in ten steps of 90 px to x 920, with events 10 ms
        // apart, before lifting at 110 ms. That is far and fast enough for a right swipe.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 90, y, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 920, y, 0));
        // Two seconds of looper time let the swipe animation and its callback finish before the
        // test reads the started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Swipes an attended meeting of yesterday (seed: head1's Sharma Motors, agendas 1 and 2). */
    private Activity summaryOfYesterdaysMeeting(Activity home) {
        Activity month = monthList(home);
        ((Spinner) month.findViewById(R.id.spinner_month_name)).setSelection(TODAY.minusDays(1).getMonthValue());
        waitFor(() -> texts(laidOut(month, R.id.rvMeetings)).contains("Sharma Motors"));
        swipeRight(laidOut(month, R.id.rvMeetings), row(month, "Sharma Motors"));
        // Swiping an attended meeting right starts the summary screen, which is checked by class
        // name and then launched with that intent.
        Intent intent = shadowOf(month).getNextStartedActivity();
        assertEquals(MeetingSummaryActivity.class.getName(), intent.getComponent().getClassName());
        Activity summary = start(intent);
        waitFor(() -> ((LinearLayout) summary.findViewById(R.id.ll_products)).getChildCount() == 2);  // products of agenda 1
        return summary;
    }

    /** The summary list from the drawer, its first row opened. */
    private static String summaries(Activity home) {
        Activity summaries = open(home, R.id.ll_meeting_summary, R.id.rv_meeting_summary);
        RecyclerView rv = laidOut(summaries, R.id.rv_meeting_summary);
        // The user has exactly one summary, so only one row is expected.
        assertEquals(1, rv.getChildCount());
        // Clicking the detail area expands the row, which makes its detail texts part of the
        // screen texts.
        rv.getChildAt(0).findViewById(R.id.rl_detail).performClick();
        return screenTexts(summaries);
    }

    @Test
    public void writeAMeetingSummary() {
        Activity home = home("head1", "head123");
        Activity summary = summaryOfYesterdaysMeeting(home);
        String texts = screenTexts(summary);
        assertTrue(texts, texts.contains("Sharma Motors") && texts.contains("TT-100 GPS Tracker") && texts.contains("TT-200 4G Tracker"));
        type(summary, R.id.et_person_name, "Ravi Khanna");
        type(summary, R.id.et_designation, "Purchase Head");
        // Without comments the server refuses the summary with a toast, and the screen stays open.
        click(summary, R.id.tv_save);  // no comments: the stand-in refuses
        waitFor(() -> "Please fill all the details".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(summary.isFinishing());
        type(summary, R.id.et_comments, "Wants a demo for 12 cabs");
        ((EditText) ((LinearLayout) summary.findViewById(R.id.ll_products)).getChildAt(1).findViewById(R.id.et_quantity)).setText("12");
        click(summary, R.id.tv_save);
        waitFor(summary::isFinishing);
        assertEquals("Summary Added", ShadowToast.getTextOfLatestToast());

        texts = summaries(home);
        assertTrue(texts, texts.contains("Meeting Person : Ravi Khanna") && texts.contains("Designation : Purchase Head") && texts.contains("Meeting Agenda : Product Demo, Follow Up")
                && texts.contains("Summary : Wants a demo for 12 cabs") && texts.contains("TT-200 4G Tracker\n12"));
    }

    @Test
    public void aReusedSummaryRowStartsClosed() throws Exception {
        Activity home = home("sales1", "sales123");
        // Three more summaries are saved through the API with the same fields the summary screen
        // sends, so the list has enough rows to recycle.
        for (String meeting : new String[]{"4", "5", "6"}) {  // three more summaries, as the summary screen sends them
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", Utility.getData(home, "USERID"));
            map.put("meeting_id", meeting);
            map.put("client_name", "Person " + meeting);
            map.put("comments", "Notes " + meeting);
            map.put("meeting_agenda_id", "6");
            // execute runs the Retrofit call on the test thread, so each summary exists before the
            // list opens.
            assertEquals("success", ApiClient.getClient().create(AppMethods.class).saveMeetingSummary(map).execute().body().getStatus());
        }
        Activity summaries = open(home, R.id.ll_meeting_summary, R.id.rv_meeting_summary);
        RecyclerView rv = laidOut(summaries, R.id.rv_meeting_summary);
        rv.setItemViewCacheSize(0);  // every row scrolled out is bound again for another summary
        int height = rv.getChildAt(0).getHeight();
        // Only the first row is expanded before scrolling.
        rv.getChildAt(0).findViewById(R.id.rl_detail).performClick();
        // The list is kept one row high and scrolled half a row per step, forty times, so views
        // are rebound for other summaries while the first stays expanded.
        for (int step = 0; step < 40; step++) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, height);
            rv.scrollBy(0, height / 2);
            for (int i = 0; i < rv.getChildCount(); i++) {
                // Any row after the first must show its details closed, even when its view last
                // showed the expanded one.
                if (rv.getChildAdapterPosition(rv.getChildAt(i)) > 0) {
                    assertEquals(View.GONE, rv.getChildAt(i).findViewById(R.id.ll_detail).getVisibility());
                }
            }
        }
    }

    @Test
    public void listTheSummaries() {
        String texts = summaries(home("sales1", "sales123"));
        // The seeded summary of sales1 lists a product with quantity 20.
        assertTrue(texts, texts.contains("Client Name : Sharma Motors\n") && texts.contains("Meeting Person : Sanjay Sharma")
                && texts.contains("Meeting Agenda : Product Demo") && texts.contains("TT-100 GPS Tracker\n20"));
    }
}
