/*
 * Turns a photo of a business card into a saved contact. onCreate loads and shrinks the image
 * named by the "image_uri" extra, then needs a Google OAuth token: a cached one goes straight to
 * readCard, otherwise the account picker and GetTokenTask produce one that returns through
 * onActivityResult or onTokenReceived. readCard sends the bitmap to Cloud Vision on a background
 * thread, and fillFields copies the recognised text into the form. saveCardDetails then posts
 * whatever the form holds, plus the same bitmap, to the saveCardDetails endpoint.
 */
package com.cybenia.team_salestrack.sales_force.dashboard;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.GetTokenTask;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.SharedPrefsUtils;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.response.BaseResponse;
import com.cybenia.team_salestrack.sales_force.models.response.CardDetailRequest;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.cybenia.team_salestrack.team_track.dashboard.team_track_utility.VisionApiUtility;
import com.google.android.gms.common.AccountPicker;
import com.google.api.services.vision.v1.model.EntityAnnotation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Business-card details: the card photo taken in CardReaderActivity (extra "image_uri", if any)
 * is read through Cloud Vision and its contact fields filled from the text, for the user to
 * correct and save to the user's cards.
 */
public class CardDetailActivity extends AppCompatActivity {

    /**
     * The mobile, work contact and work email fields may hold several comma-separated values,
     * which toList splits into lists when saving.
     */
    private EditText etName, etDesignation, etMobile, etWorkContact, etWorkEmail, etCompany, etWebsite, etAddress;
    /**
     * Set only when the image_uri extra loads. The OCR request and the saved image both use this
     * one resized copy; when it stays null the card is saved without an image.
     */
    private Bitmap cardImage;
    /**
     * Separate request codes let onActivityResult tell the account-picker result from the
     * authorization result.
     */
    private static final int REQUEST_CODE_PICK_ACCOUNT = 11;
    private static final int REQUEST_ACCOUNT_AUTHORIZATION = 12;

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

        // Without this extra no image is loaded and no OCR runs, so the form stays empty for
        // manual entry.
        String imageUri = getIntent().getStringExtra("image_uri");
        if (imageUri != null) {
            try {
                cardImage = Utility.resizeBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imageUri)));
                ((ImageView) findViewById(R.id.iv_card)).setImageBitmap(cardImage);
                // The token is cached under Keys.ACCESS_TOKEN, so once one is stored, later cards
                // skip the account picker.
                String token = SharedPrefsUtils.getStringPreference(this, Keys.ACCESS_TOKEN);
                if (token == null) {
                    // Restricted to Google accounts; the chosen account name arrives in
                    // onActivityResult.
                    startActivityForResult(AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"},
                            false, null, null, null, null), REQUEST_CODE_PICK_ACCOUNT);
                } else {
                    readCard(token);
                }
            } catch (IOException e) {
                // A failed image load leaves cardImage null and skips OCR.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_ACCOUNT && resultCode == RESULT_OK) {
            // Rebuilds the Account from the picked name so GetTokenTask can request a token with
            // the Cloud Platform scope.
            Account account = new Account(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME), "com.google");
            new GetTokenTask(this, account, "oauth2:https://www.googleapis.com/auth/cloud-platform",
                    REQUEST_ACCOUNT_AUTHORIZATION, false).execute();
        } else if (requestCode == REQUEST_ACCOUNT_AUTHORIZATION && resultCode == RESULT_OK) {
            // Results under the code handed to GetTokenTask are expected to carry the token in an
            // "authtoken" extra.
            onTokenReceived(data.getExtras().getString("authtoken"));
        }
    }

    /**
     * Called by GetTokenTask off the main thread: keeps the token as the installation screens do
     * and reads the card with it.
     */
    public void onTokenReceived(String token) {
        SharedPrefsUtils.setStringPreference(this, Keys.ACCESS_TOKEN, token);
        // An AsyncTask must be created and executed on the main thread, hence the switch to the UI
        // thread before reading.
        runOnUiThread(() -> readCard(token));
    }

    private void readCard(String token) {
        // The Vision call is blocking network I/O, so it runs in doInBackground, and only
        // onPostExecute, on the main thread, touches the views.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    List<EntityAnnotation> texts = VisionApiUtility.annotate(cardImage, token).getResponses().get(0).getTextAnnotations();
                    // The first annotation holds the whole text, line by line.
                    return texts == null ? null : texts.get(0).getDescription();
                } catch (IOException e) {
                    Log.d("Vision Api", "Request failed: " + e.getMessage());
                    // A null result means nothing is filled in; the user can still type the
                    // details.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String text) {
                // Null also arrives when Vision found no text, since getTextAnnotations is then
                // null.
                if (text != null)
                    fillFields(text);
            }
        }.execute();
    }

    /**
     * Phone numbers, e-mails and the website are found by their shape, the name is the first line;
     * the rest is left to the user.
     */
    private void fillFields(String text) {
        // The whole text is trimmed before splitting, so leading blank lines do not produce an
        // empty name.
        etName.setText(text.trim().split("\n")[0].trim());
        // A match is at least ten characters: an optional '+', a digit, eight or more digits,
        // spaces or hyphens, and a closing digit. "+91 98100 00001" matches, a nine-digit run does
        // not, and numbers separated only by spaces merge into one match. Joining with ", " lets
        // toList split them back apart.
        etMobile.setText(TextUtils.join(", ", find(Pattern.compile("\\+?\\d[\\d -]{8,}\\d"), text)));
        etWorkEmail.setText(TextUtils.join(", ", find(Patterns.EMAIL_ADDRESS, text)));
        List<String> websites = find(Pattern.compile("(?i)(https?://|www\\.)\\S+"), text);
        if (!websites.isEmpty())
            etWebsite.setText(websites.get(0));
    }

    /**
     * Returns every non-overlapping match in the order found, or an empty list when there are
     * none.
     */
    private static List<String> find(Pattern pattern, String text) {
        List<String> found = new ArrayList<>();
        Matcher matcher = pattern.matcher(text);
        while (matcher.find())
            found.add(matcher.group());
        return found;
    }

    private void saveCardDetails() {
        // The name is the only required field.
        if (etName.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter the name", Toast.LENGTH_SHORT).show();
            return;
        }
        CardDetailRequest request = new CardDetailRequest();
        // The user id is the value stored under "USERID".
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
            // JPEG at quality 50 keeps the Base64 payload small; Base64.DEFAULT also inserts line
            // breaks every 76 characters.
            cardImage.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
            request.setImage(Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT));
        }

        // The dialog cannot be cancelled, so the form cannot be submitted again while the request
        // is in flight; both callbacks dismiss it.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.please_wait));
        dialog.show();
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        appMethods.saveCardDetails(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                dialog.dismiss();
                // Retrofit leaves the body null for non-2xx replies, which end here with a generic
                // message.
                if (response.body() == null) {
                    Toast.makeText(CardDetailActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                } else if ("success".equalsIgnoreCase(response.body().getStatus())) {
                    Toast.makeText(CardDetailActivity.this, "Card Saved", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Any status other than "success" (compared ignoring case) shows the server's
                    // own message and keeps the form open.
                    Toast.makeText(CardDetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                dialog.dismiss();
                // Network and parsing failures are reported through Utility.failureMessage.
                Utility.failureMessage(CardDetailActivity.this, t);
            }
        });
    }

    /**
     * A field may hold several values separated by commas, e.g. "98100 00001, 98100 00002".
     */
    private ArrayList<String> toList(EditText field) {
        // For example, " 98100 00001, , 98100 00002 " gives two entries. Blank pieces are dropped,
        // and an empty field gives an empty list.
        ArrayList<String> values = new ArrayList<>();
        for (String value : field.getText().toString().split(",")) {
            if (!value.trim().isEmpty())
                values.add(value.trim());
        }
        return values;
    }
}
