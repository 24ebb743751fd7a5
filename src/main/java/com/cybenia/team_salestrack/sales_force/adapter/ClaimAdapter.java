/*
 * Lists meetings that a reimbursement can be claimed against, showing the client name, location
 * and meeting time. A tap starts AddReimbursementActivity with the client name, location, time,
 * date and meeting id. getDate and getTime both parse the meeting timestamp with the pattern
 * "yyyy-MM-dd hh:mm" and then reformat it to keep only the date or only the time.
 */
package com.cybenia.team_salestrack.sales_force.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.models.ReimbursementResponse;
import com.cybenia.team_salestrack.sales_force.reimbursement.AddReimbursementActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ClaimAdapter extends RecyclerView.Adapter<ClaimAdapter.ViewHolder> {
    private final Context context;
    private ArrayList<ReimbursementResponse.MeetingList> claimList;
    private LayoutInflater layoutInflater;

    public ClaimAdapter(Context context, ArrayList<ReimbursementResponse.MeetingList> claimList) {
        this.context = context;
        this.claimList = claimList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = layoutInflater.inflate(R.layout.row_claim, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final String client_name = "<b>Client Name :</b> " + claimList.get(position).getClient_name();
        final String location = "<b>Location : </b>" + claimList.get(position).getLocation();
        // getTime uses hh, the 12-hour field, with no AM/PM marker, so a stored 14:30 shows as
        // 02:30.
        holder.tvtiming.setText("Timing :" + getTime(claimList.get(position).getMeeting_time()));
        holder.tvLocation.setText(Html.fromHtml(location));
        holder.tvClientName.setText(Html.fromHtml(client_name));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddReimbursementActivity.class);
                // The client name and location extras are taken from the rendered row text, so
                // they include the labels, for example "Client Name : " before the name, rather
                // than the bare values.
                intent.putExtra("client_name", holder.tvClientName.getText().toString());
                intent.putExtra("location",holder.tvLocation.getText().toString());
                // Time and date are parsed again from the model here, not read from the row.
                intent.putExtra("meeting_time",getTime(claimList.get(position).getMeeting_time()));
                intent.putExtra("meeting_date",getDate(claimList.get(position).getMeeting_time()));
                intent.putExtra("meeting_id",claimList.get(position).getMeeting_id());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return claimList.size();
    }

    /**
     * The input must match "yyyy-MM-dd hh:mm". On a ParseException the stack trace is printed and
     * date stays null when it reaches format. A new SimpleDateFormat is made on each call.
     */
    private String getDate(String reimbDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        Date date = null;
        try {
            date = sdf.parse(reimbDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * Same parse as getDate, but the output keeps only the hour and minute in 12-hour form, so the
     * AM/PM distinction is lost.
     */
    private String getTime(String reimbDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        Date date = null;
        try {
            date = sdf.parse(reimbDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm");
        return dateFormat.format(date);
    }

    /**
     * Caches the three text views this row binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvClientName;
        TextView tvLocation;
        TextView tvtiming;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvClientName = itemView.findViewById(R.id.tv_client_name);
            tvLocation = itemView.findViewById(R.id.tv_location);
            tvtiming = itemView.findViewById(R.id.tv_timing);
        }
    }
}
