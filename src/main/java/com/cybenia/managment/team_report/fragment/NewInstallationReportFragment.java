/*
 * Shows new-installation records in a RecyclerView, taking them from the host
 * ServiceReportDetailsActivity when the view is created. The activity's new-installation report
 * list is used when it is non-null; otherwise its 30-day list is used. setNewInstallationData
 * either builds an adapter for a non-empty list or shows the not-found text, and filterData later
 * swaps the rows inside that adapter.
 */
package com.cybenia.managment.team_report.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cybenia.managment.team_report.adapter.ServiceReportAdapter;
import com.cybenia.managment.team_report.model.ServiceRequestBaseResponse;
import com.cybenia.managment.team_report.ui.ServiceReportDetailsActivity;
import com.cybenia.team_salestrack.R;

import java.util.ArrayList;
import java.util.List;

public class NewInstallationReportFragment extends Fragment {
    @BindView(R.id.rcvMainRecyclerView)
    RecyclerView rcvMainRecyclerView;
    @BindView(R.id.tvRequestNotFound)
    AppCompatTextView tvRequestNotFound;
    ServiceReportAdapter serviceReportAdapter;
    List<ServiceRequestBaseResponse.NewInstallationData> newInstallationDataReportList;
    List<ServiceRequestBaseResponse.NewInstallationData> serviceRequest30DaysList;
    public NewInstallationReportFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_repoprt, container, false);
        ButterKnife.bind(this,v);

        // Starts both fields as empty lists so they are non-null under any host; inside
        // ServiceReportDetailsActivity both are replaced by the activity's own lists.
        newInstallationDataReportList = new ArrayList<>();
        serviceRequest30DaysList = new ArrayList<>();

        // Outside ServiceReportDetailsActivity no data is loaded and the adapter stays null, so
        // filterData does nothing.
        if(getActivity() instanceof ServiceReportDetailsActivity){
            serviceRequest30DaysList =((ServiceReportDetailsActivity)getActivity()).getServiceRequest30DaysList();
            newInstallationDataReportList =((ServiceReportDetailsActivity)getActivity()).getNewInstallationReportData();
            // The fallback list is passed without a null check, so setNewInstallationData relies
            // on getServiceRequest30DaysList returning a non-null list.
            if(newInstallationDataReportList != null){
                setNewInstallationData(newInstallationDataReportList);
            }else{
                setNewInstallationData(serviceRequest30DaysList);
            }

        }

        return v;
    }

    /**
     * An empty list leaves serviceReportAdapter null, which is what turns filterData into a no-op
     * later; the layout manager is only set together with the adapter.
     */
    private void setNewInstallationData(List<ServiceRequestBaseResponse.NewInstallationData> serviceData) {
        if(serviceData.size() > 0){
            tvRequestNotFound.setVisibility(View.GONE);
            rcvMainRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            serviceReportAdapter = new ServiceReportAdapter(serviceData,getContext());
            rcvMainRecyclerView.setAdapter(serviceReportAdapter);
        }else{
            tvRequestNotFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The rows are replaced by the filtered list; an empty one shows the not-found message. With
     * no adapter (an empty source list) nothing is shown but that message.
     */
    public void filterData(List<ServiceRequestBaseResponse.NewInstallationData> filterData){
        if(serviceReportAdapter != null){
            serviceReportAdapter.filterData(filterData);
            // For example, a filter that leaves 0 rows shows the message, and one that leaves 3
            // rows hides it again.
            tvRequestNotFound.setVisibility(filterData.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }
}
