/*
 * Records the outcome of a meeting. onCreate reads the meeting id, client name and agenda ids from
 * the intent and fetches the full product catalogue. setProducts keeps only products whose agenda
 * id appears in the agenda extra and builds one quantity row per product, recording it in two
 * parallel lists. saveSummary walks those lists by index, keeps the rows that have a quantity, and
 * posts them as a JSON string together with the typed fields to saveMeetingSummary.
 */
package com.cybenia.team_salestrack.sales_force.dashboard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.response.BaseResponse;
import com.cybenia.team_salestrack.sales_force.models.response.ProductsResponse;
import com.cybenia.team_salestrack.sales_force.models.response.SummaryType;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Summary of an attended meeting (started from MeetingsAdapter.onclickSummary): the person met,
 * their designation, comments and a quantity for each product of the meeting's agendas.
 */
public class MeetingSummaryActivity extends AppCompatActivity {

    private EditText etPersonName, etDesignation, etComments;
    private LinearLayout llProducts;
    /**
     * agendaType is the raw comma list from the intent; it filters the products and is sent back
     * unchanged as meeting_agenda_id.
     */
    private String meetingId, clientName, agendaType;
    /**
     * One entry per product row shown, at the same index as its quantity field.
     */
    private final List<SummaryType> products = new ArrayList<>();
    /**
     * Parallel to products: the quantity field at index i belongs to the product at index i, so
     * the two lists must be appended together.
     */
    private final List<EditText> quantityFields = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_summary);
        meetingId = getIntent().getStringExtra("meeting_id");
        // The client name is only displayed; the "client_name" sent on save comes from the
        // person-name field.
        clientName = getIntent().getStringExtra("client_name");
        agendaType = getIntent().getStringExtra(Keys.AGENDA_TYPE);

        etPersonName = findViewById(R.id.et_person_name);
        etDesignation = findViewById(R.id.et_designation);
        etComments = findViewById(R.id.et_comments);
        llProducts = findViewById(R.id.ll_products);
        ((TextView) findViewById(R.id.tv_label)).setText("Meeting Summary");
        ((TextView) findViewById(R.id.tv_client_name)).setText(clientName);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSummary();
            }
        });
        // Rows appear asynchronously, so saving before the reply arrives sends an empty product
        // array.
        getProducts();
    }

    private void getProducts() {
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        appMethods.getProducts().enqueue(new Callback<ProductsResponse>() {
            @Override
            public void onResponse(Call<ProductsResponse> call, Response<ProductsResponse> response) {
                // A missing body or product list leaves the screen without rows and shows no
                // message.
                if (response.body() != null && response.body().getProducts() != null)
                    setProducts(response.body().getProducts());
            }

            @Override
            public void onFailure(Call<ProductsResponse> call, Throwable t) {
                Utility.failureMessage(MeetingSummaryActivity.this, t);
            }
        });
    }

    /**
     * Adds a row with a quantity field for every product (grouped by product type) that belongs
     * to one of the meeting's agendas; the agenda extra is a comma list of ids, e.g. "1, 4".
     */
    private void setProducts(List<ProductsResponse.Products> productTypes) {
        // String.valueOf turns a missing extra into the text "null" rather than failing. The split
        // also absorbs spaces, so "1, 4" gives ["1", "4"]: a product with agenda id "4" is shown
        // and one with "2" is skipped.
        List<String> agendaIds = Arrays.asList(String.valueOf(agendaType).split("\\s*,\\s*"));
        for (ProductsResponse.Products productType : productTypes) {
            // Product types without inner products are skipped.
            if (productType.getInnerProducts() == null)
                continue;
            for (ProductsResponse.InnerProducts product : productType.getInnerProducts()) {
                if (!agendaIds.contains(product.getMeeting_agenda_id()))
                    continue;
                // Inflated with llProducts as the parent but not attached, so the row's layout
                // params apply when addView adds it.
                View row = LayoutInflater.from(this).inflate(R.layout.row_summary_product, llProducts, false);
                ((TextView) row.findViewById(R.id.tv_product_type)).setText(productType.getName());
                ((TextView) row.findViewById(R.id.tv_product_name)).setText(product.getName());
                // The quantity is filled in later by saveSummary.
                SummaryType summaryType = new SummaryType();
                summaryType.setAgenda(product.getMeeting_agenda_id());
                summaryType.setProduct_id(product.getId());
                products.add(summaryType);
                quantityFields.add((EditText) row.findViewById(R.id.et_quantity));
                llProducts.addView(row);
            }
        }
    }

    /**
     * Sends the products that got a quantity as a JSON array of {agenda, product_id, quantity}.
     */
    private void saveSummary() {
        List<SummaryType> summaryTypes = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            // With three rows holding "5", "" and "2", the first and third are sent and the middle
            // one is left out.
            String quantity = quantityFields.get(i).getText().toString().trim();
            if (!quantity.isEmpty()) {
                // The quantity is written onto the stored SummaryType, so a retry after a failed
                // save sends the latest text.
                products.get(i).setQuantity(quantity);
                summaryTypes.add(products.get(i));
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", Utility.getData(this, "USERID"));
        map.put("meeting_id", meetingId);
        // The server key client_name carries the name of the person met, not the client name shown
        // at the top.
        map.put("client_name", etPersonName.getText().toString());
        map.put("designation", etDesignation.getText().toString());
        map.put("comments", etComments.getText().toString());
        map.put("meeting_agenda_id", agendaType);
        // The product list travels as one JSON string inside a form field, because
        // saveMeetingSummary is a form-encoded call.
        map.put("products", new Gson().toJson(summaryTypes));

        ProgressDialog dialog = new ProgressDialog(this);
        // The dialog cannot be cancelled while the request runs; both callbacks dismiss it.
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.please_wait));
        dialog.show();
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        appMethods.saveMeetingSummary(map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                dialog.dismiss();
                // A non-2xx reply has a null body and shows the generic message. A status other
                // than "success" (in any case) shows the server's msg and keeps the screen open.
                if (response.body() == null) {
                    Toast.makeText(MeetingSummaryActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                } else if ("success".equalsIgnoreCase(response.body().getStatus())) {
                    Toast.makeText(MeetingSummaryActivity.this, "Summary Added", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(MeetingSummaryActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                dialog.dismiss();
                Utility.failureMessage(MeetingSummaryActivity.this, t);
            }
        });
    }
}
