/*
 * Copies the four views of the pending installation layout, including the recycler view with id
 * rcv_PendingRecyclerView, into PendingInstalationFragment's fields and later clears them. unbind
 * is single-use: it drops its target reference first and throws IllegalStateException on a repeat
 * call.
 */
package com.cybenia.team_salestrack.team_track.dashboard.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybenia.team_salestrack.R;

public class PendingInstalationFragment_ViewBinding implements Unbinder {
    private PendingInstalationFragment target;

    public PendingInstalationFragment_ViewBinding(PendingInstalationFragment target, View source) {
        this.target = target;

        // A view that is missing from source or not of the requested class makes the lookup throw,
        // naming the quoted field.
        target.rcvPendingRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_PendingRecyclerView, "field 'rcvPendingRecyclerView'", RecyclerView.class);
        target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.ll_noDataFound, "field 'llNoDataFound'", LinearLayout.class);
        target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_noDataFound, "field 'tvNoDataFound'", TextView.class);
        target.ivNoDataFound = Utils.findRequiredViewAsType(source, R.id.iv_noDataFound, "field 'ivNoDataFound'", ImageView.class);
    }

    @Override
    public void unbind() {
        PendingInstalationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvPendingRecyclerView = null;
        target.llNoDataFound = null;
        target.tvNoDataFound = null;
        target.ivNoDataFound = null;
    }
}
