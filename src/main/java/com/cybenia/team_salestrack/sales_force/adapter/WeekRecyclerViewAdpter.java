/*
 * Shows a strip of day-of-month numbers, one row per string in dateArray, and reports the chosen
 * day to a DataAccordingToDateListener. Each bind parses the row text as an integer and compares
 * it with today's day of the month to pick the earlier (grey off_circle) or other
 * (unselected_circle) style. It then draws the row matching selectedPosition as selected and
 * reports its index and day. A tap stores that row's day in selectedPosition and rebinds
 * everything, so the selection moves and the callbacks run again.
 */
package com.cybenia.team_salestrack.sales_force.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;

import java.util.ArrayList;
import java.util.Calendar;

public class WeekRecyclerViewAdpter extends RecyclerView.Adapter<WeekRecyclerViewAdpter.ViewHolder> {
    private ArrayList<String> dateArray;
    private int mExpandedPosition = -1;
    /**
     * Holds a day-of-month number, not an index. The constructor fills it from its currentPosition
     * argument, and clicks fill it from the tapped row's text.
     */
    private int selectedPosition;
    /**
     * Adapter index of the row whose day matches selectedPosition, reported through
     * getCurrentPosition.
     */
    private int currentPosition;
    private final Context context;
    private DataAccordingToDateListener listener;


    public WeekRecyclerViewAdpter(Context context, ArrayList<String> dateArray, int currentPosition) {
        this.context = context;
        this.dateArray = dateArray;
        this.selectedPosition = currentPosition;

    }

    /**
     * Every bind calls the listener, so it must be set before the list is shown.
     */
    public void setDataAccordingToDate(DataAccordingToDateListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_date, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tvDate.setText(dateArray.get(position));

        // Each entry must be an integer string, or Integer.valueOf throws NumberFormatException.
        // Only the day of the month is compared with today; month and year play no part.
        if (Integer.valueOf(holder.tvDate.getText().toString()) < getTodayDate()) {
            holder.tvDate.setBackground(ContextCompat.getDrawable(context, R.drawable.off_circle));
            holder.tvDate.setTextColor(Color.parseColor("#c3c3c3"));
            // Past, future and today's dates all call dateGreaterThanCurrent. Only the background
            // differs, and today is drawn like a later day unless it is selected.
            listener.dateGreaterThanCurrent(holder.tvMeetingSize, Integer.valueOf(holder.tvDate.getText().toString()));

        } else if (Integer.valueOf(holder.tvDate.getText().toString()) > getTodayDate()) {
            holder.tvDate.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_circle));
            holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.black));
            listener.dateGreaterThanCurrent(holder.tvMeetingSize, Integer.valueOf(holder.tvDate.getText().toString()));


        } else if (Integer.valueOf(holder.tvDate.getText().toString()) == getTodayDate()) {
            holder.tvDate.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_circle));
            holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.black));
            listener.dateGreaterThanCurrent(holder.tvMeetingSize, Integer.valueOf(holder.tvDate.getText().toString()));

        }


        // With an int on one side, the Integer unboxes and values are compared. For dateArray 5,
        // 6, 7 and selectedPosition 6, currentPosition becomes 1, and that row also gets
        // getDataAccordingToDate after its dateGreaterThanCurrent call. If two entries share a day
        // number, both look selected and the index bound later is reported last.
        if (Integer.valueOf(holder.tvDate.getText().toString()) == selectedPosition) {
            currentPosition = position;
            listener.getCurrentPosition(currentPosition);
            holder.tvDate.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_circle));
            holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.white));
            listener.getDataAccordingToDate(holder.tvMeetingSize, Integer.valueOf(holder.tvDate.getText().toString()));

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = Integer.valueOf(holder.tvDate.getText().toString());
                // Rebinds every row, so the old selection falls back to its normal style and the
                // new one runs the selected branch and its callbacks.
                notifyDataSetChanged();

            }
        });
    }


    @Override
    public int getItemCount() {
        return dateArray.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvMeetingSize;
        RelativeLayout rlVisibility;

        public ViewHolder(final View view) {
            super(view);
            tvDate = view.findViewById(R.id.tvDates);
            rlVisibility = view.findViewById(R.id.rl_visibility);
            tvMeetingSize = view.findViewById(R.id.meeting_size);

        }
    }

    /**
     * getCurrentPosition receives an adapter index; the other two receive the row's meeting-count
     * TextView and its day number.
     */
    public interface DataAccordingToDateListener {
        void getDataAccordingToDate(TextView size, int dateFinal);
        void dateGreaterThanCurrent(TextView size, int dateFinal);
        void getCurrentPosition(int currentPosition);
    }

    /**
     * get today's day of the month
     * @return day of the month
     */
    private int getTodayDate() {
        // Calendar.DATE is the day of the month, 1 to 31, in the default time zone.
        Calendar currentDate = Calendar.getInstance();
        return currentDate.get(Calendar.DATE);
    }
}
