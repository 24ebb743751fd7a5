/*
 * onCreate binds the views, wires the listeners and starts two requests. Their replies fill
 * leadTypes and distributors and set the two spinners' adapters in the same order, so spinner
 * positions index those lists. Choosing a type resets the chosen lead. For type "3" the
 * distributor spinner supplies the lead; otherwise the filter button loads that type's leads,
 * keeps those matching the typed name and lists them, and a tapped row becomes the lead and starts
 * an address lookup. The four string fields carry the selection between these callbacks, and
 * saveLead writes them, with the field texts, only once a lead name is set.
 */
package com.cybenia.team_salestrack.new_team_track.neworder;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.model.ClientName;
import com.cybenia.team_salestrack.new_team_track.neworder.model.DistributorResponse;
import com.cybenia.team_salestrack.new_team_track.neworder.model.LeadType;
import com.cybenia.team_salestrack.new_team_track.neworder.model.SelectLead;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.DateFormatUtils;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.SharedPrefsUtils;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks the lead of a new order: the lead type, then a lead of that type found by name (a
 * distributor may also be picked from the distributor list), its address, the valid-from date and
 * comments. Save stores them with SharedPrefsUtils, where CreateOrderActivity reads them on resume.
 */
public class SelectLeadActivity extends AppCompatActivity {

    /**
     * Serves both as the search text for filterLeads and as the display of the chosen lead's name.
     */
    @BindView(R.id.tv_selectClient)
    AppCompatEditText tv_selectClient;
    @BindView(R.id.selectClientAddress)
    AppCompatEditText selectClientAddress;
    @BindView(R.id.filterLead)
    ImageButton filterLead;
    @BindView(R.id.rv_lead_data)
    RecyclerView rvLeadData;
    @BindView(R.id.sp_leadName)
    AppCompatSpinner spLeadName;
    @BindView(R.id.validFromDateTime_Text)
    AppCompatEditText tvValidFromDateTime;
    @BindView(R.id.validupto_Spinner)
    AppCompatSpinner validuptoSpinner;
    @BindView(R.id.distributorSpinner)
    AppCompatSpinner distributorSpinner;
    @BindView(R.id.outside_radioGroup)
    RadioGroup outSideRadioGroup;
    @BindView(R.id.save_selectLeadBtn)
    AppCompatTextView saveSelectLeadBtn;
    @BindView(R.id.comments_TextView)
    AppCompatEditText commentsTextView;
    @BindView(R.id.distributor_Section)
    LinearLayoutCompat distributorSection;
    @BindView(R.id.scrollViewSection)
    ScrollView scrollViewSection;
    @BindView(R.id.tv_selectType)
    AppCompatTextView tv_selectType;
    @BindView(R.id.rlNotification)
    LinearLayout rlNotification;
    @BindView(R.id.label)
    TextView tvLabel;

    /**
     * Filled once by getLeadTypes; entry i backs spinner item i.
     */
    private final List<LeadType.LeadTypeModel> leadTypes = new ArrayList<>();
    /**
     * Filled once by getDistributors; entry i backs distributor spinner item i.
     */
    private final List<DistributorResponse.DistributorResult> distributors = new ArrayList<>();
    /**
     * Lead type id ("1" dealer, "2" client, "3" distributor) and name; clientName and leadId are
     * the chosen lead's, null until one is picked.
     */
    private String leadTypeId, leadTypeName, clientName, leadId;
    /**
     * Created once in onCreate and used by every request here.
     */
    private AppMethods appMethods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lead);
        // Must run before any bound field is used; it also hooks rl_back to onBackClick.
        ButterKnife.bind(this);
        tvLabel.setText("Select Lead");
        appMethods = ApiClient.getClient().create(AppMethods.class);
        rvLeadData.setLayoutManager(new LinearLayoutManager(this));
        // Starts as the current date-time; a picked date replaces it with the date only.
        tvValidFromDateTime.setText(DateFormatUtils.currentDateTime());

        tvValidFromDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickValidFromDate();
            }
        });
        filterLead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterLeads();
            }
        });
        saveSelectLeadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveLead();
            }
        });
        spLeadName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                leadTypeId = String.valueOf(leadTypes.get(position).getId());
                leadTypeName = leadTypes.get(position).getName();
                // leadId is left as is: saveLead checks only clientName, and every path that sets
                // clientName also sets leadId.
                clientName = null;
                // The old lead text and address are cleared so they cannot be saved under the new
                // type.
                tv_selectClient.setText("");
                selectClientAddress.setText("");
                rvLeadData.setVisibility(View.GONE);
                distributorSection.setVisibility("3".equals(leadTypeId) ? View.VISIBLE : View.GONE);
                // For type "3", the distributor already shown becomes the lead at once, without
                // the user touching that spinner; for other types pickDistributor returns at once.
                pickDistributor(distributorSpinner.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        distributorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pickDistributor(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The two requests are independent and may reply in either order; pickDistributor's bounds
        // check covers distributors that are not loaded yet.
        getLeadTypes();
        getDistributors();
    }

    private ArrayAdapter<String> spinnerAdapter(List<String> names) {
        // Both spinners use the platform's simple item and dropdown layouts.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private void getLeadTypes() {
        appMethods.getLeadType().enqueue(new Callback<LeadType>() {
            @Override
            public void onResponse(Call<LeadType> call, Response<LeadType> response) {
                // A null body or list leaves the spinner without an adapter and shows no message.
                // Callbacks arrive on the main thread through ApiClient's executor, so views can
                // be set here.
                if (response.body() != null && response.body().getLead() != null) {
                    leadTypes.addAll(response.body().getLead());
                    List<String> names = new ArrayList<>();
                    for (LeadType.LeadTypeModel lead : leadTypes)
                        names.add(lead.getName());
                    spLeadName.setAdapter(spinnerAdapter(names));
                }
            }

            @Override
            public void onFailure(Call<LeadType> call, Throwable t) {
                Utility.failureMessage(SelectLeadActivity.this, t);
            }
        });
    }

    private void getDistributors() {
        appMethods.getDistributorList().enqueue(new Callback<DistributorResponse>() {
            @Override
            public void onResponse(Call<DistributorResponse> call, Response<DistributorResponse> response) {
                if (response.body() != null && response.body().getResult() != null) {
                    distributors.addAll(response.body().getResult());
                    List<String> names = new ArrayList<>();
                    for (DistributorResponse.DistributorResult distributor : distributors)
                        names.add(distributor.getName());
                    distributorSpinner.setAdapter(spinnerAdapter(names));
                }
            }

            @Override
            public void onFailure(Call<DistributorResponse> call, Throwable t) {
                Utility.failureMessage(SelectLeadActivity.this, t);
            }
        });
    }

    /**
     * With lead type distributor, the distributor shown in the spinner is the chosen lead.
     */
    private void pickDistributor(int position) {
        // Returns unless the type is "3" and the position is in range; a spinner with no selection
        // reports -1.
        if (!"3".equals(leadTypeId) || position < 0 || position >= distributors.size())
            return;
        clientName = distributors.get(position).getName();
        leadId = String.valueOf(distributors.get(position).getId());
        tv_selectClient.setText(clientName);
        selectClientAddress.setText(distributors.get(position).getAddress());
    }

    /**
     * Lists the leads of the chosen type whose name contains the typed text (case ignored).
     */
    private void filterLeads() {
        // The lead list request needs a type id.
        if (leadTypeId == null) {
            Toast.makeText(this, "Select Lead Type First", Toast.LENGTH_SHORT).show();
            return;
        }
        // Read before the request, so the filter uses the text at tap time. Empty text matches
        // every lead because contains("") is true.
        final String typed = tv_selectClient.getText().toString().trim().toLowerCase(Locale.getDefault());
        HashMap<String, String> map = new HashMap<>();
        // The user id comes from Utility.getData under "USERID".
        map.put("user_id", Utility.getData(this, "USERID"));
        map.put("lead_type", leadTypeId);
        appMethods.getLeadList(map).enqueue(new Callback<SelectLead>() {
            @Override
            public void onResponse(Call<SelectLead> call, Response<SelectLead> response) {
                // The server returns all leads of the type and the name filter runs here; for
                // example, "stor" keeps "Main Stores".
                List<SelectLead.SelectLeadInfoModel> found = new ArrayList<>();
                if (response.body() != null && response.body().getInfo() != null) {
                    for (SelectLead.SelectLeadInfoModel lead : response.body().getInfo()) {
                        // Leads without a name are skipped.
                        if (lead.getName() != null && lead.getName().toLowerCase(Locale.getDefault()).contains(typed))
                            found.add(lead);
                    }
                }
                if (found.isEmpty())
                    Toast.makeText(SelectLeadActivity.this, "No Lead Found", Toast.LENGTH_SHORT).show();
                // A new adapter replaces the old one even when nothing matched, and the list is
                // hidden in that case.
                rvLeadData.setAdapter(new LeadAdapter(found));
                rvLeadData.setVisibility(found.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<SelectLead> call, Throwable t) {
                Utility.failureMessage(SelectLeadActivity.this, t);
            }
        });
    }

    /**
     * Takes the tapped lead and fetches its address.
     */
    private void pickLead(SelectLead.SelectLeadInfoModel lead) {
        // The name and id are set at once, but the address arrives later, so saving before the
        // reply stores whatever address text is shown at that moment.
        clientName = lead.getName();
        leadId = String.valueOf(lead.getId());
        tv_selectClient.setText(clientName);
        rvLeadData.setVisibility(View.GONE);
        HashMap<String, String> map = new HashMap<>();
        map.put("lead_type", leadTypeId);
        map.put("id", String.valueOf(lead.getId()));
        appMethods.getClientName(map).enqueue(new Callback<ClientName>() {
            @Override
            public void onResponse(Call<ClientName> call, Response<ClientName> response) {
                // Only the first entry's address is used; an empty or missing list leaves the
                // field unchanged.
                if (response.body() != null && response.body().getDistributors() != null && !response.body().getDistributors().isEmpty())
                    selectClientAddress.setText(response.body().getDistributors().get(0).getAddress());
            }

            @Override
            public void onFailure(Call<ClientName> call, Throwable t) {
                Utility.failureMessage(SelectLeadActivity.this, t);
            }
        });
    }

    private void pickValidFromDate() {
        // The dialog opens on today's date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1: month 0 with day 7 becomes
                // "-01-07" after the year.
                tvValidFromDateTime.setText(String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void saveLead() {
        // Only the name is checked; the type and id are saved as they are.
        if (clientName == null) {
            Toast.makeText(this, "Select Lead First", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPrefsUtils.setStringPreference(this, Keys.SELECT_LEAD, leadTypeId);
        SharedPrefsUtils.setStringPreference(this, Keys.SELECT_LEAD_NAME, leadTypeName);
        SharedPrefsUtils.setStringPreference(this, Keys.SELECT_CLIENT, clientName);
        SharedPrefsUtils.setStringPreference(this, Keys.CLIENT_ID, leadId);
        // The address and comments are taken from the fields at save time, so manual edits are
        // kept.
        SharedPrefsUtils.setStringPreference(this, Keys.SELECT_ADDRESS, selectClientAddress.getText().toString());
        SharedPrefsUtils.setStringPreference(this, Keys.COMMENTS, commentsTextView.getText().toString());
        SharedPrefsUtils.setStringPreference(this, Keys.VALID_FROM_DATE_TIME, tvValidFromDateTime.getText().toString());
        finish();
    }

    @OnClick(R.id.rl_back)
    void onBackClick() {
        finish();
    }

    /**
     * Rows of the leads found; a tap picks one.
     */
    private class LeadAdapter extends RecyclerView.Adapter<LeadAdapter.ViewHolder> {
        /**
         * Kept as given; each search builds a new adapter.
         */
        private final List<SelectLead.SelectLeadInfoModel> leads;

        LeadAdapter(List<SelectLead.SelectLeadInfoModel> leads) {
            this.leads = leads;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dropdown, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            holder.tvName.setText(leads.get(position).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it matches the row's current place in
                    // the list.
                    pickLead(leads.get(holder.getBindingAdapterPosition()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return leads.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_names);
            }
        }
    }
}
