package com.cybenia.team_salestrack.sales_force.dashboard;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.response.BaseResponse;
import com.cybenia.team_salestrack.sales_force.models.response.CardDetailRequest;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Business-card details: the card photo taken in CardReaderActivity (extra "image_uri", if any)
 * and the contact fields typed from it, saved to the user's cards.
 */
public class CardDetailActivity extends AppCompatActivity {

    private EditText etName, etDesignation, etMobile, etWorkContact, etWorkEmail, etCompany, etWebsite, etAddress;
    private Bitmap cardImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        etName = findViewById(R.id.et_name);
        etDesignation = findViewById(R.id.et_designation);
        etMobile = findViewById(R.id.et_mobile);
        etWorkContact = findViewById(R.id.et_work_contact);
        etWorkEmail = findViewById(R.id.et_work_email);
        etCompany = findViewById(R.id.et_company);
        etWebsite = findViewById(R.id.et_website);
        etAddress = findViewById(R.id.et_address);
        ((TextView) findViewById(R.id.tv_label)).setText("Card Details");

        String imageUri = getIntent().getStringExtra("image_uri");
        if (imageUri != null) {
            try {
                cardImage = Utility.resizeBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imageUri)));
                ((ImageView) findViewById(R.id.iv_card)).setImageBitmap(cardImage);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCardDetails();
            }
        });
    }

    private void saveCardDetails() {
        if (etName.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter the name", Toast.LENGTH_SHORT).show();
            return;
        }
        CardDetailRequest request = new CardDetailRequest();
        request.setUser_id(Utility.getData(this, "USERID"));
        request.setName(etName.getText().toString().trim());
        request.setDesignation(etDesignation.getText().toString().trim());
        request.setMobile(toList(etMobile));
        request.setWork_contact(toList(etWorkContact));
        request.setWork_email(toList(etWorkEmail));
        request.setCompany(etCompany.getText().toString().trim());
        request.setWebsite(etWebsite.getText().toString().trim());
        request.setAddress(etAddress.getText().toString().trim());
        if (cardImage != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            cardImage.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
            request.setImage(Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT));
        }

        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.please_wait));
        dialog.show();
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        appMethods.saveCardDetails(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                dialog.dismiss();
                if (response.body() == null) {
                    Toast.makeText(CardDetailActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                } else if ("success".equalsIgnoreCase(response.body().getStatus())) {
                    Toast.makeText(CardDetailActivity.this, "Card Saved", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(CardDetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                dialog.dismiss();
                Utility.failureMessage(CardDetailActivity.this, t);
            }
        });
    }

    /**
     * A field may hold several values separated by commas, e.g. "98100 00001, 98100 00002".
     */
    private ArrayList<String> toList(EditText field) {
        ArrayList<String> values = new ArrayList<>();
        for (String value : field.getText().toString().split(",")) {
            if (!value.trim().isEmpty())
                values.add(value.trim());
        }
        return values;
    }
}
