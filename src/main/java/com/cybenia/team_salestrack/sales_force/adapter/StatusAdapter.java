/*
 * Lists reimbursement claims, one row per StatusList entry, and opens StatusDetailActivity for the
 * tapped claim. Binding builds bold-labelled HTML lines for the client, the meeting date with
 * location, and the claim date, shows the total and colours the status. Three private helpers each
 * parse a "yyyy-MM-dd hh:mm" string and reformat it: getDate to day-month, getDateNew to
 * day-month-year, getTime to hour-minute. Both the row text and the detail intent use them on the
 * same meeting_time.
 */
package com.cybenia.team_salestrack.sales_force.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.models.response.ReimbursementStatusResponse;
import com.cybenia.team_salestrack.sales_force.reimbursement.StatusDetailActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ViewHolder> {


    private ArrayList<ReimbursementStatusResponse.StatusList> statusLists;
    private LayoutInflater layoutInflater;
    private final Context context;


    public StatusAdapter(Context context, ArrayList<ReimbursementStatusResponse.StatusList> statusLists) {
        this.context = context;
        this.statusLists = statusLists;
        // A single inflater from the constructor's context serves every onCreateViewHolder call.
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.row_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String clientNameHtml = "<b>Client Name :</b> "+ statusLists.get(position).getClient_name();
        // The Location line starts with the meeting's day-month from getDate, then " | " and the
        // location.
        String dateLocationHtml = "<b>Location : </b>"+getDate(statusLists.get(position).getMeeting_time())+" | "+statusLists.get(position).getLocation();
        String claimDateHtml = "<b>Claim Date : </b>"+getDateNew(statusLists.get(position).getClaim_date());
        holder.clientName.setText(Html.fromHtml(clientNameHtml));
        holder.dateLocation.setText(Html.fromHtml(dateLocationHtml));
        holder.claimDate.setText(Html.fromHtml(claimDateHtml));
        // The currency symbol comes from the rs string resource, and "/-" follows the amount.
        holder.total.setText(context.getText(R.string.rs)+" "+statusLists.get(position).getTotal_amount()+"/-");
        holder.status.setText(statusLists.get(position).getStatus());
        // Only "Pending", in any case, is red; every other status is green.
        if (statusLists.get(position).getStatus().equalsIgnoreCase("Pending"))
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.red));
        else
            holder.status.setTextColor(ContextCompat.getColor(context,R.color.green));

        // Final so the click listener can read it. It joins the same date and location with "|"
        // and no spaces.
        final String locationPassing = getDate(statusLists.get(position).getMeeting_time())+"|"+statusLists.get(position).getLocation();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StatusDetailActivity.class);
                intent.putExtra("client_name",statusLists.get(position).getClient_name());
                intent.putExtra("location",locationPassing);
                // The detail screen gets time and date separately, both taken from meeting_time:
                // getTime keeps hh:mm and getDate keeps dd-MM.
                intent.putExtra("meeting_time",getTime(statusLists.get(position).getMeeting_time()));
                intent.putExtra("meeting_date",getDate(statusLists.get(position).getMeeting_time()));
                intent.putExtra("meeting_id",statusLists.get(position).getMeeting_id());
                intent.putExtra("amount",statusLists.get(position).getTotal_amount());
                intent.putExtra("status",statusLists.get(position).getStatus());
                context.startActivity(intent);


            }
        });
    }

    /**
     * Three y letters still print the full year, because SimpleDateFormat shortens the year only
     * when there are exactly two.
     */
    private String getDateNew(String dateTime) {

        String inputPattern = "yyyy-MM-dd hh:mm";
        String outputPattern = "dd-MM-yyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        Date date1 = null;
        // If parsing fails, the stack trace is printed and date1 stays null, yet it is still
        // passed to format.
        try {
            date1 = inputFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputFormat.format(date1);
    }

    @Override
    public int getItemCount() {
        return statusLists.size();
    }

    /**
     * Holds the five row TextViews, found once when the row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView clientName, dateLocation, claimDate,
                total, status;

        public ViewHolder(final View view) {
            super(view);

            clientName = view.findViewById(R.id.clientname);
            dateLocation = view.findViewById(R.id.date_location);
            claimDate = view.findViewById(R.id.claimdate);
            total = view.findViewById(R.id.total);
            status = view.findViewById(R.id.status);

        }
    }
    /**
     * Keeps only day and month; the year and time are dropped.
     */
    private String getDate(String date) {

        String inputPattern = "yyyy-MM-dd hh:mm";
        String outputPattern = "dd-MM";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        Date date1 = null;
        try {
            date1 = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputFormat.format(date1);
    }
    /**
     * The output uses hh, the 12-hour field, so the hour runs 01 to 12 and no AM/PM marker is
     * added.
     */
    private String getTime(String str){

        String inputPattern = "yyyy-MM-dd hh:mm";
        String outputPattern = "hh:mm";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        Date date = null;
        try {
            date = inputFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputFormat.format(date);
    }
}
