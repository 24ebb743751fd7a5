/*
 * Shows completed installations that arrive as a JSON array in the fragment's "complete" argument.
 * onCreateView binds the views, parses that JSON with Gson into completedList and sets the
 * empty-state icon and text. viewController then chooses between the list and the empty-state
 * panel. The fragment makes no network or database calls, so the arguments are its only source of
 * data.
 */
package com.cybenia.team_salestrack.team_track.dashboard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class CompleteInstalationFragment extends Fragment {

    @BindView(R.id.rcv_CompletedRecyclerView)
    RecyclerView rcvCompletedRecyclerView;
    @BindView(R.id.ll_noDataFound)
    LinearLayout llNoDataFound;
    @BindView(R.id.tv_noDataFound)
    TextView tvNoDataFound;
    @BindView(R.id.iv_noDataFound)
    ImageView ivNoDataFound;

    /**
     * onCreateView replaces this with the parsed arguments, so the initial empty list is only seen
     * before that call.
     */
    List<InstallationRequestModel> completedList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete_instalation, container, false);
        ButterKnife.bind(this, view);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // InstallationRequestModel objects instead of untyped maps.
        Type type = new TypeToken<ArrayList<InstallationRequestModel>>() {
        }.getType();
        // The fragment must be created with arguments that hold the "complete" JSON string.
        completedList = new Gson().fromJson(getArguments().getString("complete"), type);
        ivNoDataFound.setImageResource(R.drawable.new_installation_icon);
        tvNoDataFound.setText("No Installation history.!");
        // This runs after the empty-state content is set, so the panel is ready if viewController
        // reveals it.
        viewController();
        return view;
    }

    private void viewController() {
        // A non-empty list hides the panel and renders its rows with the same adapter class used
        // for pending installations. An empty list only shows the panel.
        if (completedList.size() > 0) {
            llNoDataFound.setVisibility(View.GONE);

            rcvCompletedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            InstallationPendingAdapter installationPendingAdapter = new InstallationPendingAdapter(completedList, getActivity());
            rcvCompletedRecyclerView.setAdapter(installationPendingAdapter);
        } else {
            llNoDataFound.setVisibility(View.VISIBLE);
        }
    }
}
