/*
 * Shows the details of one payment request: client name, ticket number, date, location, amount and
 * status. A request handed over in the intent is shown at once. Otherwise the screen makes two
 * network calls in a row: first it fetches the user's notifications to find the one whose id was
 * passed and read the request id it carries, then it fetches the user's payment requests and shows
 * the one with that id. Each call shows a blocking progress dialog that its callback hides before
 * going on, and any miss or error ends in a toast. Location is logged once under the screen's
 * name.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.NotificationResponse;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.cybenia.team_salestrack.team_track.dashboard.model.PaymentResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one payment request, given as the "payment_request" extra (from the list) or named by the
 * notification whose id comes as the REQUEST_ID extra.
 */
public class PaymentDetailActivity extends AppCompatActivity implements LocationUpdateInterface {

    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.tv_client_name)
    TextView tvClientName;
    @BindView(R.id.tv_ticket_no)
    TextView tvTicketNo;
    @BindView(R.id.tv_request_date)
    TextView tvRequestDate;
    @BindView(R.id.tv_complete_address)
    TextView tvAddress;
    @BindView(R.id.tv_payment_amount)
    TextView tvAmount;
    @BindView(R.id.tv_payment_status)
    TextView tvStatus;

    /**
     * Replaced with a new dialog on each showDialog call, so hideDialog only ever dismisses the
     * most recent one; null until the first network call.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        ButterKnife.bind(this);

        LocationUpdateUtility.locationUpdate(this, this, true);
        tvLabel.setText("Payment Details");
        rlLogout.setVisibility(View.GONE);

        // A request passed from the list takes priority. Only when that extra is absent does the
        // screen fall back to looking the request up from a notification id.
        PaymentResponse.PaymentCollection payment = getIntent().getParcelableExtra("payment_request");
        if (payment != null) {
            setPaymentData(payment);
        } else {
            // If REQUEST_ID is also absent, the id is null, no notification id equals null, and
            // the lookup ends with the not-found toast.
            getNotificationRequest(getIntent().getStringExtra(Keys.REQUEST_ID));
        }
    }

    /**
     * Finds the notification in the user's notifications and loads the payment request it names.
     */
    private void getNotificationRequest(String notificationId) {
        showDialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", Utility.getData(this, "USERID"));
        ApiClient.getClient().create(AppMethods.class).getNotification(hashMap).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                hideDialog();
                // A non-200 code, an empty body, or a status other than success (compared ignoring
                // case) each counts as an error. A success with no matching notification gets its
                // own toast below.
                if (response.code() == 200 && response.body() != null && "success".equalsIgnoreCase(response.body().status)) {
                    for (NotificationResponse.Notifications notification : response.body().getNotificationList()) {
                        if (notification.id.equals(notificationId)) {
                            // The dialog was hidden above before this call opens a new one, so the
                            // two dialogs never overlap. The return ends the loop and skips the
                            // not-found toast.
                            getPaymentRequest(notification.request_id);
                            return;
                        }
                    }
                    // Reached when the list has no entry with the given id, including when the
                    // list is empty.
                    Toast.makeText(PaymentDetailActivity.this, "Payment request not found", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PaymentDetailActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                hideDialog();
                Utility.failureMessage(PaymentDetailActivity.this, t);
            }
        });
    }

    private void setPaymentData(PaymentResponse.PaymentCollection payment) {
        // A missing request_status shows as Unresolved. Other fields are formatted as they come,
        // so a null name, for example, reads as Client Name : null.
        String status = payment.getRequest_status() == null ? "Unresolved" : payment.getRequest_status();
        tvClientName.setText(String.format("Client Name : %s", payment.getName()));
        tvTicketNo.setText(String.format("Ticket No : %s", payment.getTicket_no()));
        tvRequestDate.setText(String.format("Date :- %s", Utility.dateFormat(payment.getRequest_date())));
        tvAddress.setText(String.format("Location : %s", payment.getAddress()));
        // The amount is already text and is placed after the currency string from resources with
        // one space; an amount of 500 shows as that string, a space, then 500.
        tvAmount.setText(String.format("%s %s", getString(R.string.Rs), String.valueOf(payment.getAmount())));
        tvStatus.setText(status);
    }

    /**
     * Loads the user's payment requests and shows the one with the given id.
     */
    private void getPaymentRequest(String requestId) {
        showDialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", Utility.getData(this, "USERID"));
        ApiClient.getClient().create(AppMethods.class).getPaymentRequest(hashMap).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                hideDialog();
                if (response.code() == 200 && response.body() != null && "success".equalsIgnoreCase(response.body().status)) {
                    for (PaymentResponse.PaymentCollection payment : response.body().payment_collection) {
                        // Compares the ids as exact text, so 42 matches 42 but not 042 or 42 with
                        // a trailing space.
                        if (String.valueOf(payment.id).equals(requestId)) {
                            setPaymentData(payment);
                            return;
                        }
                    }
                    // Reached when no request in the list carries the id, including an empty list.
                    Toast.makeText(PaymentDetailActivity.this, "Payment request not found", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PaymentDetailActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                hideDialog();
                Utility.failureMessage(PaymentDetailActivity.this, t);
            }
        });
    }

    private void showDialog() {
        // A fresh, non-cancellable dialog each time, so the back key cannot close it while a
        // request runs; only hideDialog closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
    }

    private void hideDialog() {
        // Guards against a call before any dialog exists or after the dialog was already
        // dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @OnClick(R.id.rl_back)
    public void onBack() {
        finish();
    }

    @Override
    public void updateLocation(double latitude, double longitude) {
        Utility.sendLocationLogger(this, latitude, longitude, "Payment Details Screen");
        // Stopping after the first fix means this screen logs a single location each time it is
        // created.
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
