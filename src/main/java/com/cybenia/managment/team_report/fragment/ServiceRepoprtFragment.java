/*
 * Shows service-request records in a RecyclerView, reading them from the host
 * ServiceReportDetailsActivity when the view is created. The activity's service report list is
 * used when it is non-null; otherwise its 15-day list is used. setServiceAdapter installs a fresh
 * adapter for a non-empty list or shows the not-found text. filterData forwards later filtered
 * lists to that adapter.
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

public class ServiceRepoprtFragment extends Fragment {
    @BindView(R.id.rcvMainRecyclerView)
    RecyclerView rcvMainRecyclerView;
    @BindView(R.id.tvRequestNotFound)
    AppCompatTextView tvRequestNotFound;
    private ServiceReportAdapter serviceReportAdapter;
    List<ServiceRequestBaseResponse.NewInstallationData> serviceRequestReportList;
    List<ServiceRequestBaseResponse.NewInstallationData> service15DayReportList;

    public ServiceRepoprtFragment() {
        //Empty constructor call
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_repoprt, container, false);
        ButterKnife.bind(this,v);
        serviceRequestReportList = new ArrayList<>();
        service15DayReportList = new ArrayList<>();
        // Under any other host, both lists stay empty and no adapter is created.
        if(getActivity() instanceof ServiceReportDetailsActivity){
            serviceRequestReportList=((ServiceReportDetailsActivity)getActivity()).getServiceReportData();
            service15DayReportList = ((ServiceReportDetailsActivity)getActivity()).getServiceRequest15DaysList();
            // The 15-day fallback is passed without a null check, and setServiceAdapter calls
            // size() on it.
            if(serviceRequestReportList != null){
                setServiceAdapter(serviceRequestReportList);
            }else{
                setServiceAdapter(service15DayReportList);
            }
        }
        return v;
    }

    /**
     * Each call with rows builds a new adapter and layout manager. An empty list shows the
     * not-found text but leaves any earlier adapter attached to the RecyclerView.
     */
    public void setServiceAdapter(List<ServiceRequestBaseResponse.NewInstallationData> serviceDataList) {
        if(serviceDataList.size() > 0){
            tvRequestNotFound.setVisibility(View.GONE);
            rcvMainRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            serviceReportAdapter = new ServiceReportAdapter(serviceDataList,getContext());
            rcvMainRecyclerView.setAdapter(serviceReportAdapter);
        }else{
            tvRequestNotFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty filtered list is ignored, so the previous rows stay on screen and the not-found
     * text is not shown. A non-empty list uses serviceReportAdapter, which exists only if the
     * source list had rows when the view was created.
     */
    public void filterData(List<ServiceRequestBaseResponse.NewInstallationData> filterList){
        if(filterList.size() > 0){
            serviceReportAdapter.filterData(filterList);
        }
    }
}
