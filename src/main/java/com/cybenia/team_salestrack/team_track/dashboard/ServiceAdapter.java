/*
 * Shows either payment-collection rows or service-request rows in a RecyclerView, with the mode
 * fixed by the isFromPayment flag passed to the constructor. The flag picks the row layout and
 * holder in onCreateViewHolder, the list that onBindViewHolder reads, and the list getItemCount
 * measures, so only one of the two lists is ever shown. Callers fill that list through
 * addServiceData or addPaymentData. Neither method notifies the adapter, so the caller must
 * refresh the RecyclerView afterwards. Tapping a payment card opens PaymentDetailActivity with the
 * item as a Parcelable extra, and tapping an unresolved service card opens ServiceDetailActivity
 * with the item's ticket number.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.ServiceDetailActivity;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.DateFormatUtils;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.cybenia.team_salestrack.team_track.dashboard.model.PaymentResponse;
import com.cybenia.team_salestrack.team_track.dashboard.model.TaskResponse;

import java.util.ArrayList;

public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used to inflate rows, resolve colors and strings, and start the detail activities from click
     * listeners.
     */
    private final Context context;
    /**
     * Both lists start empty, so getItemCount returns 0 until data is added; only the list that
     * matches isFromPayment is ever read.
     */
    private ArrayList<TaskResponse.ServiceRequest> serviceList = new ArrayList<>();
    private ArrayList<PaymentResponse.PaymentCollection> paymentList = new ArrayList<>();

    /**
     * Set once in the constructor and never changed, which keeps the holder type made in
     * onCreateViewHolder matching the cast in onBindViewHolder.
     */
    private boolean isFromPayment;

    public ServiceAdapter(Context context, boolean isFromPayment) {
        this.context = context;
        this.isFromPayment = isFromPayment;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is only one view type, so every row in one adapter uses the same layout:
        // row_service_new with ServiceViewHolder, or row_service_adapter with PaymentViewHolder.
        if (!isFromPayment) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_service_new, parent, false);
            return new ServiceViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.row_service_adapter, parent, false);
            return new PaymentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (isFromPayment) {
            // This cast only succeeds because onCreateViewHolder built a PaymentViewHolder under
            // the same flag.
            final PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;

            paymentViewHolder.tvClientName.setText(String.format("Client Name : %s", paymentList.get(position).getName()));
            paymentViewHolder.tvDate.setText(String.format("Date :- %s", Utility.dateFormat(paymentList.get(position).getRequest_date())));
            paymentViewHolder.tvLocation.setText(String.format("Location : %s", paymentList.get(position).getAddress()));
            paymentViewHolder.tvPaymentStatus.setText(paymentList.get(position).getStatus());
            paymentViewHolder.tvTicketNo.setText(String.format("Ticket No : %s", paymentList.get(position).getTicket_no()));
            // The amount is prefixed by the R.string.Rs resource and a space; for example, an
            // amount of 250 is shown as that string, a space and "250".
            paymentViewHolder.tvPaymentAmount.setText(String.format("%s %s", context.getString(R.string.Rs), String.valueOf(paymentList.get(position).getAmount())));
            String id = String.valueOf(paymentList.get(position).id);

            // The listener is replaced on every bind, so a recycled card opens the item it
            // currently shows.
            paymentViewHolder.cvPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent i = new Intent(context, PaymentDetailActivity.class);
                    // The cast requires PaymentCollection to implement Parcelable; if it does not,
                    // a ClassCastException is thrown on tap.
                    i.putExtra("payment_request", (Parcelable) paymentList.get(position));
                    context.startActivity(i);
                }
            });

            // The badge color follows request_status. "Resolved" in any case gives payment_green.
            // Any other non-null value gives payment_yellow and is shown as written. Null gives
            // grey with the text "Pending"; for example, "resolved" shows green with the text
            // "resolved".
            if (paymentList.get(position).getRequest_status() != null) {

                if (paymentList.get(position).getRequest_status().equalsIgnoreCase("Resolved")) {

                    paymentViewHolder.cvPaymentStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.payment_green));

                } else {
                    paymentViewHolder.cvPaymentStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.payment_yellow));
                }

                paymentViewHolder.tvPaymentStatus.setText(paymentList.get(position).getRequest_status());
            } else {

                paymentViewHolder.tvPaymentStatus.setText("Pending");
                paymentViewHolder.cvPaymentStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.grey));
            }
        } else {

            final ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;

            serviceViewHolder.tvLocation.setText(serviceList.get(position).getLocation());

            // The complaint date comes from the first vehicle issue's created_at and is set only
            // when at least one issue exists. getVehicleIssuesList() must not return null, since
            // size() is called on it.
            if (serviceList.get(position).getVehicleIssuesList().size() > 0) {
                serviceViewHolder.tvComplaintDate.setText(DateFormatUtils.dateFormate(serviceList.get(position).getVehicleIssuesList().get(0).getCreated_at()));
            }

            serviceViewHolder.tvMobileNo.setText(serviceList.get(position).getPhone());
            serviceViewHolder.tvServiceDate.setText(DateFormatUtils.serviceRequestDateFormat(serviceList.get(position).getIssue_date()));
            serviceViewHolder.tvTicketNo.setText(String.format("Ticket No : %s", serviceList.get(position).getTicket_no()));
            // The count is the number of vehicle issues on the request; for example, three issues
            // show "3".
            serviceViewHolder.tvVehicleCount.setText(String.valueOf(serviceList.get(position).getVehicleIssuesList().size()));

            serviceViewHolder.cvService.setOnClickListener(null);
            if (serviceList.get(position).getRequest_status() != null) {

                // A listener is only attached when the status is non-null and not "Resolved"; a
                // recycled card's earlier listener is cleared just above.
                if (!serviceList.get(position).getRequest_status().equalsIgnoreCase("Resolved")) {
                    serviceViewHolder.cvService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(context, ServiceDetailActivity.class);
                            // The extra named "service_id" carries the ticket number, which
                            // ServiceDetailActivity receives as its key.
                            intent.putExtra("service_id", serviceList.get(position).getTicket_no());
                            context.startActivity(intent);

                        }
                    });
                }
            }
        }
    }

    /**
     * Replaces the service rows with newData, which must not be null because addAll would throw.
     * Call notifyDataSetChanged afterwards for the change to appear.
     */
    public void addServiceData(ArrayList<TaskResponse.ServiceRequest> newData) {

        if (!serviceList.isEmpty())
            serviceList.clear();

        serviceList.addAll(newData);
    }

    /**
     * Replaces the payment rows the same way; newData must be non-null, and the adapter must be
     * notified afterwards.
     */
    public void addPaymentData(ArrayList<PaymentResponse.PaymentCollection> newData) {

        if (!paymentList.isEmpty())
            paymentList.clear();

        paymentList.addAll(newData);
    }

    /**
     * The count follows the same flag as binding, so positions passed to onBindViewHolder index
     * the list that was measured.
     */
    @Override
    public int getItemCount() {
        if (isFromPayment) {
            return paymentList.size();
        } else {
            return serviceList.size();
        }
    }

    /**
     * Holds the views of a row_service_new row. cvService is the card whose click listener is
     * cleared and possibly reset on each bind.
     */
    public class ServiceViewHolder extends RecyclerView.ViewHolder {

        CardView cvService;
        TextView tvServiceDate;
        TextView tvTicketNo;
        TextView tvMobileNo;
        TextView tvLocation;
        TextView tvComplaintDate;
        TextView tvVehicleCount;

        private ServiceViewHolder(View itemView) {
            super(itemView);


            tvLocation = itemView.findViewById(R.id.tv_location);
            tvComplaintDate = itemView.findViewById(R.id.tv_complaint_date);
            tvServiceDate = itemView.findViewById(R.id.tv_service_date);
            tvVehicleCount = itemView.findViewById(R.id.tv_vehicle_count);
            tvTicketNo = itemView.findViewById(R.id.tv_ticket_no);
            tvMobileNo = itemView.findViewById(R.id.tv_mobile_no);
            cvService = itemView.findViewById(R.id.cardView);
        }
    }

    /**
     * Holds the views of a row_service_adapter row. cvPayment is the tappable card, and
     * cvPaymentStatus is the colored badge behind the status text.
     */
    public class PaymentViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlBg;
        TextView tvPaymentAmount;
        TextView tvPaymentStatus;
        TextView tvClientName;
        TextView tvTicketNo;
        TextView tvLocation;
        TextView tvDate;

        CardView cvPaymentStatus;
        CardView cvPayment;

        public PaymentViewHolder(View itemView) {
            super(itemView);

            rlBg = itemView.findViewById(R.id.rl_bg);
            tvTicketNo = itemView.findViewById(R.id.tv_ticket_no);
            tvPaymentStatus = itemView.findViewById(R.id.tv_payment_status);
            tvClientName = itemView.findViewById(R.id.tv_client_name);
            tvLocation = itemView.findViewById(R.id.tv_location);
            tvPaymentAmount = itemView.findViewById(R.id.tv_payment_amount);
            tvDate = itemView.findViewById(R.id.tv_date);
            cvPayment = itemView.findViewById(R.id.cv_payment);
            cvPaymentStatus = itemView.findViewById(R.id.cv_payment_status);
        }
    }
}
