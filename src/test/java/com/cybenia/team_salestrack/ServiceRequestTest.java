package com.cybenia.team_salestrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.new_team_track.ServiceDetailActivity;
import com.cybenia.team_salestrack.team_track.dashboard.OtherIssuesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ServiceRequestTest extends AppTest {

    /** The texts of each row the list shows, after a layout pass. */
    static List<String> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(texts(rv.getChildAt(i)));
        return out;
    }

    /** The rows of tab i (0 = pending, 1 = completed / history) once its answer has arrived. */
    static List<String> tab(Activity host, int i) {
        Fragment f = ((AppCompatActivity) host).getSupportFragmentManager().getFragments().get(i);
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter() != null || f.getView().findViewById(R.id.ll_noDataFound).getVisibility() == View.VISIBLE);
        return rv.getVisibility() == View.VISIBLE ? rows(rv) : new ArrayList<>();
    }

    static View rowWith(RecyclerView rv, String text) {
        for (int i = 0; i < rows(rv).size(); i++) if (rows(rv).get(i).contains(text)) return rv.getChildAt(i);
        throw new AssertionError(text + " not in " + rows(rv));
    }

    Activity serviceList() {
        Activity home = login("tech1", "tech123");
        click(home, R.id.cv_service_request);
        return next(home);
    }

    @Test
    public void pendingAndCompletedTabs() {
        Activity list = serviceList();
        System.out.println(tab(list, 0));
        System.out.println(tab(list, 1));
    }
}
