/*
 * Feeds a RecyclerView from a list of bill records. Each row shows the bill name, number and
 * attachment state as HTML with bold labels, plus the amount prefixed by the rupee string
 * resource. The adapter keeps a reference to the caller's list, so addData grows that same list
 * and then redraws every row.
 */
package com.cybenia.team_salestrack.sales_force.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.models.response.BillsResponse;

import java.util.ArrayList;

public class AddReimbursementAdapter extends RecyclerView.Adapter<AddReimbursementAdapter.ViewHolder> {
    /**
     * Written by the attachment branch in onBindViewHolder and read at the end of the same call.
     * Between them, the two branches cover true and false, so a value left from an earlier row is
     * replaced before it is shown.
     */
    String billImage;
    private final Context context;
    private final ArrayList<BillsResponse> billList;
    private LayoutInflater inflater;

    public AddReimbursementAdapter(Context context, ArrayList<BillsResponse> billList) {
        this.context = context;
        this.billList = billList;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_reimbursement, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        String billName = "<b>Bill Name : </b>" + billList.get(position).getBillName();
        String billNumber = "<b>Bill Number : </b>" + billList.get(position).getBillNumber();
        // Attached bills show the check icon. Unattached bills hide it with GONE so a recycled row
        // does not keep the icon from a bill it showed before.
        if (billList.get(position).imageStatus) {
            billImage = "<b>Image : </b>Attached";
            holder.ivCheckAttached.setVisibility(View.VISIBLE);
            holder.ivCheckAttached.setImageResource(R.drawable.ic_check);
        } else if (!billList.get(position).imageStatus) {
            billImage = "<b>Image : </b>Not Attached";
            holder.ivCheckAttached.setVisibility(View.GONE);
        }

        // The rupee resource text is placed directly before the raw amount, so an amount of 250
        // shows as the symbol followed by 250, with no formatting or decimals added.
        String rupee = context.getText(R.string.rs) + billList.get(position).getBillAmount();
        holder.tvAmount.setText(rupee);
        // Html.fromHtml turns the <b> tags into bold labels and leaves the values in normal
        // weight.
        holder.tvBillName.setText(Html.fromHtml(billName));
        holder.tvBillNumber.setText(Html.fromHtml(billNumber));
        holder.tvImage.setText(Html.fromHtml(billImage));

    }

    @Override
    public int getItemCount() {
        return billList.size();
    }


    /**
     * Looks up the row's views once per inflated layout so binding does not search the view tree
     * each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBillName;
        TextView tvBillNumber;
        TextView tvImage;
        TextView tvAmount;
        ImageView ivDelete;
        ImageView ivCheckAttached;

        public ViewHolder(View itemView) {
            super(itemView);
            tvBillName = itemView.findViewById(R.id.tv_billname);
            tvBillNumber = itemView.findViewById(R.id.tv_billNumber);
            tvImage = itemView.findViewById(R.id.tv_image);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            ivCheckAttached = itemView.findViewById(R.id.ivCheckAttached);
        }
    }

    /**
     * Appends to the list passed to the constructor, so the caller's list changes too.
     * notifyDataSetChanged then rebinds every row, not just the new range.
     */
    public void addData(ArrayList<BillsResponse> billList) {
        this.billList.addAll(billList);
        this.notifyDataSetChanged();
    }

}
