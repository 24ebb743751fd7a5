/*
 * Robolectric tests of the service-request flow. Each test logs in, opens the request list from a
 * dashboard card and opens a request's detail screen. From there it either submits a remark or
 * records vehicle-issue work on a second screen, whose result is handed back by hand. The static
 * helpers measure and lay out a RecyclerView at a fixed size so its rows exist as child views,
 * then read their texts. tab() and empty() reach the tabbed list's fragments by index. Some tests
 * change the getTasks answer or the API base URL to reach error paths. The shared shown-dialog
 * list is counted before an action, so only dialogs shown after that point are checked.
 */
package com.cybenia.team_salestrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.team_track.dashboard.OtherIssuesActivity;
import com.cybenia.team_salestrack.team_track.dashboard.ServiceRequestActivity;
import com.cybenia.team_salestrack.team_track.dashboard.ServiceAdapter;
import com.cybenia.team_salestrack.team_track.dashboard.model.TaskResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses login, click, next, start, waitFor, texts, screenTexts, silentServer and server from
 * AppTest without qualification.
 */
public class ServiceRequestTest extends AppTest {

    /** The texts of each row the list shows, after a layout pass. */
    static List<String> rows(RecyclerView rv) {
        // Without a measure and layout pass the RecyclerView creates no child views, so
        // getChildCount would be 0; rows that fall below 4000 pixels may get no child and be
        // missing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        // One string per child, in child order, which is the order the rows appear from the top.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(texts(rv.getChildAt(i)));
        return out;
    }

    /**
     * Index i of the texts is child i, because rows() reads the children in order and nothing lays
     * out again in between. Matching is by substring, and the first match wins.
     */
    static View rowWith(RecyclerView rv, String text) {
        List<String> rows = rows(rv);
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains(text)) return rv.getChildAt(i);
        throw new AssertionError(text + " not in " + rows);
    }

    /** Tab i of a tabbed list screen (0 = pending, 1 = completed / history), once its answer is shown. */
    static RecyclerView tab(Activity host, int i) {
        // The fragment is picked by its position in the manager's list, so this relies on the tab
        // fragments having been added in tab order.
        Fragment f = ((AppCompatActivity) host).getSupportFragmentManager().getFragments().get(i);
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
        // A tab has answered once it has an adapter or shows its no-data panel, so this also
        // returns for an empty tab.
        waitFor(() -> rv.getAdapter() != null || f.getView().findViewById(R.id.ll_noDataFound).getVisibility() == View.VISIBLE);
        return rv;
    }

    /** The ticket numbers of the rows shown, in order. */
    static String tickets(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // The greedy DOTALL prefix makes the capture take the last "Ticket No : " in a row, for
        // example "…Ticket No : SR-1002\n…" becomes "SR-1002". A row without that label has no
        // match and is kept whole.
        for (String row : rows(rv)) out.add(row.replaceAll("(?s).*Ticket No : (\\S+).*", "$1"));
        // List.toString gives "[SR-1001, SR-1002]", the form the tests compare against.
        return out.toString();
    }

    /** Whether tab i shows its empty-state panel. */
    static boolean empty(Activity host, int i) {
        Fragment f = ((AppCompatActivity) host).getSupportFragmentManager().getFragments().get(i);
        return f.getView().findViewById(R.id.ll_noDataFound).getVisibility() == View.VISIBLE;
    }

    /** Whether every progress dialog shown after the first {@code from} dialogs is closed again. */
    static boolean dialogsClosedSince(int from) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // getShownDialogs keeps every dialog shown so far in the test, so the first from entries
        // are skipped. Dialogs that are not progress dialogs are ignored.
        return shown.subList(from, shown.size()).stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /**
     * Returns the activity that the click on the card started.
     */
    static Activity open(Activity from, int card) {
        click(from, card);
        return next(from);
    }

    private Activity openRequest(String ticket) {
        // Always logs in afresh as tech1 and searches only the pending tab, so the ticket must
        // still be pending.
        Activity list = open(login("tech1", "tech123"), R.id.cv_service_request);
        rowWith(tab(list, 0), ticket).performClick();
        Activity detail = next(list);
        // The detail fills in asynchronously; the wait ends once the ticket number appears
        // anywhere on the screen.
        waitFor(() -> screenTexts(detail).contains(ticket));
        return detail;
    }

    /**
     * Only sets the remark and taps submit; callers wait for the outcome themselves.
     */
    private static void submit(Activity detail, String remark) {
        ((EditText) detail.findViewById(R.id.et_comments)).setText(remark);
        click(detail, R.id.tv_submit);
    }

    @Test
    public void pendingAndCompletedTabs() {
        Activity list = open(login("tech1", "tech123"), R.id.cv_service_request);
        // Pending tickets in the order the list shows them; SR-1003 appears only under completed.
        assertEquals("[SR-1001, SR-1002, SR-1004]", tickets(tab(list, 0)));
        assertEquals("[SR-1003]", tickets(tab(list, 1)));
        // The second pending row shows the phone number line directly followed by the area line.
        assertTrue(rows(tab(list, 0)).get(1).contains("9899900002\nJanakpuri\n"));
        rowWith(tab(list, 1), "SR-1003").performClick();
        // Tapping a completed row must start no activity.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void rowOpensTheRequestWithItsIssues() {
        Activity detail = openRequest("SR-1002");
        String screen = screenTexts(detail);
        // The header lists the ticket, client name and area on consecutive lines; the next check
        // covers the phone number followed by the full address.
        assertTrue(screen, screen.contains("Ticket No: SR-1002\nMetro Cabs\nJanakpuri\n"));
        assertTrue(screen, screen.contains("9899900002\nC-4 Janakpuri, New Delhi\n"));
        // Each issue row shows a vehicle number above its issue text.
        assertEquals("[DL1RT2210\nDevice Not Powering On\n, DL1RT2211\nSIM Not Working\n]", rows(detail.findViewById(R.id.rv_issues)).toString());
    }

    @Test
    public void callOpensTheDialerWithTheClientsNumber() {
        Activity detail = openRequest("SR-1002");
        click(detail, R.id.rl_call);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in. The installation test below
        // expects ACTION_CALL instead.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9899900002", dial.getDataString());
    }

    @Test
    public void workOnAVehicleIssueIsRecordedOnTheRequest() {
        Activity detail = openRequest("SR-1002");
        rowWith(detail.findViewById(R.id.rv_issues), "DL1RT2211").performClick();
        // The issue row starts its screen for a result. Robolectric does not run it, so the intent
        // is taken from the shadow and started by hand.
        Intent asked = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity issues = start(asked);
        assertEquals(OtherIssuesActivity.class, issues.getClass());
        ((CheckBox) issues.findViewById(R.id.cb_new_sim)).setChecked(true);
        ((EditText) issues.findViewById(R.id.et_new_sim_new)).setText("8991000011112222");
        click(issues, R.id.bt_proceed);
        assertTrue(issues.isFinishing());
        // The finished screen's result is not delivered automatically; receiveResult passes its
        // code and intent to the detail screen's result handling.
        shadowOf(detail).receiveResult(asked, shadowOf(issues).getResultCode(), shadowOf(issues).getResultIntent());
        // The recorded work appears as a row with its label over the SIM number typed above.
        assertEquals("[New Sim\n8991000011112222\n]", rows(detail.findViewById(R.id.issue_recyclerView)).toString());
    }

    @Test
    public void submittedVisitResolvesTheRequestInListsAndDashboard() {
        Activity home = login("tech1", "tech123");
        waitFor(() -> ((TextView) home.findViewById(R.id.tv_service_count)).length() > 0);
        // The dashboard's resolved count before the submit; the second login must show it raised
        // by one.
        int resolved = Integer.parseInt(((TextView) home.findViewById(R.id.tv_service_count)).getText().toString());
        Activity detail = openRequest("SR-1001");
        submit(detail, "GPS antenna refitted");
        waitFor(detail::isFinishing);

        // A fresh login reloads the dashboard, so the count read there comes from the server.
        Activity again = login("tech1", "tech123");
        waitFor(() -> ((TextView) again.findViewById(R.id.tv_service_count)).getText().toString().equals(String.valueOf(resolved + 1)));
        Activity list = open(again, R.id.cv_service_request);
        assertEquals("[SR-1002, SR-1004]", tickets(tab(list, 0)));
        // The resolved request moves from pending to completed and is listed ahead of SR-1003.
        assertEquals("[SR-1001, SR-1003]", tickets(tab(list, 1)));
    }

    @Test
    public void notificationOpensTheRequestReadOnly() {
        Activity notes = open(login("tech1", "tech123"), R.id.cv_notification);
        RecyclerView rv = notes.findViewById(R.id.rv_notification);
        waitFor(() -> rv.getAdapter() != null);
        rowWith(rv, "SR-1001").performClick();
        Activity detail = next(notes);
        waitFor(() -> screenTexts(detail).contains("Ticket No: SR-1001\nKapoor Logistics\n"));
        // Opened from a notification, the detail hides both the submit section and the issue list.
        assertEquals(View.GONE, detail.findViewById(R.id.card_submit_section).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rv_issues).getVisibility());
        // isShown is false when any ancestor is hidden, so the comments field counts as hidden
        // inside the gone section.
        assertFalse(detail.findViewById(R.id.et_comments).isShown());
    }

    @Test
    public void installationCallGoesThroughPhoneCallUtility() {
        Activity list = open(login("tech1", "tech123"), R.id.cv_new_installation);
        RecyclerView rv = list.findViewById(R.id.rcv_PendingRecyclerView);
        waitFor(() -> texts(rv).contains("IR-2001"));
        rowWith(rv, "IR-2001").findViewById(R.id.ll_installationDetailsBtn).performClick();
        Activity details = next(list);
        while (shadowOf(details).getNextStartedActivity() != null) ;
        click(details, R.id.iv_makeCall);
        Intent call = shadowOf(details).getNextStartedActivity();
        // ACTION_CALL places the call directly, unlike the service request's ACTION_DIAL.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9899900011", call.getDataString());
    }

    @Test
    public void eachRefreshShowsItsOwnAnswer() {
        login("tech1", "tech123");
        // Built through a controller so the test can pause and resume the same screen. Each resume
        // is expected to load the tasks again.
        ActivityController<ServiceRequestActivity> c = Robolectric.buildActivity(ServiceRequestActivity.class).setup();
        RecyclerView pending = tab(c.get(), 0), done = tab(c.get(), 1);
        // An empty request list must switch both tabs to their empty panels and hide both lists.
        server.answer("getTasks", "{\"status\":\"success\",\"service_request\":[]}");
        c.pause().resume();
        waitFor(() -> empty(c.get(), 0) && empty(c.get(), 1));
        assertEquals(View.GONE, pending.getVisibility());
        assertEquals(View.GONE, done.getVisibility());
        // With the override cleared, the next load is expected to fill both tabs again.
        server.answer("getTasks", null);
        c.pause().resume();
        waitFor(() -> !empty(c.get(), 0) && !empty(c.get(), 1));
        assertEquals(View.VISIBLE, pending.getVisibility());
        assertEquals(View.VISIBLE, done.getVisibility());
        // Dialogs shown before this point are left out of the checks that follow.
        int from = ShadowDialog.getShownDialogs().size();
        // A reply without a status must close the progress dialog and show the generic message.
        server.answer("getTasks", "{}");
        c.pause().resume();
        waitFor(() -> dialogsClosedSince(from) && "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // A request object with no fields only has to leave no progress dialog open.
        server.answer("getTasks", "{\"service_request\":[{}]}");
        c.pause().resume();
        waitFor(() -> dialogsClosedSince(from));
    }

    @Test
    public void dialogsCloseWhenTheScreenIsResumedOrLeftBeforeTheAnswer() throws IOException {
        login("tech1", "tech123");
        dialogsCloseWhenResumedOrLeftBeforeTheAnswer(ServiceRequestActivity.class);
    }

    /** Opens, resumes and leaves the screen while no load answers; every dialog it showed must close. */
    static void dialogsCloseWhenResumedOrLeftBeforeTheAnswer(Class<? extends Activity> screen) throws IOException {
        int from = ShadowDialog.getShownDialogs().size();
        try (ServerSocket silent = silentServer()) {
            // Runs the whole lifecycle, including a second resume, while no load can answer. The
            // wait then needs every progress dialog from those loads to be closed.
            Robolectric.buildActivity(screen).setup().pause().resume().pause().stop().destroy();
            waitFor(() -> dialogsClosedSince(from));
        }
    }

    // --- rules and error paths ---

    @Test
    public void emptyRemarkIsRefusedWithoutACall() {
        Activity detail = openRequest("SR-1001");
        Dialog last = ShadowDialog.getLatestDialog();
        // Two spaces count as blank, so the remark is trimmed before the check.
        submit(detail, "  ");
        assertEquals("Please fill the blank fields", ((EditText) detail.findViewById(R.id.et_comments)).getError().toString());
        // No new dialog means no progress dialog was shown, so no request was sent.
        assertSame(last, ShadowDialog.getLatestDialog());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void visitWorkNeedsOneToTwoFilledReasons() {
        Activity detail = openRequest("SR-1002");
        rowWith(detail.findViewById(R.id.rv_issues), "DL1RT2210").performClick();
        Activity issues = start(shadowOf(detail).getNextStartedActivityForResult().intent);
        // The checks run in order: nothing ticked, then a ticked reason with its number empty,
        // then more than two reasons.
        click(issues, R.id.bt_proceed);
        assertEquals("Please Select atleast one reason to visit the client", ShadowToast.getTextOfLatestToast());
        ((CheckBox) issues.findViewById(R.id.cb_replacement_tracker)).setChecked(true);
        click(issues, R.id.bt_proceed);
        assertEquals("Please Fill Replacement Data", ShadowToast.getTextOfLatestToast());
        ((EditText) issues.findViewById(R.id.et_replacement_tracker_no_)).setText("TRK1");
        ((CheckBox) issues.findViewById(R.id.cb_repair)).setChecked(true);
        ((EditText) issues.findViewById(R.id.et_repair_tracker_no_)).setText("TRK2");
        ((CheckBox) issues.findViewById(R.id.cb_not_repair)).setChecked(true);
        click(issues, R.id.bt_proceed);
        // Three ticked reasons with their numbers filled are refused, and the screen stays open.
        assertEquals("Max Select IssueModel 2", ShadowToast.getTextOfLatestToast());
        assertFalse(issues.isFinishing());
    }

    @Test
    public void notRepairAloneIsShownInTheIssueList() {
        Activity detail = openRequest("SR-1002");
        rowWith(detail.findViewById(R.id.rv_issues), "DL1RT2210").performClick();
        Intent asked = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity issues = start(asked);
        ((CheckBox) issues.findViewById(R.id.cb_not_repair)).setChecked(true);
        click(issues, R.id.bt_proceed);
        shadowOf(detail).receiveResult(asked, shadowOf(issues).getResultCode(), shadowOf(issues).getResultIntent());
        // Not Repair on its own gives a single row with just its label.
        assertEquals("[Not Repair\n]", rows(detail.findViewById(R.id.issue_recyclerView)).toString());
    }

    @Test
    public void notRepairSendsEveryTickedReason() {
        Activity detail = openRequest("SR-1002");
        rowWith(detail.findViewById(R.id.rv_issues), "DL1RT2210").performClick();
        Activity issues = start(shadowOf(detail).getNextStartedActivityForResult().intent);
        // The views under these three ids are ticked as checkboxes; the sent JSON must then carry
        // their labels as vehicle_no and tracker_id.
        for (int id : new int[]{R.id.cb_not_repair, R.id.et_not_repair_vehicle_no, R.id.et_not_repair_tracker_no_}) {
            ((CheckBox) issues.findViewById(id)).setChecked(true);
        }
        click(issues, R.id.bt_proceed);
        // The result intent carries the recorded work as JSON text in the JSONARRAY extra.
        String sent = shadowOf(issues).getResultIntent().getStringExtra("JSONARRAY");
        assertTrue(sent, sent.contains("\"vehicle_no\":\"Vehicle Number\"") && sent.contains("\"tracker_id\":\"Tracker Number\""));
    }

    @Test
    public void recycledCardOfAResolvedRequestOpensNothingAndIssuesTravelInAParcel() {
        Activity list = open(login("tech1", "tech123"), R.id.cv_service_request);
        RecyclerView pending = tab(list, 0), completed = tab(list, 1);
        // One view holder is bound first with pending data and then with completed data, the way a
        // recycled card is reused.
        RecyclerView.ViewHolder card = completed.getAdapter().createViewHolder(completed, 0);
        ((ServiceAdapter) pending.getAdapter()).onBindViewHolder(card, 0);
        ((ServiceAdapter) completed.getAdapter()).onBindViewHolder(card, 0);
        // After the completed bind, the click must start nothing, so that bind has to replace the
        // pending card's click handling.
        card.itemView.findViewById(R.id.cardView).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());

        TaskResponse.ServiceRequest request = new TaskResponse.ServiceRequest();
        TaskResponse.VehicleIssue issue = new TaskResponse.VehicleIssue();
        issue.vehicle_no = "DL1RT2210";
        request.vehicleIssuesList = new ArrayList<>(List.of(issue));
        Bundle state = new Bundle();
        state.putParcelable("request", request);
        Parcel parcel = Parcel.obtain();
        // Sends the request and its issue list through a real Parcel round trip, the path it takes
        // as a parcelable extra.
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel to the start so the Bundle is read from where it was written.
        parcel.setDataPosition(0);
        // The class loader is needed to recreate the app's own Parcelable type from the parcel.
        Bundle read = parcel.readBundle(TaskResponse.ServiceRequest.class.getClassLoader());
        assertEquals("DL1RT2210", read.<TaskResponse.ServiceRequest>getParcelable("request").vehicleIssuesList.get(0).vehicle_no);
    }

    @Test
    public void secondSubmitOfAResolvedRequestShowsTheServersMessage() {
        Activity first = openRequest("SR-1001");
        // Two detail screens are open on the same ticket before either submits.
        Activity second = openRequest("SR-1001");
        submit(first, "Done");
        waitFor(first::isFinishing);
        // The second submit reaches the server after the first resolved the ticket, so the
        // server's refusal text is shown and the screen stays open.
        submit(second, "Done again");
        waitFor(() -> "Service request is already resolved".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
    }

    @Test
    public void submitAnsweredWithAnErrorStatusShowsAMessage() {
        Activity detail = openRequest("SR-1001");
        // The detail has already loaded, so only the submit is sent to the failing path.
        System.setProperty("api.base_url", server.baseUrl() + "gone/");  // the stand-in answers 404 there
        submit(detail, "Done");
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void unreachableServerShowsAMessage() {
        Activity home = login("tech1", "tech123");
        // Stopped after login, so only the list load fails.
        server.stop();
        open(home, R.id.cv_service_request);
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
    }
}
