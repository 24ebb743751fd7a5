/*
 * Shows recent orders with a party name, the order number and a coloured status label, and opens
 * CreateOrderDetails for a tapped order. Each bind picks the name by priority, parses the status
 * string to an int and maps it to a label and colour. The fields statusName, status and
 * recentOrdersResult are scratch values rewritten on every bind. Tapping a row's details layout
 * sends the order id as a string under Keys.ORDER_ID.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.CreateOrderDetails;
import com.cybenia.team_salestrack.new_team_track.neworder.model.RecentOrderBaseResponse.RecentOrdersResult;
import com.cybenia.team_salestrack.sales_force.utils.Keys;

import java.util.List;

public class RecentOrderAdapter extends RecyclerView.Adapter<RecentOrderAdapter.ViewHolder> {
    private Context context;
    private List<RecentOrdersResult> recentOrdersList;
    /**
     * Shared across binds but cleared on each, so a status other than 1, 2 or 3 shows no label.
     */
    String statusName = "status";
    /**
     * The parsed status of the row being bound, rewritten each time.
     */
    int status;
    RecentOrdersResult recentOrdersResult;


    public RecentOrderAdapter(Context context, List<RecentOrdersResult> recentOrdersList) {
        this.context = context;
        this.recentOrdersList = recentOrdersList;
    }

    @NonNull
    @Override
    public RecentOrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Inflate the layout, initialize the View Holder
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_order_layout_item, parent, false);
        return new RecentOrderAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentOrderAdapter.ViewHolder holder, int position) {

        recentOrdersResult = recentOrdersList.get(position);

        // Later non-null names overwrite earlier ones, so distributor beats client and client
        // beats dealer; if all three are null the text is left unchanged.
        if(recentOrdersResult.getDealerName() != null){
            holder.tvClientName.setText(recentOrdersResult.getDealerName());
        }
        if(recentOrdersResult.getClientName() != null){
            holder.tvClientName.setText(recentOrdersResult.getClientName());
        }

        if (recentOrdersResult.getDistributorName() != null){
            holder.tvClientName.setText(recentOrdersResult.getDistributorName());
        }
        holder.orderAddress_tv.setText(recentOrdersList.get(position).getOrderNumber());
        // The status arrives as a string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        status = Integer.parseInt(recentOrdersList.get(position).getStatus());
        // 1 shows PENDING in red, 2 IN PROGRESS in orange, 3 COMPLETED in green; any other value
        // shows no label.
        statusName = "";
        if(status==1){
            statusName = "PENDING";
            holder.tv_statusUpdate.setTextColor(Color.parseColor("#d11000"));

        }else if(status==2){
            statusName = "IN PROGRESS";
            holder.tv_statusUpdate.setTextColor(Color.parseColor("#f08619"));

        }else if(status==3){
            statusName = "COMPLETED";
            holder.tv_statusUpdate.setTextColor(Color.parseColor("#3D6C32"));
        }
        // For a status outside 1 to 3 the colour is not reset, but the label is empty so nothing
        // shows.
        holder.tv_statusUpdate.setText(statusName);

        holder.itemView.setTag(recentOrdersResult);

        // A new listener is set on every bind and captures this bind's position; the order is
        // looked up in the list by that index when the tap happens.
        holder.ll_selectDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("data==> ", String.valueOf(recentOrdersList.get(position).getId()));
                Intent orderDetails = new Intent(context, CreateOrderDetails.class);
                // The order id is sent as a string, e.g. id 42 becomes "42".
                orderDetails.putExtra(Keys.ORDER_ID,String.valueOf(recentOrdersList.get(position).getId()));
                context.startActivity(orderDetails);
            }
        });
    }


    @Override
    public int getItemCount() {
        return recentOrdersList.size();
    }


    protected class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvClientName, orderAddress_tv, tv_statusUpdate;
        public LinearLayout ll_selectDetails;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_statusUpdate = (AppCompatTextView) itemView.findViewById(R.id.tv_statusUpdate);
            tvClientName = (AppCompatTextView) itemView.findViewById(R.id.clientName_Tv);
            orderAddress_tv = (AppCompatTextView) itemView.findViewById(R.id.orderAddress_tv);
            ll_selectDetails = (LinearLayout) itemView.findViewById(R.id.ll_selectDetails);


        }
    }

}
