/*
 * Lists new-installation requests in a RecyclerView, taking the list from the hosting
 * ServiceReportDetailsActivity when the fragment is attached to one. A non-empty list builds a
 * ServiceReportAdapter and hides the not-found text, while an empty list shows that text.
 * filterData later pushes a filtered list into the same adapter, so it only takes effect after a
 * non-empty initial list created the adapter.
 */
package com.cybenia.managment.team_report.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

public class InstallationListReportFragment extends Fragment {

@BindView(R.id.rcvMainRecyclerView)
RecyclerView rcvMainRecyclerView;
@BindView(R.id.tvRequestNotFound)
AppCompatTextView tvRequestNotFound;

/**
 * Stays null when the initial list is empty or the host is another activity, and filterData checks
 * for that before use.
 */
ServiceReportAdapter serviceReportAdapter;
List<ServiceRequestBaseResponse.NewInstallationData> serviceRequest45DaysList;

@Override
public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
{
        View v = inflater.inflate(R.layout.fragment_service_repoprt, container, false);
        ButterKnife.bind(this,v);

        serviceRequest45DaysList=new ArrayList<>();
        // Under any other host activity the list stays empty and setNewInstallationData is not
        // called, so neither the rows nor the not-found text change from the layout's defaults.
        if(getActivity()instanceof ServiceReportDetailsActivity)
        {
                serviceRequest45DaysList=((ServiceReportDetailsActivity)getActivity()).getServiceRequest45DaysList();
                setNewInstallationData(serviceRequest45DaysList);
        }
        return v;
        }
    private void setNewInstallationData(List<ServiceRequestBaseResponse.NewInstallationData> serviceRequest45DaysList) {
        if (serviceRequest45DaysList.size()>0){
                tvRequestNotFound.setVisibility(View.GONE);
                rcvMainRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                 // The adapter receives the activity's own list instance, not a copy made here.
                 serviceReportAdapter = new ServiceReportAdapter(serviceRequest45DaysList,getContext());
                rcvMainRecyclerView.setAdapter(serviceReportAdapter);
        }else {
                tvRequestNotFound.setVisibility(View.VISIBLE);
        }
    }

        /**
         * The rows are replaced by the filtered list; an empty one shows the not-found text. If
         * the initial list was empty there is no adapter and nothing changes.
         */
        public void filterData(List<ServiceRequestBaseResponse.NewInstallationData> filterData){
                if (serviceReportAdapter != null){
                        serviceReportAdapter.filterData(filterData);
                        // Visibility follows the filtered list's size; for example, a filter
                        // matching 0 of 10 rows leaves the adapter with an empty list and shows
                        // the not-found text.
                        tvRequestNotFound.setVisibility(filterData.size()>0 ? View.GONE : View.VISIBLE);
                }
        }
}
