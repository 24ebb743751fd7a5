/*
 * Binds a list of notification records into rows of the row_notification layout, each showing a
 * formatted creation date, the message, and an icon and background colour chosen from the
 * notification type. onCreateViewHolder inflates a row and caches its views in
 * NotificationViewHolder. onBindViewHolder fills those views and attaches a click listener; for
 * service and payment requests, the listener opens the matching detail screen with the
 * notification's id under Keys.REQUEST_ID. The list is stored as given, so getItemCount follows
 * whatever the caller later does to it.
 */
package com.cybenia.team_salestrack.new_team_track;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.models.NotificationResponse;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.cybenia.team_salestrack.team_track.dashboard.PaymentDetailActivity;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied. Each item needs a non-null notification type, because
     * onBindViewHolder switches on it and a switch on a null String throws NullPointerException.
     */
    private final List<NotificationResponse.Notifications> notificationList;

    public NotificationAdapter(Context context, List<NotificationResponse.Notifications> notificationList) {
        this.context = context;
        this.notificationList = notificationList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself. Passing parent
        // still lets the row's layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.row_notification, parent, false);
        return new NotificationViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NotificationViewHolder viewHolder = (NotificationViewHolder) holder;

        viewHolder.tvDate.setText(Utility.getDateNotificationFormat(notificationList.get(position).getCreated_at()));
        viewHolder.tvMsg.setText(notificationList.get(position).getMsg());

        // Each known type gets its own drawable and colour; for example "attendance" gets the
        // attendance icon on icon_purple. Any unlisted type falls through to default and looks
        // exactly like a service request.
        switch (notificationList.get(position).getNotification_type()) {
            case "service_request":
                viewHolder.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.service_request));
                viewHolder.rlBg.setBackgroundColor(ContextCompat.getColor(context, R.color.icon_red));
                break;
            case "payment_request":
                viewHolder.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.payment_request));
                viewHolder.rlBg.setBackgroundColor(ContextCompat.getColor(context, R.color.icon_blue));
                break;
            case "attendance":
                viewHolder.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.attendance));
                viewHolder.rlBg.setBackgroundColor(ContextCompat.getColor(context, R.color.icon_purple));
                break;

            case "install_request":
                viewHolder.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.new_installation_dash));
                viewHolder.rlBg.setBackgroundColor(ContextCompat.getColor(context, R.color.icon_green));
                break;

            default:
                viewHolder.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.service_request));
                viewHolder.rlBg.setBackgroundColor(ContextCompat.getColor(context, R.color.icon_red));
                break;

        }

        // The listener is replaced on every bind, so a recycled row does not keep the previous
        // item's action; it uses the position captured for this bind.
        viewHolder.ll_notificationClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("request id==>",notificationList.get(position).request_id+"     "+notificationList.get(position).getNotification_type());
                // Only service_request and payment_request lead anywhere; attendance,
                // install_request and every other type only log. The notification's id goes under
                // Keys.REQUEST_ID, and ServiceDetailActivity reads any value other than "0" as a
                // notification id.
                switch (notificationList.get(position).getNotification_type()) {
                    case "service_request":
                        Intent intent = new Intent(context, ServiceDetailActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the adapter's
                        // context is not an Activity, such as an application context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(Keys.REQUEST_ID, notificationList.get(position).id);

                        context.startActivity(intent);

                        break;
                    case "payment_request":
                        Intent intent2 = new Intent(context, PaymentDetailActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra(Keys.REQUEST_ID, notificationList.get(position).id);

                        context.startActivity(intent2);

                        break;
                }

            }
        });



    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    /**
     * Looks up each row's views once per inflation, so later binds reuse them instead of calling
     * findViewById again.
     */
    private class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView tvticketNo, tvDate, tvMsg;
        RelativeLayout rlBg;
        ImageView ivIcon;
        LinearLayout ll_notificationClick;

        public NotificationViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.tv_date);
            tvMsg = view.findViewById(R.id.tv_msg);
            tvticketNo = view.findViewById(R.id.tv_ticket_no);
            rlBg = view.findViewById(R.id.rl_bg);
            ivIcon = view.findViewById(R.id.iv_icon);
            ll_notificationClick=view.findViewById(R.id.ll_notificationClick);
        }
    }
}
