/*
 * Robolectric tests that drive the team report screens against a local ApiServer. Each test logs
 * in as a head user, opens the report dashboard, and checks what the attendance, leave, meeting
 * and service request reports show and how they react to taps, searches, refreshes and failures.
 * Path helpers (dashboard, serviceReport, salesAttendance, meetingPeople) click through
 * activities. Other helpers find fragments across nested fragment managers and force RecyclerView
 * layout so rows exist to read and tap. Several tests change state that later steps rely on:
 * reseed replaces the inherited server field and the api.base_url system property, and other tests
 * point that property at a failing path or stop the server.
 */
package com.cybenia.team_salestrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cybenia.managment.team_report.fragment.ApprovedFragment;
import com.cybenia.managment.team_report.fragment.AttendanceDashFragment;
import com.cybenia.managment.team_report.fragment.DisapprovedFragment;
import com.cybenia.managment.team_report.fragment.LeaveAppliedFragment;
import com.cybenia.managment.team_report.fragment.LeaveReportFragment;
import com.cybenia.managment.team_report.fragment.MeetingReportFragment;
import com.cybenia.managment.team_report.fragment.NewInstallationReportFragment;
import com.cybenia.managment.team_report.fragment.ServiceRepoprtFragment;
import com.cybenia.managment.team_report.fragment.ServiceRequestReportFragment;
import com.cybenia.managment.team_report.meeting_attending_fragment.AttendingFragment;
import com.cybenia.managment.team_report.meeting_attending_fragment.NotAttendingFragment;
import com.cybenia.managment.team_report.meeting_attending_fragment.RescheduleMeetingFragment;
import com.cybenia.managment.team_report.ui.ServiceReportDetailsActivity;
import com.cybenia.team_salestrack.sales_force.dashboard.MeetingsActivity;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import apistub.ApiServer;

public class ReportsTest extends AppTest {

    /**
     * Logs in with the head account and taps the present-section button; the report dashboard is
     * the activity that tap starts, taken from the home screen by next. Every other path helper in
     * this class begins here.
     */
    private Activity dashboard() {
        Activity home = login("head1", "head123");
        click(home, R.id.fabPresentSection);
        return next(home);
    }

    /** The dashboard with the service report's totals loaded. */
    private Activity serviceReport() {
        Activity d = dashboard();
        click(d, R.id.btnServiceRequest);
        // Polls the screen text instead of sleeping, because the totals appear only after the
        // request started by the click has been answered.
        waitFor(() -> screenTexts(d).contains("Total Ticket"));
        return d;
    }

    /**
     * Measures and lays out the list at 1080 wide and at most 4000 tall so RecyclerView creates
     * its child views; nothing draws the window in these tests, so without this getChildAt returns
     * null. Only rows that fit in those 4000 pixels become children.
     */
    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The view of the given fragment, once the screen has added it (some wait for an answer). */
    private static View page(Activity activity, Class<? extends Fragment> type) {
        return fragment(activity, type).getView();
    }

    /** The given fragment, once the screen (or a fragment on it) has added it with its view. */
    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // A one-slot array, because a lambda can only capture effectively final locals; the match
        // found inside the waitFor condition is stored in its slot.
        Object[] page = new Object[1];
        waitFor(() -> {
            List<Fragment> all = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
            // all.size() is read again on each pass, so the child fragments appended here are
            // visited too; this walks every depth of nesting breadth first without recursion.
            for (int i = 0; i < all.size(); i++) all.addAll(all.get(i).getChildFragmentManager().getFragments());
            // A later match overwrites an earlier one, so when several fragments of the type have
            // views the last one found wins; a fragment whose view isn't created yet is skipped so
            // callers can use getView right away.
            for (Fragment f : all)
                if (type.isInstance(f) && f.getView() != null) page[0] = f;
            return page[0] != null;
        });
        return type.cast(page[0]);
    }

    /** Pulls the fragment's list down as a user would, and returns its refresh layout. */
    private static SwipeRefreshLayout pull(Activity activity, Class<? extends Fragment> type) {
        // Sets the spinner first, as the swipe gesture would, then calls onRefresh directly; the
        // cast throws ClassCastException if the fragment doesn't implement the listener. Callers
        // then wait for isRefreshing to turn false, which only the fragment's handling of the
        // answer can cause.
        Fragment f = fragment(activity, type);
        SwipeRefreshLayout layout = f.getView().findViewById(R.id.pullToRefresh);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
        return layout;
    }

    private static View root(Activity activity) {
        // The decor view spans the whole window, toolbar included, so findViewById on it reaches
        // any view of the screen.
        return activity.getWindow().getDecorView();
    }

    /**
     * The condition holds once an adapter is attached with at least one item; an answer with no
     * rows never satisfies it, so use it only where the data has rows.
     */
    private static void waitForRows(View root, int id) {
        waitFor(() -> {
            RecyclerView rv = root.findViewById(id);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
    }

    /**
     * Opens the card at index 1 of the dashboard's team list and returns the attendance report it
     * starts, once that report's rows have loaded.
     */
    private Activity salesAttendance() {
        Activity d = dashboard();
        waitForRows(root(d), R.id.rcvMainRecyclerView);
        list(root(d), R.id.rcvMainRecyclerView).getChildAt(1).findViewById(R.id.llAttendanceReport).performClick();
        Activity report = next(d);
        waitForRows(root(report), R.id.rcvMainRecyclerView);
        return report;
    }

    /** Restarts the stand-in on its seed data as changed by the given step. */
    private void reseed(Consumer<JsonObject> change) throws Exception {
        // The seed path is relative to the working directory the tests run from.
        JsonObject seed = json(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        // The step edits the parsed tree in place, so its changes are what gets written to the
        // temporary file below.
        change.accept(seed);
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // Stops the server the base class started and replaces the inherited field, so a later
        // server.stop() in the same test stops the new one. Port 0 lets the system choose a free
        // port, which is why the base URL property has to be set again afterwards.
        server.stop();
        server = ApiServer.start(0, file.toString());
        System.setProperty("api.base_url", server.baseUrl());
    }

    private static JsonObject json(String text) {
        // JsonParser.parse(String) parses leniently, which lets the inline seed entries in the
        // tests use single quotes and unquoted keys; input that is not an object makes
        // getAsJsonObject throw.
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** Opens the meeting report and, from the given row's status counts, the people screen. */
    private static Activity meetingPeople(Activity d, int row) {
        // The row index picks which meeting row's status section is tapped; that tap starts the
        // people screen, returned by next.
        click(d, R.id.btnMetting);
        waitForRows(root(d), R.id.rcvMeetingDetails);
        list(root(d), R.id.rcvMeetingDetails).getChildAt(row).findViewById(R.id.rlMeetingStatusSection).performClick();
        return next(d);
    }

    /** Types the text into the screen's toolbar search. */
    private static void search(Activity activity, String text) {
        // Idles the main looper so any work still posted to the main thread has run before the
        // toolbar menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.attendanceToolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(text, false);
    }

    /**
     * The head's dashboard shows a four-item bottom menu ending in Service Request, and back
     * leaves it for the meetings screen.
     */
    @Test
    public void dashboardMenuFollowsTheDepartmentAndBackReturnsToMeetings() {
        Activity d = dashboard();
        android.view.Menu menu = ((BottomNavigationView) d.findViewById(R.id.reportBottomNavigation)).getMenu();
        assertEquals(4, menu.size());
        assertEquals("Service Request", menu.getItem(3).getTitle().toString());
        click(d, R.id.btnServiceRequest);
        assertTrue(page(d, ServiceRequestReportFragment.class) != null);

        click(d, R.id.ivBack);
        // getNextStartedActivity returns the intent most recently started from this activity, here
        // the one sent by the back button.
        assertEquals(MeetingsActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertTrue(d.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void attendanceDashboardShowsTodaysSharesCardsAndPie() {
        Activity d = dashboard();
        waitForRows(root(d), R.id.rcvMainRecyclerView);
        String screen = screenTexts(d);
        assertTrue(screen, screen.contains("Present : 67%\nLeave : 33%\nAbsent : 0%"));
        // The next-day arrow is hidden while the dashboard shows today.
        assertEquals(View.GONE, d.findViewById(R.id.ivNext).getVisibility());
        String cards = texts(list(root(d), R.id.rcvMainRecyclerView));
        assertTrue(cards, cards.contains("Technical Team ( 1 )") && cards.contains("Other Team ( 1 )"));

        View pie = d.findViewById(R.id.pie_chart);
        // Exact 200 by 200 measuring fixes the pie's bounds, so the sampled pixel positions fall
        // inside known slices.
        pie.measure(makeMeasureSpec(200, EXACTLY), makeMeasureSpec(200, EXACTLY));
        pie.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        pie.draw(new Canvas(bitmap));
        assertEquals(0xFFFFA700, bitmap.getPixel(185, 110)); // leave: the first third, clockwise from the top
        assertEquals(0xFF0D7245, bitmap.getPixel(20, 100)); // present: the rest
    }

    @Test
    public void previousAndNextDayReloadTheDashboard() {
        Activity d = dashboard();
        waitFor(() -> screenTexts(d).contains("Present : 67%"));
        click(d, R.id.ivPrevious);
        waitFor(() -> screenTexts(d).contains("Present : 100%"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ivNext).getVisibility());
        click(d, R.id.ivNext);
        waitFor(() -> screenTexts(d).contains("Present : 67%"));
        assertEquals(View.GONE, d.findViewById(R.id.ivNext).getVisibility());
    }

    @Test
    public void teamCardOpensThatTeamsAttendance() {
        Activity report = salesAttendance();
        String rows = texts(list(root(report), R.id.rcvMainRecyclerView));
        // A row with no recorded out time shows "No out time." in place of a time.
        assertTrue(rows, rows.contains("Priya Sharma ( Sales Executive )\n9:52 AM\nNo out time."));

        ((Spinner) report.findViewById(R.id.spAttendanceReportType)).setSelection(1);
        waitFor(() -> screenTexts(report).contains("No one of your teams is Absent today"));
    }

    @Test
    public void lateArrivalIsApproved() {
        Activity report = salesAttendance();
        // Tapping the first row's late icon opens a dialog holding the stated reason; approving
        // closes it once the server agrees.
        list(root(report), R.id.rcvMainRecyclerView).getChildAt(0).findViewById(R.id.ivLateAttendance).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Client visit on the way"));
        dialog.findViewById(R.id.tv_approve).performClick();
        waitFor(() -> "Late arrival approved".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());

        // Polls the icon's drawable because the row is bound again only after the list is updated
        // from the answer.
        waitFor(() -> {
            ImageView late = list(root(report), R.id.rcvMainRecyclerView).getChildAt(0).findViewById(R.id.ivLateAttendance);
            return shadowOf(late.getDrawable()).getCreatedFromResId() == R.drawable.ic_late_approved;
        });
    }

    @Test
    public void leaveReportSplitsTheTeamsLeavesIntoTabs() {
        Activity d = dashboard();
        click(d, R.id.btnLeave);
        // The approved and disapproved tabs are read as soon as the applied tab has rows, so this
        // relies on all three being filled from the same load.
        waitForRows(page(d, LeaveAppliedFragment.class), R.id.rcvMainRecyclerView);
        String applied = texts(list(page(d, LeaveAppliedFragment.class), R.id.rcvMainRecyclerView));
        assertTrue(applied, applied.contains("Priya Sharma ( Sales Executive )") && applied.contains("Reason : Going home"));
        String approved = texts(list(page(d, ApprovedFragment.class), R.id.rcvMainRecyclerView));
        assertTrue(approved, approved.contains("Reason : Fever\nApproved By : Amit Verma\nRemarks : Get well soon"));
        String disapproved = texts(list(page(d, DisapprovedFragment.class), R.id.rcvMainRecyclerView));
        assertTrue(disapproved, disapproved.contains("Type : Earned Leave") && disapproved.contains("DisApproved By : Amit Verma"));
    }

    @Test
    public void approvedLeaveLeavesTheListAndReachesTheApplicant() {
        Activity d = dashboard();
        click(d, R.id.btnLeave);
        waitForRows(page(d, LeaveAppliedFragment.class), R.id.rcvMainRecyclerView);
        RecyclerView applied = list(page(d, LeaveAppliedFragment.class), R.id.rcvMainRecyclerView);
        // Approves the first applied row with a remark; the count falling to 1 shows the row left
        // the list.
        applied.getChildAt(0).findViewById(R.id.llApproved).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edRemark)).setText("Take care");
        dialog.findViewById(R.id.tvDone).performClick();
        waitFor(() -> applied.getAdapter().getItemCount() == 1);

        // Logs in as the applicant on the same server to check the decision reached their own
        // leave screen, including the updated leave balance.
        Activity home = login("sales1", "sales123");
        fastNetwork();
        click(home, R.id.ll_leave_policy);
        Activity leaves = next(home);
        waitFor(() -> screenTexts(leaves).contains("Reason : Doctor appointment\nApproved"));
        assertTrue(screenTexts(leaves).contains("SL \n3\n / 4"));
    }

    @Test
    public void meetingReportCountsTodaysTeamMeetings() {
        Activity d = dashboard();
        click(d, R.id.btnMetting);
        waitFor(() -> screenTexts(d).contains("Total Meeting"));
        // Totals are two meetings split into one attending, none not attending and one
        // rescheduled.
        assertTrue(screenTexts(d).contains("2  Total Meeting\nAttending\n1\nNot Attending\n0\nReschedule\n1"));
        // The dashboard's main list on the meeting report holds one card per agenda type with its
        // count.
        assertEquals("Product Demo\n1\nNew Order\n1\n", texts(list(root(d), R.id.rcvMainRecyclerView)));
    }

    @Test
    public void meetingRowsAndAgendaCardsOpenWhoAttends() {
        Activity d = dashboard();
        // Row 2's status counts open the people screen on the third tab, the rescheduled list.
        Activity people = meetingPeople(d, 2);
        assertEquals(2, ((ViewPager) people.findViewById(R.id.vpAttendanceReport)).getCurrentItem());
        waitForRows(page(people, RescheduleMeetingFragment.class), R.id.rcvMainRecyclerView);
        String rows = texts(list(page(people, RescheduleMeetingFragment.class), R.id.rcvMainRecyclerView));
        assertTrue(rows, rows.contains("Priya Sharma\nSales Executive\nNorth Distributors\nNew Order"));

        // The dashboard d is still usable after starting the people screen, so its agenda card can
        // be tapped next; that opens a screen whose attending tab lists the client and agenda.
        list(root(d), R.id.rcvMainRecyclerView).getChildAt(0).findViewById(R.id.llMeetingTypeSection).performClick();
        Activity demo = next(d);
        waitForRows(page(demo, AttendingFragment.class), R.id.rcvMainRecyclerView);
        rows = texts(list(page(demo, AttendingFragment.class), R.id.rcvMainRecyclerView));
        assertTrue(rows, rows.contains("Kapoor Logistics\nProduct Demo,New Order"));
    }

    @Test
    public void serviceRequestReportCountsAndAges() {
        // Totals and age buckets come from the same loaded report, so this only reads the screen
        // once.
        Activity d = serviceReport();
        String screen = screenTexts(d);
        assertTrue(screen, screen.contains("1 Total Ticket\nResolved:\n0\nAssigned:\n1"));
        assertTrue(screen, screen.contains("0-15 Days:\n2\n15-30 Days:\n1\n30-45 Days:\n0"));
    }

    @Test
    public void serviceReportListsByStatusAndByAge() {
        Activity d = serviceReport();
        // The assigned count opens the details screen; its first tab lists tickets and its second
        // lists installation requests.
        click(d, R.id.llAssigned);
        Activity open = next(d);
        String rows = texts(list(page(open, ServiceRepoprtFragment.class), R.id.rcvMainRecyclerView));
        assertTrue(rows, rows.startsWith("Ticket : SR-1001( Kapoor Logistics )") && rows.endsWith("9:15 AM\nPending\nRavi Kumar\n"));
        assertTrue(texts(list(page(open, NewInstallationReportFragment.class), R.id.rcvMainRecyclerView)).contains("IR-2001"));

        // The second age filter opens the same details screen directly on page 1, holding one
        // matching row whose tap shows the ticket's details dialog.
        click(d, R.id.llFilterSectionTwo);
        Activity aged = next(d);
        assertEquals(1, ((ViewPager) aged.findViewById(R.id.vpServiceReport)).getCurrentItem());
        RecyclerView rv = list(page(aged, NewInstallationReportFragment.class), R.id.rcvMainRecyclerView);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        String detail = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(detail, detail.contains("Ticket : SR-1004") && detail.contains("Assigned Employee : Ravi Kumar"));
    }

    @Test
    public void storedDepartmentChoosesTheMenuAndAdminLosesTheMeetingsButton() {
        Activity home = login("head1", "head123");
        // The stored department id is read when the dashboard opens, so it is set before each tap;
        // the first value gives a two-item menu with the meetings button shown, the second hides
        // that button.
        Utility.setData(home, "departmentId", "5");
        click(home, R.id.fabPresentSection);
        Activity accounts = next(home);
        assertEquals(2, ((BottomNavigationView) accounts.findViewById(R.id.reportBottomNavigation)).getMenu().size());
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.fabMeetingSection).getVisibility());
        Utility.setData(home, "departmentId", "12");
        click(home, R.id.fabPresentSection);
        assertEquals(View.GONE, next(home).findViewById(R.id.fabMeetingSection).getVisibility());
    }

    @Test
    public void serverDownShowsTheFailureMessages() {
        Activity report = salesAttendance();
        // Stopped after the first load, so the list already has rows to tap but every later
        // request fails.
        server.stop();
        list(root(report), R.id.rcvMainRecyclerView).getChildAt(0).findViewById(R.id.ivLateAttendance).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_approve).performClick();
        waitFor(() -> "Something Went Wrong, Please Try Again!".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the dialog stays open, unlike the success case where it closes.
        assertTrue(dialog.isShowing());

        ((SwipeRefreshLayout.OnRefreshListener) report).onRefresh();
        waitFor(() -> "Something Went Wrong".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dashboardSpinnersStopOnAnErrorStatus() {
        Activity d = dashboard();
        waitForRows(root(d), R.id.rcvMainRecyclerView);
        // Set only after the first load, so the dashboard still starts with rows from the working
        // server.
        System.setProperty("api.base_url", server.baseUrl() + "gone/"); // every request answers 404
        // Each report's spinner must stop even though its request gets an error status; the test
        // would time out in waitFor otherwise.
        SwipeRefreshLayout dash = pull(d, AttendanceDashFragment.class);
        waitFor(() -> !dash.isRefreshing());
        click(d, R.id.btnLeave);
        SwipeRefreshLayout leave = pull(d, LeaveReportFragment.class);
        waitFor(() -> !leave.isRefreshing());
        click(d, R.id.btnMetting);
        SwipeRefreshLayout meeting = pull(d, MeetingReportFragment.class);
        waitFor(() -> !meeting.isRefreshing());
    }

    @Test
    public void meetingPeopleSpinnersStopOnAnErrorStatusOrAFailure() {
        Activity d = dashboard();
        Activity people = meetingPeople(d, 2);
        waitForRows(page(people, RescheduleMeetingFragment.class), R.id.rcvMainRecyclerView);
        List<Class<? extends Fragment>> tabs = List.of(AttendingFragment.class, NotAttendingFragment.class, RescheduleMeetingFragment.class);
        System.setProperty("api.base_url", server.baseUrl() + "gone/"); // every request answers 404
        for (Class<? extends Fragment> tab : tabs) {
            SwipeRefreshLayout layout = pull(people, tab);
            waitFor(() -> !layout.isRefreshing());
        }
        // Restores the working server so the second pass checks answers that arrive with status
        // 200 but report failure.
        System.setProperty("api.base_url", server.baseUrl());
        Utility.setData(people, "USERID", "0"); // answered 200 with status "failure"
        for (Class<? extends Fragment> tab : tabs) {
            SwipeRefreshLayout layout = pull(people, tab);
            waitFor(() -> !layout.isRefreshing());
        }
    }

    @Test
    public void appliedLeavesShowTheListTheyAreRefreshedWith() {
        Activity d = dashboard();
        click(d, R.id.btnLeave);
        LeaveAppliedFragment applied = fragment(d, LeaveAppliedFragment.class);
        View noData = applied.getView().findViewById(R.id.rlNoDataFound);
        RecyclerView rv = applied.getView().findViewById(R.id.rcvMainRecyclerView);
        // An empty array shows the no-data view and hides the list.
        applied.onRefreshData(Utility.passDataInBundle("leave", "[]"));
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, rv.getVisibility());
        // Copies the first leave from the arguments the fragment was given, so the refreshed item
        // has the fields the adapter reads.
        String first = new JsonParser().parse(applied.getArguments().getString("leave")).getAsJsonArray().get(0).toString();
        applied.onRefreshData(Utility.passDataInBundle("leave", "[" + first + "]"));
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(1, list(applied.getView(), R.id.rcvMainRecyclerView).getAdapter().getItemCount());
    }

    @Test
    public void leaveTabsGoWithTheLeaveReport() {
        Activity d = dashboard();
        click(d, R.id.btnLeave);
        waitForRows(page(d, LeaveAppliedFragment.class), R.id.rcvMainRecyclerView);
        click(d, R.id.btnMetting);
        waitFor(() -> screenTexts(d).contains("Total Meeting"));
        List<Fragment> left = ((FragmentActivity) d).getSupportFragmentManager().getFragments();
        assertTrue(left.toString(), left.stream().noneMatch(f -> f instanceof LeaveAppliedFragment || f instanceof ApprovedFragment));
    }

    @Test
    public void searchWithoutMatchesEmptiesTheAgedList() {
        Activity d = serviceReport();
        click(d, R.id.llFilterSectionTwo);
        Activity aged = next(d);
        View page = page(aged, NewInstallationReportFragment.class);
        SearchView search = (SearchView) ((Toolbar) aged.findViewById(R.id.attendanceToolbar)).getMenu().findItem(R.id.search).getActionView();
        // A query matching no ticket empties the aged list and shows the not-found text.
        search.setQuery("SR-9999", false);
        assertEquals(0, list(page, R.id.rcvMainRecyclerView).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvRequestNotFound).getVisibility());
    }

    @Test
    public void searchBeforeTheFirstLoadLeavesTheScreenUp() {
        Activity d = dashboard();
        waitForRows(root(d), R.id.rcvMainRecyclerView);
        list(root(d), R.id.rcvMainRecyclerView).getChildAt(1).findViewById(R.id.llAttendanceReport).performClick();
        // Stopped after the card tap but before the report screen is taken, so that screen's first
        // load fails and it has no data yet.
        server.stop();
        Activity report = next(d);
        waitFor(() -> "Something Went Wrong".equals(ShadowToast.getTextOfLatestToast()));
        search(report, "pri");
        // Searching with no loaded rows must not close the screen.
        assertFalse(report.isFinishing());
    }

    @Test
    public void searchedRowsShowTheirOwnLiveLateAndAbsentMarks() throws Exception {
        // Adds three users copied from the second seeded user, with ids 5 to 7; user 5 gets a late
        // attendance already approved, user 6 an approved leave, and user 7 nothing.
        reseed(seed -> {
            String[] names = {"Rohit Jain", "Sunil Rao", "Karan Mehta"};
            for (int i = 0; i < names.length; i++) {
                JsonObject user = seed.getAsJsonArray("users").get(1).getAsJsonObject().deepCopy();
                user.addProperty("id", String.valueOf(5 + i));
                user.addProperty("user_id", "extra" + i);
                user.addProperty("name", names[i]);
                seed.getAsJsonArray("users").add(user);
            }
            seed.getAsJsonArray("attendance").add(json("{user_id: '5', 'intime@': '0 10:10', lat_in: '28.7', long_in: '77.1', late_approval: '1'}"));
            seed.getAsJsonArray("leaves").add(json("{id: '6', USERID: '6', leave_type: '1', no_of_leaves: '1', 'start_date@': '0', 'end_date@': '0',"
                    + " status: 'Approved', approved_by: '3', 'created_at@': '-1 10:00', 'updated_at@': '-1 10:00'}"));
        });
        Activity report = salesAttendance();
        search(report, "roh");  // Priya's row, late and pending, now shows Rohit, late and approved
        list(root(report), R.id.rcvMainRecyclerView).getChildAt(0).findViewById(R.id.ivLateAttendance).performClick();
        // No dialog was shown in this test, so tapping the late icon of an already approved row
        // opens nothing.
        assertEquals(null, ShadowDialog.getLatestDialog());

        search(report, "sun");
        View row = list(root(report), R.id.rcvMainRecyclerView).getChildAt(0);
        // The user on leave has neither the live mark nor the late icon, even in a row that held a
        // late, present user before searching.
        assertEquals(View.GONE, row.findViewById(R.id.vwLive).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ivLateAttendance).getVisibility());
        search(report, "kar");
        // A user with no attendance and no leave is listed as absent.
        assertTrue(texts(list(root(report), R.id.rcvMainRecyclerView)).contains("Karan Mehta ( Sales Executive )\nAbsent"));
    }

    @Test
    public void twoLeavesDecidedBeforeEitherAnswerBothLeaveTheList() {
        Activity d = dashboard();
        click(d, R.id.btnLeave);
        waitForRows(page(d, LeaveAppliedFragment.class), R.id.rcvMainRecyclerView);
        RecyclerView applied = list(page(d, LeaveAppliedFragment.class), R.id.rcvMainRecyclerView);
        // Both approvals are sent before either answer is handled; a count of 0 shows both
        // removals applied, not only the last.
        for (int row = 0; row < 2; row++) {
            applied.getChildAt(row).findViewById(R.id.llApproved).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvDone).performClick();
        }
        waitFor(() -> applied.getAdapter().getItemCount() == 0);
    }

    @Test
    public void blankCoordinatesAndAgendaShowNoLocation() throws Exception {
        reseed(seed -> {
            // Gives the fourth attendance entry an out time with blank coordinates, and clears the
            // first meeting's agenda and attend coordinates.
            JsonObject priya = seed.getAsJsonArray("attendance").get(3).getAsJsonObject();
            priya.addProperty("outtime@", "0 18:00");
            priya.addProperty("lat_out", "");
            priya.addProperty("long_out", "");
            JsonObject meeting = seed.getAsJsonArray("meetings").get(0).getAsJsonObject();
            meeting.addProperty("meeting_agenda", "");
            meeting.addProperty("attend_latitude", "");
            meeting.addProperty("attend_longitude", "");
        });
        Activity report = salesAttendance();
        list(root(report), R.id.rcvMainRecyclerView).getChildAt(0).findViewById(R.id.ivAttendanceLocation).performClick();
        // Tapping the location with blank coordinates still opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A fresh dashboard is opened for the meeting half, since the first half left the
        // attendance report on top.
        Activity d = dashboard();
        Activity people = meetingPeople(d, 0);
        waitForRows(page(people, AttendingFragment.class), R.id.rcvMainRecyclerView);
        list(page(people, AttendingFragment.class), R.id.rcvMainRecyclerView).getChildAt(0).findViewById(R.id.llAttendingMeetingSection).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Kapoor Logistics"));
    }

    @Test
    public void serviceSearchReachesTheShownListsAfterRotationAndShortTextRestoresThem() {
        Activity d = serviceReport();
        click(d, R.id.llFilterSectionTwo);
        // Builds the details screen from the intent the dashboard started and recreates it, as a
        // rotation would; controller.get() then returns the new instance.
        ActivityController<ServiceReportDetailsActivity> controller =
                Robolectric.buildActivity(ServiceReportDetailsActivity.class, shadowOf(d).getNextStartedActivity()).setup();
        controller.recreate();
        Activity aged = controller.get();
        // The search has to reach the list fragments of the recreated screen; "1002" narrows the
        // first tab to one ticket and the shorter "10" brings back two rows.
        search(aged, "1002");
        assertEquals(1, list(page(aged, ServiceRepoprtFragment.class), R.id.rcvMainRecyclerView).getAdapter().getItemCount());
        search(aged, "10");
        assertEquals(2, list(page(aged, ServiceRepoprtFragment.class), R.id.rcvMainRecyclerView).getAdapter().getItemCount());
    }

    @Test
    public void scrolledInLeaveWithoutReasonOrApproverShowsNeither() throws Exception {
        // Adds an approved leave for user 2 with no reason and no approver.
        reseed(seed -> seed.getAsJsonArray("leaves").add(json("{id: '6', USERID: '2', leave_type: '1', no_of_leaves: '1',"
                + " 'start_date@': '-30', 'end_date@': '-30', status: 'Approved', 'created_at@': '-31 10:00', 'updated_at@': '-30 10:00'}")));
        Activity d = dashboard();
        click(d, R.id.btnLeave);
        waitForRows(page(d, ApprovedFragment.class), R.id.rcvMainRecyclerView);
        RecyclerView approved = page(d, ApprovedFragment.class).findViewById(R.id.rcvMainRecyclerView);
        // With no view cache, a row scrolled out goes straight to the recycled pool and is rebound
        // for the next position.
        approved.setItemViewCacheSize(0);  // a row scrolled away is reused soon, as in a long list
        for (int at = 0; at <= 2; at++) {  // one row at a time: the approved "Fever" row's view comes back for the last
            approved.scrollToPosition(at);
            // A height of 1 lays out only the row at the scroll position on each pass.
            approved.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1, EXACTLY));
            approved.layout(0, 0, 1080, 1);
        }
        // The only laid-out child is the last row, bound in a reused view; it must not keep the
        // reason or approver text of the row that view showed before.
        String row = texts(approved.getChildAt(0));
        assertTrue(row, row.contains("Casual Leave") && !row.contains("Reason") && !row.contains("Approved By"));
    }
}
