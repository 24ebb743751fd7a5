/*
 * Lists the devices of an order, one row per OrderDevice showing its device id and quantity. Rows
 * alternate between two background colours by position, and no click handling is attached.
 */
package com.cybenia.team_salestrack.new_team_track.neworder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.model.OrderDevice;

import java.util.List;

public class OrderDeviceAdapter extends RecyclerView.Adapter<OrderDeviceAdapter.ViewHolder> {
    Context context;
    List<OrderDevice> orderDeviceList;

    public OrderDeviceAdapter(Context context, List<OrderDevice> orderDeviceList) {
        this.context = context;
        this.orderDeviceList = orderDeviceList;
    }

    @NonNull
    @Override
    public OrderDeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Inflate the layout, initialize the View Holder
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_device_list, parent, false);
        return new OrderDeviceAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderDeviceAdapter.ViewHolder holder, int position) {
        // Even positions get the bg colour and odd ones white, e.g. position 0 bg and 1 white;
        // both branches set it so a recycled row never keeps its previous colour.
        if(position%2==0) {
            holder.llDeviceListLayout.setBackgroundResource(R.color.bg);
        }else {
            holder.llDeviceListLayout.setBackgroundResource(R.color.white);
        }
        // The row's name text is the device id.
        holder.tv_deviceName.setText(orderDeviceList.get(position).getDeviceId());
        // A quantity of 5, for example, shows as "Quantity : 5 Pc.".
        holder.tv_totalPc.setText("Quantity : "+orderDeviceList.get(position).getQuantity()+" Pc.");

    }

    @Override
    public int getItemCount() {
        return orderDeviceList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tv_deviceName,tv_totalPc;
        public LinearLayoutCompat llDeviceListLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            this.tv_deviceName = (AppCompatTextView) itemView.findViewById(R.id.tv_deviceName);
            this.tv_totalPc = (AppCompatTextView) itemView.findViewById(R.id.tv_totalPc);
            // The row's root layout, whose background carries the alternating colour.
            this.llDeviceListLayout = (LinearLayoutCompat) itemView.findViewById(R.id.ll_deviceListLayout);
        }
    }
}
