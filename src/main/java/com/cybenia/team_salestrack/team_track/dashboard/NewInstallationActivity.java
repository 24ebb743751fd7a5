/*
 * Collects a new client's details plus photos of identity, PAN and vehicle documents, checks each
 * non-back photo with the Cloud Vision API, and submits everything to the backend. onCreate asks
 * for the accounts permission; a grant leads through the account picker and GetTokenTask to
 * onTokenReceived, which stores the OAuth token that callCloudVision later uses. Each image tap
 * sets the static document and backId fields, and the picker result then runs through uploadImage
 * into callCloudVision. There the background task fills static number fields via
 * convertResponseToString, and onPostExecute updates the views from them. The Proceed button
 * validates the form and posts one map of text, Base64 images and recognised numbers through
 * Retrofit.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.GetTokenTask;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.response.BaseResponse;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.google.android.gms.common.AccountPicker;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.vision.v1.Vision;
import com.google.api.services.vision.v1.model.AnnotateImageRequest;
import com.google.api.services.vision.v1.model.AnnotateImageResponse;
import com.google.api.services.vision.v1.model.BatchAnnotateImagesRequest;
import com.google.api.services.vision.v1.model.BatchAnnotateImagesResponse;
import com.google.api.services.vision.v1.model.EntityAnnotation;
import com.google.api.services.vision.v1.model.Feature;
import com.google.api.services.vision.v1.model.Image;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LocationUpdateInterface so that updateLocation receives the fix requested in
 * onCreate, logs it and stops further updates.
 */
public class NewInstallationActivity extends AppCompatActivity implements LocationUpdateInterface {

    /**
     * Request code for the image chooser; it differs from the account, authorization and
     * permission codes below, so onActivityResult and onRequestPermissionsResult can tell the
     * results apart.
     */
    static final int REQUEST_GALLERY_IMAGE = 10;
    /**
     * onPostExecute puts "pan_no" here when a PAN-pattern token is found; being static, it keeps
     * entries put by earlier instances of this screen.
     */
    public static JSONObject imageJsonObject=new JSONObject();
    /**
     * Set by onTokenReceived and read in doInBackground to build the GoogleCredential; it stays
     * null until the first token arrives, and being static it keeps a value stored by an earlier
     * instance.
     */
    private static String accessToken;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.tv_label)
    TextView tvTitle;
    @BindView(R.id.et_client_name)
    EditText etClientName;
    @BindView(R.id.et_contact_number)
    EditText etContactNumber;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_dealer_code)
    EditText etDealerCode;
    @BindView(R.id.et_vehicleNumber)
    EditText etVehicleNumber;
    /**
     * These views are static so the static callCloudVision and its anonymous task can reach them;
     * onCreate assigns them with findViewById.
     */
    static ImageView ivIdentityProof;
    private static TextView resultTextView;
    /**
     * The activity itself, used by the static task for its ProgressDialog, Toasts and drawables.
     */
    private static Context mContext;
    private static ImageView ivPanCard;
    @BindView(R.id.iv_back_identity_proof)
    ImageView ivBackProof;
    @BindView(R.id.toolbar_team)
    Toolbar toolbar;
    private static ImageView ivVehicleDoc, ivTrackerId;
    private static TextView tvVehicleDocs, tvIdProofNumber, tvTrackerId;
    private ProgressDialog dialog;
    /**
     * True when the picked image is the back of the identity proof; uploadImage then stores it
     * without calling Cloud Vision.
     */
    private static boolean backId;
    /**
     * Set once a front identity image has been stored; backIdProof refuses to open the picker
     * until then.
     */
    private boolean firstImageIsSelected = false;
    /**
     * WRONG_IMAGE marks a number as not recognised; every check against it is case-insensitive.
     */
    private static final String ID_DOC = "id_doc", WRONG_IMAGE = "wrong image", VEHICLE_DOC = "vehicle_doc";
    /**
     * document names the slot the next picked image fills ("Pan Card", ID_DOC, VEHICLE_DOC or
     * "trackerId"). The image strings hold Base64 JPEGs for the upload, and the number fields hold
     * recognised text or WRONG_IMAGE.
     */
    private static String document, panimage = "", idImage = "", idBackImage = "", idDocs = "", vehicleIdImage = "",
            vehicleProofType = "", panNumber, dlNumber, aadharNumber, voterNumber, vehicleProofNumber;
    static final int REQUEST_CODE_PICK_ACCOUNT = 11;
    static final int REQUEST_ACCOUNT_AUTHORIZATION = 12;
    static final int REQUEST_PERMISSIONS = 13;
    /**
     * Passed as false to GetTokenTask; nothing here changes it.
     */
    boolean vehicle_doc = false;

    /**
     * The Google account chosen in the picker; while it is null, getAuthToken opens the picker
     * instead of requesting a token.
     */
    Account mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_installation);
        ButterKnife.bind(this);
        // Starts location updates with this activity as listener; updateLocation stops them after
        // the first fix it gets.
        LocationUpdateUtility.locationUpdate(this, this, true);
        tvIdProofNumber = findViewById(R.id.tv_id_proof_number);
        tvVehicleDocs = findViewById(R.id.tv_vehicle_doc);
        resultTextView = findViewById(R.id.tv_pan_Card_image);
        ivPanCard = findViewById(R.id.iv_pan_card);
        ivIdentityProof = findViewById(R.id.iv_identity_proof);
        ivTrackerId = findViewById(R.id.iv_tracker_id);
        tvTrackerId = findViewById(R.id.tv_tracker_id);
        ivVehicleDoc = findViewById(R.id.iv_vehicle_doc);
        rlLogout.setVisibility(View.GONE);
        // Must be set before any scan, because the static task builds its dialog and Toasts from
        // this context.
        mContext = this;
        tvTitle.setText("New Installation");
        // The static numbers survive from an earlier instance of this screen, so they are reset
        // here; otherwise an earlier client's numbers would count as recognised and be uploaded.
        panNumber = WRONG_IMAGE;
        dlNumber = WRONG_IMAGE;
        aadharNumber = WRONG_IMAGE;
        voterNumber = WRONG_IMAGE;
        vehicleProofNumber=WRONG_IMAGE;
        // The images and types picked for an earlier client start empty again as well.
        panimage = idImage = idBackImage = idDocs = vehicleIdImage = vehicleProofType = "";

        // Starts the token chain: a grant calls getAuthToken, which opens the account picker or
        // runs GetTokenTask, and the result reaches onTokenReceived. Scans made before that use
        // whatever accessToken already holds.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.GET_ACCOUNTS},
                REQUEST_PERMISSIONS);
    }

    @OnClick(R.id.iv_back)
    public void onClickback() {
        finish();
    }

    /**
     * Each selector sets document and clears backId before opening the picker, because
     * onActivityResult and uploadImage read these static fields only when the result comes back.
     */
    @OnClick(R.id.iv_pan_card)
    public void selectPanCard() {
        document = "Pan Card";
        backId = false;
        launchImagePicker();
    }

    @OnClick(R.id.iv_identity_proof)
    public void selectIdProof() {
        document = ID_DOC;
        backId = false;
        launchImagePicker();
    }

    /**
     * For "trackerId", uploadImage matches none of its storage branches, so the image is only
     * scanned and is not kept.
     */
    @OnClick(R.id.iv_tracker_id)
    public void selectTracker() {
        document = "trackerId";
        backId = false;
        launchImagePicker();
    }
    /**
     * Reuses ID_DOC with backId set to true, so uploadImage stores the picture as idBackImage and
     * sends nothing to Cloud Vision.
     */
    @OnClick(R.id.iv_back_identity_proof)
    public void backIdProof() {
        if (firstImageIsSelected) {
            document = ID_DOC;
            backId = true;
            launchImagePicker();
        } else
            Toast.makeText(this, "Please Select Front Image", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.iv_vehicle_doc)
    public void selectVehicleDoc() {
        document = VEHICLE_DOC;
        backId = false;
        launchImagePicker();
    }

    /**
     * Any image MIME type is offered through a chooser; the picked Uri returns to onActivityResult
     * under REQUEST_GALLERY_IMAGE.
     */
    private void launchImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select an image"),
                REQUEST_GALLERY_IMAGE);

    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                // Only GET_ACCOUNTS was requested, so index 0 is its result. An empty array, as
                // when the request is interrupted, falls to the denied branch.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getAuthToken();
                } else {
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_GALLERY_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                System.out.println("scan result==> " + backId + "   " + aadharNumber + "       wrong image        ==========");
                // Before any non-back pick, if no identity number is recognised, the identity
                // label returns to its prompt, replacing a WRONG_IMAGE text left by onPostExecute.
                if (!backId && aadharNumber.equalsIgnoreCase(WRONG_IMAGE) && dlNumber.equalsIgnoreCase(WRONG_IMAGE)
                        && voterNumber.equalsIgnoreCase(WRONG_IMAGE))
                    tvIdProofNumber.setText("Identity Proof Number");
                // A null Uri from getData is logged by uploadImage and nothing is stored.
                uploadImage(data.getData());
            }

        } else if (requestCode == REQUEST_CODE_PICK_ACCOUNT) {
            // Receiving a result from the AccountPicker
            if (resultCode == RESULT_OK) {
                // The picker returns only the account name, so the matching Account object is
                // looked up among the accounts of type "com.google".
                String emailAddress = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                // With the account name acquired, go get the auth token
                Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
                for (Account account : accounts) {
                    if (account.name.equals(emailAddress)) {
                        mAccount = account;
                        break;
                    }
                }
                // If no account matched, mAccount stays as it was, and when it is null
                // getAuthToken opens the picker again.
                getAuthToken();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "No Account Selected", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_ACCOUNT_AUTHORIZATION) {
            if (resultCode == RESULT_OK) {
                // The token is read from the "authtoken" extra of the returned intent and handed
                // to onTokenReceived.
                Bundle extra = data.getExtras();
                String token = extra.getString("authtoken");
                onTokenReceived(token);
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Authorization Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Resizes the picked image, starts the asynchronous scan for non-back images, then stores the
     * Base64 JPEG and preview for the current document. The scan finishes later, so onPostExecute
     * may afterwards replace the preview with the upload placeholder, and convertResponseToString
     * may empty idImage and idBackImage.
     */
    public void uploadImage(Uri uri) {
        if (uri != null) {
            try {
                // scale the image to save on bandwidth
                Bitmap bitmap =
                        resizeBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
                if (backId == false) {
                    callCloudVision(bitmap);
                }
                if (document.equalsIgnoreCase(ID_DOC)) {
                    if (backId == false) {
                        idDocs = "";
                        ivIdentityProof.setImageBitmap(bitmap);
                        idImage = convertTobase64(bitmap);
                        // This unlocks backIdProof for the back side.
                        firstImageIsSelected = true;
                    } else {
                        idBackImage = convertTobase64(bitmap);
                        ivBackProof.setImageBitmap(bitmap);
                    }
                } else if (document.equalsIgnoreCase(VEHICLE_DOC)) {
                    ivVehicleDoc.setImageBitmap(bitmap);
                    vehicleIdImage = convertTobase64(bitmap);
                } else if (document.equalsIgnoreCase("Pan Card")) {
                    ivPanCard.setImageBitmap(bitmap);
                    panimage = convertTobase64(bitmap);
                }
            } catch (IOException e) {
                // Raised when getBitmap cannot read the Uri; nothing is stored, and the slot keeps
                // its previous image and string.
                Log.e("Vision Api", e.getMessage());
            }
        } else {
            Log.e("Vision Api", "Null image was returned.");
        }
    }

    /**
     * Encodes the upload copy at JPEG quality 50, while getBase64EncodedJpeg uses 90 for the
     * Vision request. Base64.DEFAULT inserts line breaks into the output string.
     */
    private String convertTobase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Sends the image to the Cloud Vision API.
     *
     * @param bitmap the bitmap to send for annotation.
     */
    private static void callCloudVision(final Bitmap bitmap) throws IOException {
        // Switch text to loading
        resultTextView.setText("Retrieving results from cloud");
        // The picked document's numbers start from the WRONG_IMAGE marker, so neither an earlier
        // scan's number nor a failed request can pass as this image's result.
        if (document.equalsIgnoreCase("Pan Card")) panNumber = WRONG_IMAGE;
        else if (document.equalsIgnoreCase(ID_DOC)) dlNumber = aadharNumber = voterNumber = WRONG_IMAGE;
        else if (document.equalsIgnoreCase(VEHICLE_DOC)) vehicleProofNumber = WRONG_IMAGE;

        // Do the real work in an async task, because we need to use the network anyway
        new AsyncTask<Object, Void, String>() {
            // This dialog belongs to the task and is separate from the activity's dialog field
            // used for the upload.
            private ProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog = new ProgressDialog(mContext);
                dialog.setCancelable(false);
                dialog.setMessage("Validating Documents...");
                dialog.show();
            }

            @Override
            protected String doInBackground(Object... params) {
                try {
                    // The credential carries whatever accessToken holds when the task runs;
                    // nothing here refreshes it.
                    GoogleCredential credential =
                            new GoogleCredential().setAccessToken(accessToken);
                    HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
                    JsonFactory jsonFactory = GsonFactory.getDefaultInstance();

                    // The system property "vision.root_url" can redirect requests; without it, the
                    // default Vision endpoint is used.
                    Vision vision = new Vision.Builder(httpTransport, jsonFactory, credential)
                            .setRootUrl(System.getProperty("vision.root_url", Vision.DEFAULT_ROOT_URL))
                            .build();

                    // Label and text detection are asked for, up to 20 results each. Since one
                    // image goes in the batch, convertResponseToString reads response index 0.
                    List<Feature> featureList = new ArrayList<>();
                    Feature labelDetection = new Feature();
                    labelDetection.setType("LABEL_DETECTION");
                    labelDetection.setMaxResults(20);
                    featureList.add(labelDetection);

                    Feature textDetection = new Feature();
                    textDetection.setType("TEXT_DETECTION");
                    textDetection.setMaxResults(20);
                    featureList.add(textDetection);

                    List<AnnotateImageRequest> imageList = new ArrayList<>();
                    AnnotateImageRequest annotateImageRequest = new AnnotateImageRequest();
                    Image base64EncodedImage = getBase64EncodedJpeg(bitmap);
                    annotateImageRequest.setImage(base64EncodedImage);
                    annotateImageRequest.setFeatures(featureList);
                    imageList.add(annotateImageRequest);

                    BatchAnnotateImagesRequest batchAnnotateImagesRequest =
                            new BatchAnnotateImagesRequest();
                    batchAnnotateImagesRequest.setRequests(imageList);

                    Vision.Images.Annotate annotateRequest =
                            vision.images().annotate(batchAnnotateImagesRequest);
                    // The request body is sent without gzip compression.
                    annotateRequest.setDisableGZipContent(true);
                    Log.d("Vision Api", "sending request");

                    // A blocking network call, which is why it runs in doInBackground.
                    BatchAnnotateImagesResponse response = annotateRequest.execute();
                    return convertResponseToString(response);

                } catch (GoogleJsonResponseException e) {
                    Log.e("Vision api", "Request failed: " + e.getContent());
                } catch (IOException e) {
                    Log.d("Vision Api", "Request failed: " + e.getMessage());
                }
                // Reached on either caught exception; the caller ignores the text, so failure is
                // seen only through the number fields left at the WRONG_IMAGE marker.
                return "Cloud Vision API request failed.";
            }

            // Runs on the UI thread after doInBackground. It judges the upload from the static
            // number fields set inside convertResponseToString, not from the returned string; a
            // failed request leaves them at the WRONG_IMAGE marker set before the scan.
            @Override
            protected void onPostExecute(String result) {
                try {
                    // "Pan card" still matches the "Pan Card" set by selectPanCard, because the
                    // comparison ignores case.
                    if (document.equalsIgnoreCase("Pan card")) {
                        if (!panNumber.equalsIgnoreCase(WRONG_IMAGE)) {
                            Toast.makeText(mContext, "Pan Card uploaded", Toast.LENGTH_SHORT).show();
                            resultTextView.setText(panNumber);
                            imageJsonObject.put("pan_no",panNumber);
                        } else {
                            Toast.makeText(mContext, "Please Upload Correct Pan Card Image", Toast.LENGTH_SHORT).show();
                            ivPanCard.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.document_upload));
                            resultTextView.setText(panNumber);
                        }
                    }
                    // idDocs is cleared to empty in uploadImage before each front scan and set only
                    // on a recognised licence or voter number, so it is empty exactly when every
                    // number is still the WRONG_IMAGE marker.
                    if (document.equalsIgnoreCase(ID_DOC)) {
                        if (!backId) {
                            // All three markers mean no identity number was found, so the
                            // placeholder icon returns; convertResponseToString has already
                            // emptied idImage and idBackImage in this case.
                            if (dlNumber.equalsIgnoreCase(WRONG_IMAGE)&&
                                    aadharNumber.equalsIgnoreCase(WRONG_IMAGE)&&
                                    voterNumber.equalsIgnoreCase(WRONG_IMAGE)) {
                                Toast.makeText(mContext, "Please Upload Correct Document", Toast.LENGTH_SHORT).show();
                                tvIdProofNumber.setText(WRONG_IMAGE);
                                ivIdentityProof.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.document_upload));
                            }
                            else if (idDocs.equalsIgnoreCase("Aadhar Card")) {
                                Toast.makeText(mContext, "Aadhar Card uploaded", Toast.LENGTH_SHORT).show();
                                tvIdProofNumber.setText(aadharNumber);
                            } else if (idDocs.equalsIgnoreCase("Driving License")) {
                                Toast.makeText(mContext, "Driving License uploaded", Toast.LENGTH_SHORT).show();
                                tvIdProofNumber.setText(dlNumber);
                            } else if (idDocs.equalsIgnoreCase("Voter Id")) {
                                Toast.makeText(mContext, "Voter Id Card uploaded", Toast.LENGTH_SHORT).show();
                                tvIdProofNumber.setText(voterNumber);
                            }
                        } else {
                            Toast.makeText(mContext, "Please Upload Correct Document", Toast.LENGTH_SHORT).show();
                            tvIdProofNumber.setText(WRONG_IMAGE);
                            ivIdentityProof.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.document_upload));
                        }

                    }
                    if (document.equalsIgnoreCase(VEHICLE_DOC)) {
                        // A vehicle number counts as recognised when convertResponseToString found
                        // "Insurance" or a chassis-pattern token. Otherwise the marker text is
                        // shown and the preview reverts to the placeholder.
                        if (!vehicleProofNumber.equalsIgnoreCase(WRONG_IMAGE)){
                            Toast.makeText(mContext, "Vehicle Document uploaded", Toast.LENGTH_SHORT).show();
                            tvVehicleDocs.setText(vehicleProofNumber);
                        }
                        else{
                            tvVehicleDocs.setText(WRONG_IMAGE);
                            ivVehicleDoc.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.document_upload));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The task's dialog is dismissed last, after the views are updated and any
                // JSONException from put has been caught.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        }.execute();
    }

    /**
     * Builds a readable summary of labels and texts and, as a side effect on the background
     * thread, tests each text annotation against the current document's rules, setting the static
     * number and type fields that onPostExecute reads. The Vision API gives the full detected text
     * first and then the individual words, so whole-token matches() mostly hit single words. A
     * later matching token overwrites an earlier one.
     */
    private static String convertResponseToString(BatchAnnotateImagesResponse response) {
        StringBuilder message = new StringBuilder("Results:\n\n");
        message.append("Labels:\n");
        List<EntityAnnotation> labels =
                response.getResponses().get(0).getLabelAnnotations();
        if (labels != null) {
            for (EntityAnnotation label : labels) {
                message.append(String.format(Locale.getDefault(), "%.3f: %s", label.getScore(), label.getDescription()));
                message.append("\n");
            }
        } else {
            message.append("nothing\n");
        }
        message.append("Texts:\n");
        List<EntityAnnotation> texts =
                response.getResponses().get(0).getTextAnnotations();
        if (texts != null) {
            for (EntityAnnotation label : texts) {
                message.append(String.format(Locale.getDefault(), "%s: %s", label.getLocale(), label.getDescription()));
                message.append("\n");

                if (document.equalsIgnoreCase("Pan Card")) {
                    // Five letters, four digits and one letter, ignoring case: the token
                    // "ABCDE1234F" matches and becomes panNumber, while "ABCDE1234F," fails
                    // because matches() needs the whole token.
                    Pattern pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}", Pattern.CASE_INSENSITIVE);
                    Matcher mat = pattern.matcher(label.getDescription());
                    if (mat.matches()) {
                        panNumber = (label.getDescription());
                    }
                }

                if (document.equalsIgnoreCase(ID_DOC)) {
                    if (!backId) {
                        Log.e("docscan", "voter id card = " + label.getDescription());
                        // Two letters, a hyphen and thirteen digits, such as "AB-1234567890123",
                        // sets idDocs to "Driving License" and stores dlNumber.
                        Pattern pat = Pattern.compile("[A-Z]{2}[-][0-9]{13}", Pattern.CASE_INSENSITIVE);
                        Matcher mat = pat.matcher(label.getDescription());
                        if (mat.matches()) {
                            Log.e("docscan", "if match values= " + label.getDescription());
                            idDocs = "Driving License";
                            dlNumber=label.getDescription();
                        }
                        // Three letters then seven digits, such as "ABC1234567", sets idDocs to
                        // "Voter Id". If a licence token also appears, idDocs ends as whichever
                        // kind matched last.
                        Pattern voterIdPattern = Pattern.compile("[A-Z]{3}[0-9]{7}", Pattern.CASE_INSENSITIVE);
                        Matcher voterIdMatch = voterIdPattern.matcher(label.getDescription());
                        if (voterIdMatch.matches()) {
                            Log.e("docscan", "if match values voter id = " + label.getDescription());
                            idDocs = "Voter Id";
                            voterNumber=label.getDescription();
                        }
                        System.out.println("new Result===> " + aadharNumber + "    " + WRONG_IMAGE + "    " + voterNumber + "        " + WRONG_IMAGE );
                            // This check runs after every token. While no identity number is
                            // recognised, the images uploadImage stored are emptied, so an
                            // unrecognised front scan leaves nothing to upload; once a number
                            // matches, later tokens no longer clear them.
                            if ((aadharNumber.equalsIgnoreCase(WRONG_IMAGE) && voterNumber.equalsIgnoreCase(WRONG_IMAGE)
                                    && dlNumber.equalsIgnoreCase(WRONG_IMAGE))){
                            idImage = "";
                            idBackImage = "";
                        }
                    } else {
                        Log.e("docscan", " back image = " + label.getDescription());
                    }
                }

                if (document.equalsIgnoreCase(VEHICLE_DOC)) {
                    Log.e("docscan", "vehicle = " + label.getDescription());
                    // A whole token equal to "Insurance", in any case, marks the vehicle proof as
                    // an insurance document.
                    if (label.getDescription().equalsIgnoreCase("Insurance")) {
                        Log.e("docscan", "vehicle doc = " + label.getDescription());
                        vehicleProofNumber = "Insurance Uploaded";
                        vehicleProofType="Insurance";
                    }
                    // Three letters, four digits, four letters and six digits (17 characters) is
                    // recorded as an RC chassis number. The label is prefixed to it, so doc_number
                    // carries "Chassis Number : " plus the token.
                    Pattern pat = Pattern.compile("[A-Z]{3}[0-9]{4}[A-Z]{4}[0-9]{6}", Pattern.CASE_INSENSITIVE);
                    Matcher mat = pat.matcher(label.getDescription());
                    if (mat.matches()) {
                        Log.e("docscan", "vehicle = " + label.getDescription());
                        vehicleProofNumber ="Chassis Number : " +label.getDescription();
                        vehicleProofType="RC";
                    }
                }

                if (document.equalsIgnoreCase("trackerId")) {
                    String input = label.getDescription();
                    if (!input.equalsIgnoreCase("")) {
                    }
                }

            }
        } else {
            // With no text detected at all, every number returns to the marker, so onPostExecute
            // reports failure for whichever document was scanned.
            dlNumber = WRONG_IMAGE;
            aadharNumber = WRONG_IMAGE;
            voterNumber = WRONG_IMAGE;
            vehicleProofNumber = WRONG_IMAGE;
            panNumber=WRONG_IMAGE;
            message.append("nothing\n");
        }

        return message.toString();
    }
    /**
     * Scales the bitmap so that its longer side is 1024 pixels, keeping the aspect ratio.
     */
    public Bitmap resizeBitmap(Bitmap originalBitmap) {
        int maxDimension = 1024;
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();
        int resizedWidth = maxDimension;
        int resizedHeight = maxDimension;
        if (originalHeight > originalWidth) {
            resizedHeight = maxDimension;
            resizedWidth =
                    (int) ((float) resizedHeight * (float) originalWidth / (float) originalHeight);
        } else if (originalWidth > originalHeight) {
            resizedWidth = maxDimension;
            resizedHeight =
                    (int) ((float) resizedWidth * (float) originalHeight / (float) originalWidth);
        }
        return Bitmap.createScaledBitmap(originalBitmap, resizedWidth, resizedHeight, false);
    }

    /**
     * Compresses the bitmap as JPEG and wraps it in a Cloud Vision image.
     */
    public static com.google.api.services.vision.v1.model.Image getBase64EncodedJpeg(Bitmap bitmap) {
        Image image = new Image();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        image.encodeContent(outputStream.toByteArray());
        return image;
    }

    /**
     * Offers only accounts of type "com.google"; the choice returns to onActivityResult under
     * REQUEST_CODE_PICK_ACCOUNT.
     */
    private void pickUserAccount() {
        String[] accountTypes = new String[]{"com.google"};
        Intent intent = AccountPicker.newChooseAccountIntent(null, null,
                accountTypes, false, null, null, null, null);
        startActivityForResult(intent, REQUEST_CODE_PICK_ACCOUNT);
    }


    /**
     * Called after the permission grant and again after the picker returns, so the first call
     * usually opens the picker and the second requests the token.
     */
    private void getAuthToken() {

        if (mAccount == null) {
            pickUserAccount();
        } else {
            // Put the request for the auth token in an AsyncTask, because it needs to run on a background thread.
            GetTokenTask mGetTokenTask = new GetTokenTask(this, mAccount, "oauth2:https://www.googleapis.com/auth/cloud-platform", REQUEST_ACCOUNT_AUTHORIZATION, vehicle_doc);
            mGetTokenTask.execute();
        }
    }

    /**
     * Stores the token statically; scans that started earlier have already read the previous
     * value.
     */
    public void onTokenReceived(String auth_token) {
        accessToken = auth_token;
    }

    @OnClick(R.id.btn_add_client)
    public void onClickProceed() {
        validateData();
    }

    /**
     * Checks the fields in order, and the first empty one shows its Toast and stops the submit;
     * the vehicle number is optional. The checks use the untrimmed text, while
     * sendInstallationDetails sends trimmed values.
     */
    private void validateData() {
        if (TextUtils.isEmpty(etClientName.getText().toString()))
            Toast.makeText(this, "Please Fill Client Name", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(etContactNumber.getText().toString()))
            Toast.makeText(this, "Please Fill Client Phone Number", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(etAddress.getText().toString()))
            Toast.makeText(this, "Please Fill Client Full Address", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(etDealerCode.getText().toString()))
            Toast.makeText(this, "Please Fill DealerModel Code", Toast.LENGTH_SHORT).show();
        else
            sendInstallationDetails();
    }

    /**
     * The dialog shown here is dismissed on each Retrofit callback path: success before finish,
     * server error, empty body and failure.
     */
    private void sendInstallationDetails() {
        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.please_wait));
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("client", etClientName.getText().toString().trim());
        map.put("contact_no", etContactNumber.getText().toString().trim());
        map.put("address", etAddress.getText().toString().trim());
        map.put("dealer_code", etDealerCode.getText().toString().trim());
        map.put("vehicle_no", etVehicleNumber.getText().toString().trim());
        // The employee id is read from the value stored under "USERID".
        map.put("employee_id", Utility.getData(this, "USERID"));
        map.put("idp_type", idDocs);
        map.put("front_image", idImage);
        map.put("back_image", idBackImage);
        // idDocs is empty when the front identity image was not recognised
        if ("Driving License".equalsIgnoreCase(idDocs))
            map.put("idp_number", dlNumber);
        else if ("Voter Id".equalsIgnoreCase(idDocs))
            map.put("idp_number", voterNumber);
        else if ("Aadhar Card".equalsIgnoreCase(idDocs))
            map.put("idp_number", aadharNumber);
        map.put("vehicle_doc_type", vehicleProofType);
        map.put("vehicle_img", vehicleIdImage);
        // doc_number and pan_no may carry the WRONG_IMAGE marker text when nothing was recognised.
        map.put("doc_number", vehicleProofNumber);
        map.put("pancard_img", panimage);
        map.put("pan_no", panNumber);
        map.put("tracker_img", "");
        map.put("tracker_id", "");
        map.put("remark", "");
        // enqueue runs the request off the main thread, and on Android Retrofit delivers both
        // callbacks on the main thread, so they may touch views and the dialog.
        ApiClient.getClient().create(AppMethods.class).sendNewInstallation(map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit leaves body null for unsuccessful HTTP codes, so that path only closes
                // the dialog.
                if (response.body() != null) {
                    if(response.code()==500)
                        Toast.makeText(NewInstallationActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    // A status of "Success", in any case, closes the screen; any other status
                    // shows the server's msg.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        Toast.makeText(mContext, "Data Uploaded", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        finish();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(mContext, response.body().msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(mContext, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void updateLocation(double lat, double lng) {
        Utility.sendLocationLogger(this, lat, lng, "New Installation Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
