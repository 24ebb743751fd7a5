/*
 * Assigns OldServiceFragment's recycler view, empty-state panel, image and text from the inflated
 * layout when the fragment is bound, and nulls the same four fields in unbind. Because unbind
 * clears target before touching the fields, calling it twice raises IllegalStateException.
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

public class OldServiceFragment_ViewBinding implements Unbinder {
    private OldServiceFragment target;

    public OldServiceFragment_ViewBinding(OldServiceFragment target, View source) {
        this.target = target;

        // Lookups are by resource id within source and throw, citing the quoted field, when a view
        // is missing or of the wrong class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.ll_noDataFound, "field 'llNoDataFound'", LinearLayout.class);
        target.iv_noDataFound = Utils.findRequiredViewAsType(source, R.id.iv_noDataFound, "field 'iv_noDataFound'", ImageView.class);
        target.tv_noDataFound = Utils.findRequiredViewAsType(source, R.id.tv_noDataFound, "field 'tv_noDataFound'", TextView.class);
    }

    @Override
    public void unbind() {
        OldServiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llNoDataFound = null;
        target.iv_noDataFound = null;
        target.tv_noDataFound = null;
    }
}
