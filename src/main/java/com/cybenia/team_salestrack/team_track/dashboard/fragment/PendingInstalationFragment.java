/*
 * Shows pending installation requests passed in by the caller rather than fetched here.
 * onCreateView binds the views, decodes the request list from the pending argument and sets the
 * empty-state image and text. viewController then chooses between the list and the empty panel.
 */
package com.cybenia.team_salestrack.team_track.dashboard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybenia.managment.new_team_track.neworder.adapter.InstallationPendingAdapter;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.team_track.dashboard.model.InstallationRequestModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PendingInstalationFragment extends Fragment {
    @BindView(R.id.rcv_PendingRecyclerView)
    RecyclerView rcvPendingRecyclerView;
    @BindView(R.id.ll_noDataFound)
    LinearLayout llNoDataFound;
    @BindView(R.id.tv_noDataFound)
    TextView tvNoDataFound;
    @BindView(R.id.iv_noDataFound)
    ImageView ivNoDataFound;
    /**
     * Replaced in onCreateView by the decoded argument list, which viewController reads right
     * after.
     */
    List<InstallationRequestModel> pendingList = new ArrayList<>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pending_instalation, root, false);
        ButterKnife.bind(this, v);
        // The TypeToken subclass keeps the generic element type at runtime, which Gson needs to
        // build InstallationRequestModel objects instead of plain maps.
        Type type = new TypeToken<ArrayList<InstallationRequestModel>>() {
        }.getType();
        // Requires arguments that hold a JSON array string under the key pending; for the text []
        // the list is empty and the empty panel is shown.
        pendingList = new Gson().fromJson(getArguments().getString("pending"), type);
        ivNoDataFound.setImageResource(R.drawable.new_installation_icon);
        tvNoDataFound.setText("No pending Installation.!");
        viewController();
        return v;
    }

    private void viewController() {
        // The recycler view's own visibility is not changed; only the empty panel is shown or
        // hidden.
        if (pendingList.size() > 0) {
            llNoDataFound.setVisibility(View.GONE);
            rcvPendingRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            InstallationPendingAdapter pendingAdapter = new InstallationPendingAdapter(pendingList, getActivity());
            rcvPendingRecyclerView.setAdapter(pendingAdapter);
        } else {
            llNoDataFound.setVisibility(View.VISIBLE);
        }
    }
}
