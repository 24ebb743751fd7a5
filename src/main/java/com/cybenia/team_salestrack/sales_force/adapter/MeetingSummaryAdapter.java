/*
 * Shows meeting summaries as expandable rows. onBindViewHolder writes the client name, an optional
 * location, and the date and time that getDate and getTime cut from created_at. It then resets the
 * row to collapsed and attaches a click listener. The first tap fills meeting person, designation,
 * summary and agenda names (through Utility.getAgendaName) and inflates a product table into
 * llProduct; the next tap clears that table and collapses the row, with llDetail's visibility
 * serving as the open or closed state. filterMeetingSummeryData replaces the list contents in
 * place and redraws every row.
 */
package com.cybenia.team_salestrack.sales_force.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.models.response.MeetingSummaryListResponse;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MeetingSummaryAdapter extends RecyclerView.Adapter<MeetingSummaryAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * This is the list object the caller passed in; filterMeetingSummeryData changes its contents
     * rather than replacing the reference.
     */
    private final ArrayList<MeetingSummaryListResponse.SummaryList> summaryList;

    public MeetingSummaryAdapter(Context context, ArrayList<MeetingSummaryListResponse.SummaryList> summaryList) {
        this.context = context;
        this.summaryList = summaryList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_meeting_summary_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        String boldClientName = "<b>Client Name : </b>";
        boldClientName += summaryList.get(position).getMeetings().getClient_name();

        String boldLocation = "";
        // The location line is built only when a location is present. Otherwise tvLocation gets
        // empty text, so a recycled row does not keep an earlier location.
        if (!TextUtils.isEmpty(summaryList.get(position).getMeetings().getLocation())) {
            boldLocation = "<b>Location : </b>";
            boldLocation += summaryList.get(position).getMeetings().getLocation();
        }
        String boldTime = "<b>Date : </b>";
        boldTime += getDate(summaryList.get(position).getCreated_at());

        // %s takes the plain text of the Spanned from Html.fromHtml, so the line reads like "Date
        // : <day>    Time : <hh:mm>", with both parts derived from the same created_at value.
        holder.tvDate.setText(String.format(Locale.getDefault(), "%s    Time : %s", Html.fromHtml(boldTime), getTime(summaryList.get(position).getCreated_at())));
        holder.tvLocation.setText(Html.fromHtml(boldLocation));
        holder.tvClientName.setText(Html.fromHtml(boldClientName));

        // Each bind starts collapsed, so a reused holder does not keep an open panel.
        holder.ivSummeryDetailsArrow.setBackgroundResource(R.drawable.ic_keyboard_arrow_down);
        holder.llDetail.setVisibility(View.GONE);
        holder.rlDetail.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // The listener captures the position given at this bind, so a tap reads summaryList at
        // that index.
        holder.rlDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // llDetail's visibility is the only open or closed flag: GONE means this tap opens
                // the panel, and anything else means it closes it.
                if (holder.llDetail.getVisibility() == View.GONE) {
                    String meetingPerson = String.format(Locale.getDefault(), "<b> " +
                            "Meeting Person : </b>%s", summaryList.get(position).getClient_name());
                    String designation = String.format(Locale.getDefault(), "<b>Designation : </b>%s", summaryList.get(position).getDesignation());
                    String summery = String.format(Locale.getDefault(), "<b>Summary : </b>%s", summaryList.get(position).getComments());

                    // Agenda is a comma list of integer ids with optional spaces, e.g. "3, 5,7"
                    // gives ["3","5","7"]; an empty agenda gives one empty entry, which is dropped.
                    String[] items = summaryList.get(position).getMeetings().getMeeting_agenda().split("\\s*,\\s*");
                    List<String> meetingList = new ArrayList<>(Arrays.asList(items));
                    meetingList.remove("");

                    StringBuilder commaSeparatedString = new StringBuilder();
                    // Each agenda id goes through Integer.valueOf, so every non-empty entry must
                    // be a plain integer or a NumberFormatException ends the click. Ids 3 and 5
                    // become their two names joined as "name, name", with ", " written before
                    // every entry after the first.
                    Utility objUtility = new Utility(context);

                    for (int agendaSize = 0; agendaSize < meetingList.size(); agendaSize++) {
                        if (agendaSize < meetingList.size()) {
                            if (agendaSize > 0)
                                commaSeparatedString.append(", ");
                            commaSeparatedString.append(objUtility.getAgendaName(Integer.valueOf(meetingList.get(agendaSize))));
                        } else {
                            commaSeparatedString.append(objUtility.getAgendaName(Integer.valueOf(meetingList.get(agendaSize))));
                        }
                    }
                    String agendaValue = "<b>Meeting Agenda : </b>";
                    agendaValue += commaSeparatedString.toString();

                    holder.tvStatus.setText(Html.fromHtml(agendaValue));
                    holder.tvDesignation.setText(Html.fromHtml(designation));
                    holder.tvMeetingPerson.setText(Html.fromHtml(meetingPerson));
                    holder.tvSummery.setText(Html.fromHtml(summery));
                    // Clearing first means that reopening the panel later does not stack a second
                    // copy of the product rows.
                    holder.llProduct.removeAllViews();

                    // first entry is a placeholder for the header row
                    MeetingSummaryListResponse.QuantityList quantityNullListObject = new MeetingSummaryListResponse.QuantityList();
                    ArrayList<MeetingSummaryListResponse.QuantityList> quantityList = new ArrayList<>();
                    quantityList.addAll(summaryList.get(position).getQuantity());
                    // Because of the placeholder at index 0, the loop runs at least once, so the
                    // panel opens and the arrow flips even when the meeting has no products. With
                    // two quantities the loop builds three rows: a header and two products.
                    quantityList.add(0, quantityNullListObject);

                    for (int i = 0; i < quantityList.size(); i++) {
                        @SuppressLint("ViewHolder")
                        View productRow = LayoutInflater.from(context).inflate(
                                R.layout.row_product, holder.llProduct, false);

                        TextView tvProductType = productRow.findViewById(R.id.tv_product_type);
                        TextView tvProductName = productRow.findViewById(R.id.tv_product_name);
                        TextView tvQuantity = productRow.findViewById(R.id.tv_quantity);

                        if (i == 0) {
                            holder.llDetail.setVisibility(View.VISIBLE);
                            holder.rlDetail.setBackgroundColor(ContextCompat.getColor(context, R.color.bg));
                            holder.ivSummeryDetailsArrow.setBackgroundResource(R.drawable.ic_keyboard_arrow_up);
                            tvProductName.setText(Html.fromHtml("<b> Product </b>"));
                            tvProductType.setText(Html.fromHtml("<b> Product Type </b>"));
                            tvQuantity.setText(Html.fromHtml("<b> Quantity </b>"));
                        } else {
                            holder.rlDetail.setBackgroundColor(ContextCompat.getColor(context, R.color.bg));
                            holder.ivSummeryDetailsArrow.setBackgroundResource(R.drawable.ic_keyboard_arrow_up);
                            holder.llDetail.setVisibility(View.VISIBLE);
                            // The Product Type column shows the summary's meeting agenda name on
                            // every product row; only the product name and quantity come from each
                            // quantity entry.
                            tvProductType.setText(summaryList.get(position).getMeetingagenda().getName());
                            tvProductName.setText(quantityList.get(i).getProducts().getName());
                            tvQuantity.setText(quantityList.get(i).getQuantity());
                        }
                        // Rows are attached only when the summary has at least one quantity. With
                        // none, not even the header row is added, and llProduct stays empty.
                        if (summaryList.get(position).getQuantity().size() > 0) {
                            holder.llProduct.addView(productRow);
                        } else {
                            holder.llProduct.removeAllViews();
                        }
                    }
                } else {
                    // This is the closing path: it removes the product rows and restores the white
                    // background and down arrow, the same collapsed state that bind sets.
                    holder.llProduct.removeAllViews();
                    holder.llDetail.setVisibility(View.GONE);
                    holder.rlDetail.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    holder.ivSummeryDetailsArrow.setBackgroundResource(R.drawable.ic_keyboard_arrow_down);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return summaryList.size();
    }

    /**
     * Caches the row's views once. The client name, location and date are set on every bind, while
     * the detail fields are filled only when the panel opens.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvClientName, tvTiming, tvStatus, tvDesignation, tvDate, tvLocation, tvSummery, tvMeetingPerson;
        RelativeLayout rlDetail;
        LinearLayout llDetail, llProduct;
        ImageView ivSummeryDetailsArrow;


        public ViewHolder(View itemView) {
            super(itemView);
            tvClientName = itemView.findViewById(R.id.tv_client_name);
            tvTiming = itemView.findViewById(R.id.tv_timing);
            tvStatus = itemView.findViewById(R.id.tv_status_order);
            tvDesignation = itemView.findViewById(R.id.tv_designation);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvLocation = itemView.findViewById(R.id.tv_location);
            rlDetail = itemView.findViewById(R.id.rl_detail);
            llDetail = itemView.findViewById(R.id.ll_detail);
            llProduct = itemView.findViewById(R.id.ll_product);
            tvSummery = itemView.findViewById(R.id.tvSummery);
            tvMeetingPerson = itemView.findViewById(R.id.tvMeetingPerson);

            ivSummeryDetailsArrow = itemView.findViewById(R.id.ivSummeryDetailsArrow);
        }
    }




    /**
     * Replaces the adapter's list contents in place and redraws all rows. The argument must be a
     * different list object from the adapter's own, because clearing first would empty it before
     * addAll copies it.
     */
    public void filterMeetingSummeryData(List<MeetingSummaryListResponse.SummaryList> summeryList) {

        if(!summaryList.isEmpty())
            summaryList.clear();
        summaryList.addAll(summeryList);
        notifyDataSetChanged();

    }

    /**
     * Parses created_at with "yyyy-MM-dd hh:mm" and returns only the day part. DateFormat.parse
     * ignores trailing text, so a value that also carries seconds still parses. On a
     * ParseException the stack trace is printed and value stays null when it reaches format.
     */
    private String getDate(String dateTime) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault());
        Date value = null;
        try {
            value = dateFormatter.parse(dateTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormatter2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        dateTime = dateFormatter2.format(value);

        return dateTime;
    }


    /**
     * Uses the same parse as getDate but returns "hh:mm". hh is the 12-hour field, and the default
     * lenient parser accepts 14 as an hour, so a stored 14:30 is shown as 02:30 with no AM/PM
     * marker.
     */
    private String getTime(String dateTime) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault());
        Date value = null;
        try {
            value = dateFormatter.parse(dateTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormatter2 = new SimpleDateFormat("hh:mm", Locale.getDefault());
        dateTime = dateFormatter2.format(value);

        return dateTime;
    }
}
