package com.cybenia.team_salestrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.managment.team_report.ui.ReportDashboardActivity;

import org.junit.Test;

public class ReportsTest extends AppTest {

    private Activity dashboard() {
        Activity home = login("head1", "head123");
        click(home, R.id.fabPresentSection);
        return next(home);
    }

    private static RecyclerView laidOut(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    @Test
    public void explore() {
        Activity d = dashboard();
        assertEquals(ReportDashboardActivity.class, d.getClass());
        waitFor(() -> screenTexts(d).contains("Present :"));
        RecyclerView rv = laidOut(d.getWindow().getDecorView(), R.id.rcvMainRecyclerView);
        System.out.println("SCREEN\n" + texts(rv));
        rv.getChildAt(1).findViewById(R.id.llAttendanceReport).performClick();
        Activity r = next(d);
        waitFor(() -> ((RecyclerView) r.findViewById(R.id.rcvMainRecyclerView)).getAdapter() != null);
        System.out.println("REPORT\n" + texts(laidOut(r.getWindow().getDecorView(), R.id.rcvMainRecyclerView)) + "\n--\n" + screenTexts(r));
    }
}
