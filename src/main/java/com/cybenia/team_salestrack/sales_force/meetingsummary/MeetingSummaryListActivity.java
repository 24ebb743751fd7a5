/*
 * Loads the user's meeting summaries once in onCreate and shows them in a list, or a no-data
 * message when the reply holds none. A progress dialog that cannot be cancelled covers the request
 * and is dismissed in both the response and failure callbacks. The screen title and the back
 * action are set by hand through findViewById.
 */
package com.cybenia.team_salestrack.sales_force.meetingsummary;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.adapter.MeetingSummaryAdapter;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.response.MeetingSummaryListResponse;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's meeting summaries (drawer entry of MeetingsActivity); each row expands to its
 * details and products.
 */
public class MeetingSummaryListActivity extends AppCompatActivity {

    private RecyclerView rvMeetingSummary;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_summary_list);
        rvMeetingSummary = findViewById(R.id.rv_meeting_summary);
        tvNoData = findViewById(R.id.tv_no_data);
        ((TextView) findViewById(R.id.tv_label)).setText("Meeting Summary");
        // Back only finishes this screen, returning to whichever screen opened it.
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getMeetingSummaryList();
    }

    private void getMeetingSummaryList() {
        // The dialog is a local that both callbacks capture, which they can do because it is never
        // reassigned.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.please_wait));
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", Utility.getData(this, "USERID"));
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        appMethods.getMeetingSummaryList(map).enqueue(new Callback<MeetingSummaryListResponse>() {
            @Override
            public void onResponse(Call<MeetingSummaryListResponse> call, Response<MeetingSummaryListResponse> response) {
                dialog.dismiss();
                // In Retrofit, body() is null for non-2xx replies, so those replies land in the
                // no-data branch just as a null or empty summary list does.
                if (response.body() != null && response.body().getSummary() != null && !response.body().getSummary().isEmpty()) {
                    tvNoData.setVisibility(View.GONE);
                    // The layout manager and adapter are set only once data has arrived; on an
                    // empty reply the list keeps no adapter.
                    rvMeetingSummary.setLayoutManager(new LinearLayoutManager(MeetingSummaryListActivity.this));
                    rvMeetingSummary.setAdapter(new MeetingSummaryAdapter(MeetingSummaryListActivity.this, response.body().getSummary()));
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<MeetingSummaryListResponse> call, Throwable t) {
                // On a network failure the no-data view keeps whatever visibility the layout gave
                // it, and only the failure message appears.
                dialog.dismiss();
                Utility.failureMessage(MeetingSummaryListActivity.this, t);
            }
        });
    }
}
