/*
 * Robolectric tests for a technician's payment request screens reuse ServiceRequestTest's static
 * helpers to open the tile from the home screen, read each tab's ticket numbers and find rows.
 * Several tests replace the server's getPaymentRequest answer with canned JSON to force empty or
 * malformed replies. They pass null before a pause and resume, after which the normal rows are
 * expected back.
 */
package com.cybenia.team_salestrack;

import static com.cybenia.team_salestrack.ServiceRequestTest.dialogsCloseWhenResumedOrLeftBeforeTheAnswer;
import static com.cybenia.team_salestrack.ServiceRequestTest.dialogsClosedSince;
import static com.cybenia.team_salestrack.ServiceRequestTest.empty;
import static com.cybenia.team_salestrack.ServiceRequestTest.open;
import static com.cybenia.team_salestrack.ServiceRequestTest.rowWith;
import static com.cybenia.team_salestrack.ServiceRequestTest.tab;
import static com.cybenia.team_salestrack.ServiceRequestTest.tickets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.team_track.dashboard.PaymentActivity;
import com.cybenia.team_salestrack.team_track.dashboard.PaymentDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class PaymentRequestTest extends AppTest {

    /**
     * Tab 0 holds pending requests and tab 1 holds history, matching the lists checked below.
     */
    private Activity openPayment(String ticket, int tab) {
        Activity list = open(login("tech1", "tech123"), R.id.cv_payment_request);
        rowWith(tab(list, tab), ticket).performClick();
        return next(list);
    }

    @Test
    public void pendingAndHistoryTabs() {
        Activity list = open(login("tech1", "tech123"), R.id.cv_payment_request);
        // Pending tickets are expected newest number first, PR-3003 before PR-3001.
        assertEquals("[PR-3003, PR-3001]", tickets(tab(list, 0)));
        assertEquals("[PR-3002]", tickets(tab(list, 1)));
        assertTrue(ServiceRequestTest.rows(tab(list, 0)).get(1).contains("Kapoor Logistics\nLocation : Okhla Phase 2, New Delhi\n"));
    }

    @Test
    public void rowOpensTheDetail() {
        Activity detail = openPayment("PR-3003", 0);
        assertEquals(PaymentDetailActivity.class, detail.getClass());
        assertTrue(screenTexts(detail).contains("Client Name : Sharma Motors\nTicket No : PR-3003\n"));
    }

    @Test
    public void notificationOpensItsPaymentRequest() {
        Activity notes = open(login("tech1", "tech123"), R.id.cv_notification);
        RecyclerView rv = notes.findViewById(R.id.rv_notification);
        waitFor(() -> rv.getAdapter() != null);
        rowWith(rv, "PR-3001").performClick();
        Activity detail = next(notes);
        waitFor(() -> screenTexts(detail).contains("Ticket No : PR-3001"));
        assertTrue(screenTexts(detail).contains("₹ 2500\nUnresolved\n"));
    }

    @Test
    public void aRefreshWithRowsShowsThemAgain() {
        login("tech1", "tech123");
        // A reply whose only request is Cancelled leaves both tabs empty.
        server.answer("getPaymentRequest", "{\"status\":\"success\",\"payment_collection\":[{\"request_status\":\"Cancelled\"}]}");
        ActivityController<PaymentActivity> c = Robolectric.buildActivity(PaymentActivity.class).setup();
        waitFor(() -> empty(c.get(), 0) && empty(c.get(), 1));
        server.answer("getPaymentRequest", null);
        c.pause().resume();
        waitFor(() -> !empty(c.get(), 0) && !empty(c.get(), 1));
        // After rows return, both tab lists must be visible again, not left hidden from the empty
        // state.
        assertEquals(View.VISIBLE, tab(c.get(), 0).getVisibility());
        assertEquals(View.VISIBLE, tab(c.get(), 1).getVisibility());
    }

    @Test
    public void answerWithoutListOrStatusClosesTheDialog() {
        login("tech1", "tech123");
        // Counting the dialogs already shown lets dialogsClosedSince check only those opened by
        // this screen.
        int from = ShadowDialog.getShownDialogs().size();
        // A reply with neither a status nor a list must still close the loading dialog and show
        // the error toast.
        server.answer("getPaymentRequest", "{}");
        ActivityController<PaymentActivity> c = Robolectric.buildActivity(PaymentActivity.class).setup();
        waitFor(() -> dialogsClosedSince(from) && "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // A list holding an empty object but no status is the second malformed case. Its dialog
        // must close too.
        server.answer("getPaymentRequest", "{\"payment_collection\":[{}]}");
        c.pause().resume();
        waitFor(() -> dialogsClosedSince(from));
    }

    @Test
    public void dialogsCloseWhenTheScreenIsResumedOrLeftBeforeTheAnswer() throws IOException {
        login("tech1", "tech123");
        dialogsCloseWhenResumedOrLeftBeforeTheAnswer(PaymentActivity.class);
    }
}
