package com.cybenia.team_salestrack;

import static com.cybenia.team_salestrack.ServiceRequestTest.open;
import static com.cybenia.team_salestrack.ServiceRequestTest.rowWith;
import static com.cybenia.team_salestrack.ServiceRequestTest.tab;
import static com.cybenia.team_salestrack.ServiceRequestTest.tickets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.team_track.dashboard.PaymentDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PaymentRequestTest extends AppTest {

    private Activity openPayment(String ticket, int tab) {
        Activity list = open(login("tech1", "tech123"), R.id.cv_payment_request);
        rowWith(tab(list, tab), ticket).performClick();
        return next(list);
    }

    private static void collect(Activity detail, String remark) {
        ((EditText) detail.findViewById(R.id.et_remark)).setText(remark);
        click(detail, R.id.tv_collect);
    }

    @Test
    public void pendingAndHistoryTabs() {
        Activity list = open(login("tech1", "tech123"), R.id.cv_payment_request);
        assertEquals("[PR-3003, PR-3001]", tickets(tab(list, 0)));
        assertEquals("[PR-3002]", tickets(tab(list, 1)));
        assertTrue(ServiceRequestTest.rows(tab(list, 0)).get(1).contains("Kapoor Logistics\nLocation : Okhla Phase 2, New Delhi\n"));
    }

    @Test
    public void rowOpensTheDetailAndCollectingResolvesIt() {
        Activity detail = openPayment("PR-3003", 0);
        assertEquals(PaymentDetailActivity.class, detail.getClass());
        assertTrue(screenTexts(detail).contains("Client Name : Sharma Motors\nTicket No : PR-3003\n"));
        collect(detail, "Cash collected");
        waitFor(detail::isFinishing);
        Activity list = open(login("tech1", "tech123"), R.id.cv_payment_request);
        assertEquals("[PR-3001]", tickets(tab(list, 0)));
        assertEquals("[PR-3003, PR-3002]", tickets(tab(list, 1)));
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
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_collect_section).getVisibility());
    }

    // --- rules and error paths ---

    @Test
    public void emptyRemarkIsRefusedAndResolvedOnesCannotBeCollected() {
        Activity detail = openPayment("PR-3001", 0);
        collect(detail, " ");
        assertEquals("Please fill the blank fields", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        Activity resolved = openPayment("PR-3002", 1);
        assertTrue(screenTexts(resolved).contains("Resolved"));
        assertEquals(View.GONE, resolved.findViewById(R.id.ll_collect_section).getVisibility());
    }

    @Test
    public void secondCollectShowsTheServersMessage() {
        Activity first = openPayment("PR-3001", 0);
        Activity second = openPayment("PR-3001", 0);
        collect(first, "Cash");
        waitFor(first::isFinishing);
        collect(second, "Cash again");
        waitFor(() -> "Payment is already collected".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
    }
}
