/*
 * Loads the user's notifications from the server into a vertical RecyclerView and logs the device
 * location while the screen is open. onCreate binds views, starts location updates with this
 * activity as the listener, and sends the notification request behind a progress dialog that
 * cannot be cancelled. The Retrofit callback either fills the list or shows a toast, and dismisses
 * the dialog on every path. Each time the screen resumes, it asks to enable GPS if GPS is off. The
 * first location fix is sent to the server as a logger entry.
 */
package com.cybenia.team_salestrack.new_team_track;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.NotificationResponse;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity implements LocationUpdateInterface {

    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.rv_notification)
    RecyclerView rvNotification;

    private LocationManager locationManager;
    private boolean isNetworkEnabled;

    private ProgressDialog progressDialog;

    public static double userLatitude;
    public static double userLongitude;

    private Boolean isGPSEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        ButterKnife.bind(this);

        LocationUpdateUtility.locationUpdate(this, this, true);

        tvLabel.setText("Notification");

        // Must be set here because onResume, which runs after onCreate, reads it in turnGPSOn.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        getNotificationData();

        // This screen reuses a header layout that has a logout area, which is hidden here.
        rlLogout.setVisibility(View.GONE);
    }

    /**
     * Each call builds a new adapter and layout manager. Nested scrolling is turned off so the
     * list does not take scroll gestures separately from an enclosing scrolling container.
     */
    private void setNotificationView(List<NotificationResponse.Notifications> notificationsList) {
        NotificationAdapter notificationAdapter = new NotificationAdapter(this, notificationsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvNotification.setLayoutManager(layoutManager);
        rvNotification.setNestedScrollingEnabled(false);
        rvNotification.setItemAnimator(new DefaultItemAnimator());
        rvNotification.setAdapter(notificationAdapter);
    }

    private void getNotificationData() {
        // Created anew for each request and made non-cancelable, so the user waits until the
        // callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        HashMap<String, String> map = new HashMap<>();
        // The request body has a single key, user_id, taken from the stored "USERID" value.
        map.put("user_id", Utility.getData(this, "USERID"));
        Call<NotificationResponse> call = appMethods.getNotification(map);
        call.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                // Only HTTP 200 counts as a reply. Any other code, and any status other than
                // "success" (compared ignoring case), shows the same generic toast.
                if (response.code() == 200) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        if (response.body().getNotificationList().size() > 0) {
                            setNotificationView(response.body().getNotificationList());
                            hideDialog();

                        } else {
                            hideDialog();
                        }
                    } else {
                        Toast.makeText(NotificationActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        hideDialog();
                    }

                } else {
                    Toast.makeText(NotificationActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    hideDialog();
                }

            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                t.printStackTrace();
                hideDialog();
                Toast.makeText(NotificationActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                Log.e("New Service Fragment", "message for failure = " + t.getLocalizedMessage());
            }
        });
    }

    /*hides the dialog if its is showing*/
    private void hideDialog() {
        // progressDialog is null only if this runs before getNotificationData. Dismissing only
        // while the dialog is showing avoids acting on a dialog that is already closed.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        }
    }

    @OnClick(R.id.rl_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /*checking if the GPS is on or off*/
        turnGPSOn();
    }

    /*function to enable GPS if its currently turned off*/
    @SuppressWarnings("deprecation")
    private void turnGPSOn() {
        // Because this runs on every resume, the check repeats when the user comes back to the
        // screen, for example after answering the location prompt.
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGPSEnabled) {
            new Utility(this).enableLoc(this);
        }
    }

    @Override
    public void updateLocation(double latitude, double longitude) {
        /*send user location logger to server*/
        Utility.sendLocationLogger(this, latitude, longitude, "Notification Screen");
        // Stopping right after sending means one logger entry per location fix that arrives before
        // updates stop, rather than a continuous stream.
        LocationUpdateUtility.stopLocationUpdates(this);
    }

    @Override
    protected void onDestroy() {
        // Stopped again here for the case where no fix arrived before the screen closed, so
        // updates do not outlive the activity.
        LocationUpdateUtility.stopLocationUpdates(this);
        super.onDestroy();
    }
}
