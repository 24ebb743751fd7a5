/*
 * Leave-management screen that inflates content_new_leave_management and binds ten TextViews
 * through ButterKnife: leaves left, total leaves, and a count and a total for each of CL, SL, EL
 * and LOP. onCreate does not fill any of them.
 */
package com.cybenia.team_salestrack.new_team_track;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybenia.team_salestrack.R;

public class NewLeaveManagementActivity extends AppCompatActivity {

    @BindView(R.id.tv_leaves_left)
    TextView tvLeavesLeft;
    @BindView(R.id.tv_cl_total)
    TextView tvClTotal;
    @BindView(R.id.tv_sl_total)
    TextView tvSlTotal;
    @BindView(R.id.tv_el_total)
    TextView tvElTotal;
    @BindView(R.id.tv_lop_total)
    TextView tvLopTotal;
    @BindView(R.id.tv_total_leaves)
    TextView tvTotalLeaves;
    @BindView(R.id.tv_cl)
    TextView tvCl;
    @BindView(R.id.tv_sl)
    TextView tvSl;
    @BindView(R.id.tv_el)
    TextView tvEl;
    @BindView(R.id.tv_lop)
    TextView tvLop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_new_leave_management);

        ButterKnife.bind(this);

    }
}
