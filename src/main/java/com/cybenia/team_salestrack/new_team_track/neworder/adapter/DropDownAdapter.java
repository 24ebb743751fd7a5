/*
 * Shows distributor names as a list, and a tap on a row hands that entry's name and address to
 * callBackInterface.selectDataValue.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.model.ClientName;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.callBackInterface;

import java.util.List;

public class DropDownAdapter extends RecyclerView.Adapter<DropDownAdapter.ViewHolder> {

    private final Context context;
    private final List<ClientName.DistributorModel> namesList;
    callBackInterface callBackInterface;
    /**
     * Keeps the list reference as given, so changes made by the caller show up after the adapter
     * is notified.
     */
    public DropDownAdapter(Context context, List<ClientName.DistributorModel> namesList, callBackInterface callBackInterface) {
        this.context = context;
        this.namesList = namesList;
        this.callBackInterface = callBackInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the stored context rather than the parent's, with attachToRoot false so
        // the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_dropdown, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.tvNames.setText(namesList.get(position).getName());
        // A new listener replaces the old one on every bind and captures that bind's position, so
        // the list must not change between a notify and the next bind.
        viewHolder.tvNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String name = namesList.get(position).getName();
                String address = namesList.get(position).getAddress();

                // Both values are passed as stored; a null address reaches the callback unchanged.
                callBackInterface.selectDataValue(name,address);
            }
        });
    }

    @Override
    public int getItemCount() {
        return namesList.size();
    }

    /**
     * Holds only the name view; the tap handling is set in onBindViewHolder so it can capture the
     * bound position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvNames;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNames = (TextView) itemView.findViewById(R.id.tv_names);
        }
    }
}
