/*
 * Shows one installation request passed in through intent extras (device counts, ticket, date,
 * phone, location and already installed vehicles) and, for pending requests, lets the installer
 * pick an identity document type, capture its images, add remarks and submit. onCreate reads the
 * extras, sets which sections are visible, merges installed vehicles into the list and asks for
 * GET_ACCOUNTS; the permission result leads to an access token, taken from preferences or fetched
 * through the account picker and GetTokenTask. Camera and gallery results go through
 * onActivityResult into uploadImage, which resizes the image, hands front images and the token to
 * VisionApiUtility, and keeps base64 copies in idImage and idBackImage. onResume rebuilds the
 * vehicle list each time the screen returns. Submit builds a PostVehicleInstallationModel from the
 * screen state and the local database, checks it, and posts it with Retrofit.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.GetTokenTask;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.DateFormatUtils;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.SharedPrefsUtils;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.adapter.InstallationVehicleDocAdapter;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.response.BaseResponse;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.cybenia.team_salestrack.team_track.dashboard.db.DatabaseHandler;
import com.cybenia.team_salestrack.team_track.dashboard.imagePopup.DialogImageMenu;
import com.cybenia.team_salestrack.team_track.dashboard.model.InstallationVehicleListModel;
import com.cybenia.team_salestrack.team_track.dashboard.model.PostVehicleDetailsModel;
import com.cybenia.team_salestrack.team_track.dashboard.model.PostVehicleInstallationModel;
import com.cybenia.team_salestrack.team_track.dashboard.model.VehicleDetailsModel;
import com.cybenia.team_salestrack.team_track.dashboard.team_track_utility.PermissionUtility;
import com.cybenia.team_salestrack.team_track.dashboard.team_track_utility.PhoneCallUtility;
import com.cybenia.team_salestrack.team_track.dashboard.team_track_utility.VisionApiUtility;
import com.google.android.gms.common.AccountPicker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstallationDetailsActivity extends AppCompatActivity implements View.OnClickListener, LocationUpdateInterface {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_deviceNo)
    AppCompatTextView tvDeviceNo;
    @BindView(R.id.rcv_installationVehicleDoc)
    RecyclerView rcvInstallationVehicleDoc;
    private Bitmap finalBitmapImage;
    private String ticketNo, installationDate, mobileNo, installationLocation;
    @BindView(R.id.tv_ticketNo)
    AppCompatTextView tvTicketNo;
    @BindView(R.id.tv_installationDate)
    AppCompatTextView tvInstallationDate;
    @BindView(R.id.tv_mobileNo)
    AppCompatTextView tvMobileNo;
    @BindView(R.id.tv_vehicleDetails)
    AppCompatTextView tvVehicleDetails;
    /**
     * vehicleList is rebuilt by viewVehicleDetails from the database rows plus installvehicleList,
     * and its size sets the submit status; installvehicleList is filled once in onCreate from the
     * VEHICLE_LIST extra.
     */
    List<VehicleDetailsModel> vehicleList, installvehicleList;
    /**
     * requestStatus decides whether the editable sections are shown; selectKYCImageName is the
     * spinner text used in the missing-number message.
     */
    private String requestStatus, id, client_id, timestamp, selectKYCImageName, installedNo, deviceNo;
    @BindView(R.id.tv_installedDeviceNo)
    AppCompatTextView tvInstalledDeviceNo;
    @BindView(R.id.iv_tackImage)
    AppCompatImageView ivTackImage;
    @BindView(R.id.iv_backImage)
    AppCompatImageView ivBackImage;
    @BindView(R.id.ll_onlyForPanCardSection)
    LinearLayoutCompat llOnlyForPanCardSection;
    @BindView(R.id.tv_secondInstallationDate)
    AppCompatTextView tvSecondInstallationDate;
    @BindView(R.id.sp_kycDocuments)
    AppCompatSpinner spKycDocuments;
    @BindView(R.id.ll_kycListLayout)
    LinearLayoutCompat llKycListLayout;
    @BindView(R.id.tv_kycHeading)
    AppCompatTextView tvKycHeading;
    @BindView(R.id.tv_remarkHeading)
    AppCompatTextView tvRemarkHeading;
    @BindView(R.id.tv_installationRemarks)
    AppCompatEditText edInstallationRemarks;
    @BindView(R.id.tv_finalDataSubmit)
    AppCompatTextView tvFinalDataSubmit;
    @BindView(R.id.tv_installation_location)
    AppCompatTextView tvInstallationLocation;
    @BindView(R.id.ll_frontImageSection)
    LinearLayoutCompat llFrontImageSection;
    @BindView(R.id.ll_backImageSection)
    LinearLayoutCompat llBackImageSection;
    @BindView(R.id.tv_backImageName)
    AppCompatTextView tvBackImageName;
    /**
     * Created anew for each submit and set to null after success or failure, so the callbacks
     * check it before dismissing.
     */
    ProgressDialog uploadImageDialog;
    /**
     * Spinner index of the chosen document; 0 is the "Select Id" placeholder, and submit refuses
     * it.
     */
    int kyc_position;
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    private int GALLERY = 1, CAMERA = 2;
    /**
     * Index 0 is a placeholder; indexes 1 to 3 pick the document type, and onItemSelected uses the
     * index to decide which image sections appear.
     */
    String[] idProofArray = {"Select Id", "Aadhar card", "Passport", "Voter id card"};
    private boolean firstImageIsSelected = false;
    /**
     * Set into document whenever a non-zero spinner item is chosen; uploadImage only stores base64
     * images while document equals this value.
     */
    private final String ID_DOC = "id_doc";
    private final String VEHICLE_DOC = "vehicle_doc";
    private String idDocs = "";
    /**
     * Set by onClick before the image dialog opens, so the later result is treated as the front
     * image (false) or the back image (true).
     */
    private boolean backId = false;
    /**
     * These request codes differ from each other and from GALLERY and CAMERA, so onActivityResult
     * and onRequestPermissionsResult can route each result.
     */
    static final int REQUEST_ACCOUNT_AUTHORIZATION = 12;
    static final int REQUEST_CODE_PICK_ACCOUNT = 11;
    static final int REQUEST_PERMISSIONS = 13;
    /**
     * Sentinel placed in the four number fields in onCreate; onActivityResult compares the Aadhar,
     * DL and voter fields with it before resetting the number label.
     */
    private final String WRONG_IMAGE = "wrong image";
    public String panNumber;
    private String dlNumber;
    private String aadharNumber;
    private String voterNumber;
    private String idImage = "";
    private String idBackImage = "";
    private static Context mcontext;
    /**
     * Google account picked by the user; stays null until a picker result matches an account name,
     * and getAuthToken opens the picker while it is null.
     */
    Account mAccount;
    /**
     * Looked up with findViewById rather than bound; it is handed to VisionApiUtility, and its
     * text becomes idProofNumber at submit.
     */
    private AppCompatTextView tvIdProofNumber;
    private String idProofNumber;
    /**
     * Static, so one token is shared by all instances; it is filled from preferences or from
     * onTokenReceived and passed into each front-image vision call.
     */
    private static String accessToken;
    /**
     * Null until the spinner picks a non-zero item; the image sections are shown only after such a
     * choice, and uploadImage compares this value.
     */
    private String document;
    /**
     * Static view whose text is sent as the document type (idpType) at submit; it is also passed
     * to VisionApiUtility.
     */
    static AppCompatTextView tv_imageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_details);
        ButterKnife.bind(this);
        // Starts location updates with this activity as the listener; updateLocation logs the
        // first fix and stops them.
        LocationUpdateUtility.locationUpdate(this, this, true);
        vehicleList = new ArrayList<>();
        installvehicleList = new ArrayList<>();
        // The launcher must supply extras; deviceNo must parse as an int in viewVehicleDetails,
        // and requestStatus is dereferenced unless from_notification is true.
        Bundle bundle = getIntent().getExtras();
        deviceNo = bundle.getString(Keys.NO_OF_DEVICE);
        installedNo = bundle.getString(Keys.NO_OF_INSTALLED);
        requestStatus = bundle.getString(Keys.REQUEST_STATUS);
        ticketNo = bundle.getString(Keys.TRACKER_ID);
        installationDate = bundle.getString(Keys.INSTALLATION_DATE);
        mobileNo = bundle.getString(Keys.MOBILE_NUMBER);
        installationLocation = bundle.getString(Keys.INSTALLATION_LOCATION);
        id = bundle.getString(Keys.ID);
        client_id = bundle.getString(Keys.CLIENT_ID);
        timestamp = bundle.getString(Keys.TIMESTAMP);
        // getBoolean returns false when the extra is absent, so a normal launch goes on to the
        // status check.
        boolean isFromNotification = bundle.getBoolean("from_notification");
        // Opened from a notification, or for any status other than "pending", the screen is
        // read-only: submit, KYC, remarks and the front image section are hidden.
        if (isFromNotification) {
            tvFinalDataSubmit.setVisibility(View.GONE);
            tvKycHeading.setVisibility(View.GONE);
            tvRemarkHeading.setVisibility(View.GONE);
            llKycListLayout.setVisibility(View.GONE);
            edInstallationRemarks.setVisibility(View.GONE);
            llFrontImageSection.setVisibility(View.GONE);
        } else if (!requestStatus.equalsIgnoreCase("pending")) {
            tvFinalDataSubmit.setVisibility(View.GONE);
            tvKycHeading.setVisibility(View.GONE);
            tvRemarkHeading.setVisibility(View.GONE);
            llKycListLayout.setVisibility(View.GONE);
            edInstallationRemarks.setVisibility(View.GONE);
            llFrontImageSection.setVisibility(View.GONE);
        } else {
            tvFinalDataSubmit.setVisibility(View.VISIBLE);
            tvKycHeading.setVisibility(View.VISIBLE);
            tvRemarkHeading.setVisibility(View.VISIBLE);
            llKycListLayout.setVisibility(View.VISIBLE);
            edInstallationRemarks.setVisibility(View.VISIBLE);
        }
        // The extra must be present, since size() is called on it; each installed vehicle becomes
        // a VehicleDetailsModel flagged with installation status "true".
        ArrayList<InstallationVehicleListModel> installedVehicles = bundle.getParcelableArrayList(Keys.VEHICLE_LIST);
        if (installedVehicles.size() > 0) {
            for (InstallationVehicleListModel installedVehicle : installedVehicles) {
                VehicleDetailsModel model = new VehicleDetailsModel();
                model.setInstallationStatus("true");
                model.setVehicleNo(installedVehicle.getVehicleNo());
                model.setTrackingId(installedVehicle.getTrackerId());
                model.setVehicleIdProofName(installedVehicle.getVehicleDocType());
                model.setVehicleIdProofNumber(installedVehicle.getVehicleDocNo());
                installvehicleList.add(model);
            }
            // onResume runs after onCreate and calls viewVehicleDetails again, so the list is
            // built once more on start either way.
            viewVehicleDetails();
        }
        mcontext = InstallationDetailsActivity.this;
        // All four number fields start as the sentinel, which the image-result checks rely on.
        panNumber = WRONG_IMAGE;
        dlNumber = WRONG_IMAGE;
        aadharNumber = WRONG_IMAGE;
        voterNumber = WRONG_IMAGE;
        // The answer arrives in onRequestPermissionsResult, which is where token retrieval starts.
        ActivityCompat.requestPermissions(InstallationDetailsActivity.this, new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_PERMISSIONS);
        ivTackImage.setOnClickListener(this);
        ivBackImage.setOnClickListener(this);
        tvIdProofNumber = findViewById(R.id.tv_addIdNumber);
        tv_imageName = findViewById(R.id.tv_imageName);
        // Runs last, after the extras and views above are set, because it writes them into the
        // layout.
        viewController();
    }

    @OnClick(R.id.rl_back)
    public void onBackPress() {
        finish();
    }

    @OnClick(R.id.tv_vehicleDetails)
    public void clickVehicleDetails() {
        // When the user comes back from this screen, onResume reloads the vehicle list from the
        // database and picks up new rows.
        startActivity(new Intent(this, VehiclceDetailsActivity.class));
    }

    @OnClick(R.id.tv_mobileNo)
    public void clickMakeCall() {
        // Dials only when PermissionUtility reports the needed permissions and a mobile number was
        // passed in.
        if (PermissionUtility.checkRequestPermissions(this)) {
            if (null != mobileNo)
                PhoneCallUtility.MakePhoneCall(this, mobileNo);
        }
    }

    @OnClick(R.id.tv_finalDataSubmit)
    public void submitFinalData() {
        // All checks and the network call happen in installationFinalDataSubmit; this only
        // forwards the tap.
        installationFinalDataSubmit();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the GET_ACCOUNTS request is handled; a stored token is reused, and a missing one
        // starts the account picker through getAuthToken.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String token = SharedPrefsUtils.getStringPreference(this, Keys.ACCESS_TOKEN);
                if (token == null) {
                    getAuthToken();
                } else {
                    accessToken = token;
                }
            } else {
                Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void pickUserAccount() {
        // The chooser is limited to Google accounts; its result returns under
        // REQUEST_CODE_PICK_ACCOUNT.
        String[] accountTypes = new String[]{"com.google"};
        Intent intent = AccountPicker.newChooseAccountIntent(null, null,
                accountTypes, false, null, null, null, null);
        startActivityForResult(intent, REQUEST_CODE_PICK_ACCOUNT);
    }

    private void getAuthToken() {
        // Two-step flow: the first call opens the picker, onActivityResult stores the chosen
        // account and calls this again, and that call starts GetTokenTask with the OAuth scope,
        // the authorization request code and the vehicle_doc flag.
        if (mAccount == null) {
            pickUserAccount();
        } else {
            new GetTokenTask(InstallationDetailsActivity.this, mAccount, "oauth2:https://www.googleapis.com/auth/cloud-platform",
                    REQUEST_ACCOUNT_AUTHORIZATION, vehicle_doc).execute();
        }
    }

    /**
     * Passed to GetTokenTask; it is declared false.
     */
    boolean vehicle_doc = false;

    /**
     * Called with the "authtoken" extra from an authorization result; saving it to preferences
     * lets later permission results skip the picker.
     */
    public void onTokenReceived(String token) {
        accessToken = token;
        SharedPrefsUtils.setStringPreference(this, Keys.ACCESS_TOKEN, accessToken);
    }

    @Override
    public void onClick(View view) {
        // Both image buttons open the same dialog; only backId differs, and it must be set before
        // the dialog so the later result is stored on the right side.
        switch (view.getId()) {
            case R.id.iv_tackImage:
                backId = false;
                takeImageDialog();
                break;
            case R.id.iv_backImage:
                backId = true;
                takeImageDialog();
                break;
        }
    }

    private void takeImageDialog() {
        new DialogImageMenu(InstallationDetailsActivity.this)
                .setListener(new DialogImageMenu.OnDialogMenuListener() {
                    @Override
                    public void onPicturePress() {
                        // Each dialog choice checks permissions first; if the check fails, no
                        // intent starts and no result comes back.
                        if (PermissionUtility.checkRequestPermissions(InstallationDetailsActivity.this)) {
                            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, CAMERA);
                        }
                    }

                    @Override
                    public void onGalleryPress() {
                        if (PermissionUtility.checkRequestPermissions(InstallationDetailsActivity.this)) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, GALLERY);
                        }
                    }
                });
    }

    private void viewController() {
        tvDeviceNo.setText(deviceNo);
        // The installed count is shown with a trailing slash next to the total, e.g. "2/" beside a
        // deviceNo of "3".
        tvInstalledDeviceNo.setText(installedNo + "/");
        tvTicketNo.setText("Ticket No. : " + ticketNo);
        tvInstallationDate.setText(DateFormatUtils.serviceRequestDateFormat(installationDate));
        tvSecondInstallationDate.setText(DateFormatUtils.serviceRequestDateFormat(installationDate));
        tvMobileNo.setText(mobileNo);
        tvInstallationLocation.setText(installationLocation);
        rlBack.setVisibility(View.VISIBLE);
        tvLabel.setText("Installation Details");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, idProofArray);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spKycDocuments.setAdapter(adapter);
        // Fires for every selection, including the one the spinner makes on its own when the
        // adapter is set, so kyc_position and selectKYCImageName always follow the visible item.
        spKycDocuments.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                kyc_position = i;
                selectKYCImageName = idProofArray[i];
                switch (i) {
                    // The placeholder hides both image sections, so no image can be captured until
                    // a real document is chosen.
                    case 0:
                        llBackImageSection.setVisibility(View.GONE);
                        llFrontImageSection.setVisibility(View.GONE);
                        llBackImageSection.setVisibility(View.GONE);
                        break;
                    // Aadhar card shows only the front image section; Passport and Voter id card,
                    // below, show both front and back.
                    case 1:
                        document = ID_DOC;
                        showFirstIdProofImage();
                        llBackImageSection.setVisibility(View.GONE);
                        llOnlyForPanCardSection.setVisibility(View.GONE);
                        // Clearing the number on each type change forces a fresh read.
                        tvIdProofNumber.setText("");
                        break;
                    case 2:
                        document = ID_DOC;
                        llOnlyForPanCardSection.setVisibility(View.GONE);
                        tvIdProofNumber.setText("");
                        showSecondIdProofImage();
                        break;
                    case 3:
                        document = ID_DOC;
                        showSecondIdProofImage();
                        llOnlyForPanCardSection.setVisibility(View.GONE);
                        tvIdProofNumber.setText("");
                        break;
                    default:
                        document = ID_DOC;
                        showFirstIdProofImage();
                        llBackImageSection.setVisibility(View.GONE);
                        llOnlyForPanCardSection.setVisibility(View.GONE);
                        tvIdProofNumber.setText("");
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void installationFinalDataSubmit() {
        // Blank or whitespace-only text leaves idProofNumber null, so no earlier read is sent.
        idProofNumber = null;
        if (!TextUtils.isEmpty(tvIdProofNumber.getText().toString().trim())) {
            idProofNumber = tvIdProofNumber.getText().toString();
        }
        Log.e("total De installed ==> ", deviceNo + "      " + String.valueOf(vehicleList.size()));
        String installation_remarks = edInstallationRemarks.getText().toString();
        List<PostVehicleDetailsModel> vehicleDetailsArrayList = new ArrayList<>();
        PostVehicleInstallationModel postVehicleInstallationModel = new PostVehicleInstallationModel();
        postVehicleInstallationModel.setClientId(client_id);
        // Employee id is read from stored data under "USERID"; a fixed literal dealer code
        // follows.
        postVehicleInstallationModel.setEmployeeId(Utility.getData(this, "USERID"));
        postVehicleInstallationModel.setTimestamp(timestamp);
        postVehicleInstallationModel.setRequestId(id);
        postVehicleInstallationModel.setDealerCode("abcx12345");
        postVehicleInstallationModel.setRemark(installation_remarks);
        postVehicleInstallationModel.setIdpNumber(idProofNumber);
        // The document type sent is the current text of tv_imageName, not the spinner item.
        postVehicleInstallationModel.setIdpType(tv_imageName.getText().toString());

        // The field vehicleList from the last viewVehicleDetails call (database rows plus
        // installed vehicles) is compared as text, e.g. deviceNo "3" with 3 entries gives status
        // 1; "03" would give 0.
        if (deviceNo.equalsIgnoreCase(String.valueOf(vehicleList.size()))) {
            postVehicleInstallationModel.setStatus(1);
        } else {
            postVehicleInstallationModel.setStatus(0);
        }
        // Base64 strings from uploadImage; each stays empty until an image of that side has been
        // stored.
        postVehicleInstallationModel.setFrontImageIdp(idImage);
        postVehicleInstallationModel.setBackImageIdp(idBackImage);
        DatabaseHandler db = new DatabaseHandler(this);
        // A local list of the database rows only; the field keeps the installed vehicles merged in
        // by viewVehicleDetails for the next submit's count, and the later empty check sees only
        // database rows.
        List<VehicleDetailsModel> vehicleList = db.getAllVehicleDocList();
        // Boolean.parseBoolean is true only for "true" in any case, so rows flagged installed are
        // skipped and rows with null or other status text are posted, e.g. status "false" gives
        // one PostVehicleDetailsModel.
        for (int i = 0; i < vehicleList.size(); i++) {
            PostVehicleDetailsModel model = new PostVehicleDetailsModel();
            if (!Boolean.parseBoolean(vehicleList.get(i).getInstallationStatus())) {
                model.setVehicleImg(vehicleList.get(i).getVehicleIdProofImage());
                model.setVehicleNo(vehicleList.get(i).getVehicleNo());
                model.setVehicleDocType(vehicleList.get(i).getVehicleIdProofName());
                model.setVehicleDocNo(vehicleList.get(i).getVehicleIdProofNumber());
                model.setTrackerId(vehicleList.get(i).getTrackingId());
                vehicleDetailsArrayList.add(model);
            }
        }
        Log.e("total device size==> ", String.valueOf(vehicleList.size()));
        // The model is fully built before validation, but it is only sent when every check below
        // passes.
        postVehicleInstallationModel.setVehicleDetails(vehicleDetailsArrayList);

        // Checks run in order (remarks, vehicle rows, document choice, id number) and only the
        // first failure is reported; the vehicle check counts every database row, including rows
        // flagged installed.
        if (installation_remarks.isEmpty()) {
            edInstallationRemarks.setError("Enter First Installation Remarks..!");
            edInstallationRemarks.setFocusable(true);
        } else if (vehicleList.size() == 0) {
            Toast.makeText(this, "Please Enter Vehicle Details First..!", Toast.LENGTH_LONG).show();
        } else if (kyc_position == 0) {
            Toast.makeText(this, "Please Select KYC Personal Documents", Toast.LENGTH_LONG).show();
        } else if (idProofNumber == null) {
            // The message uses the chosen spinner text, e.g. "Passport Image Select..!".
            Toast.makeText(this, selectKYCImageName + " Image Select..!", Toast.LENGTH_LONG).show();
        } else {
            postVehicleDetails(postVehicleInstallationModel);
        }
    }

    private void viewVehicleDetails() {
        DatabaseHandler db = new DatabaseHandler(this);
        // The field is reassigned from the database on every call and the installed vehicles are
        // appended after it, so the shown list is database rows first.
        vehicleList = db.getAllVehicleDocList();
        for (VehicleDetailsModel data : vehicleList) {
            Log.e("Db Data==> ", data.getVehicleNo() + "    " + data.getTrackingId() + "     " + data.getVehicleId());
        }
        if (installvehicleList.size() > 0)
            vehicleList.addAll(installvehicleList);
        // The "vehicle details" button stays visible until the list size equals deviceNo, e.g.
        // deviceNo "2" with 2 rows hides it; deviceNo must be numeric for parseInt.
        if (vehicleList.size() == 0) {
            rcvInstallationVehicleDoc.setVisibility(View.GONE);
        } else if (vehicleList.size() > 0) {
            rcvInstallationVehicleDoc.setVisibility(View.VISIBLE);
            if (vehicleList.size() == Integer.parseInt(deviceNo)) {
                tvVehicleDetails.setVisibility(View.GONE);
            } else {
                tvVehicleDetails.setVisibility(View.VISIBLE);
            }
        } else {
            rcvInstallationVehicleDoc.setVisibility(View.VISIBLE);
        }
        // This is the same view as the bound field; a new adapter is set on each call, so the list
        // shows the freshly loaded rows.
        RecyclerView rcvVehicleDocs = findViewById(R.id.rcv_installationVehicleDoc);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvVehicleDocs.setLayoutManager(layoutManager);
        InstallationVehicleDocAdapter adapter = new InstallationVehicleDocAdapter(this, vehicleList);
        rcvVehicleDocs.setAdapter(adapter);
    }

    private void showSecondIdProofImage() {
        // Used for document types that need both sides.
        llFrontImageSection.setVisibility(View.VISIBLE);
        llBackImageSection.setVisibility(View.VISIBLE);
    }

    private void showFirstIdProofImage() {
        // Used for single-sided documents: front section shown, back section hidden.
        llBackImageSection.setVisibility(View.GONE);
        llFrontImageSection.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results need RESULT_OK and a non-null intent; the picked content Uri is passed
        // on to uploadImage as it is.
        if (requestCode == GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            System.out.println("scan result==> " + backId + "   " + aadharNumber + "       " + WRONG_IMAGE + "        " + "==========" + data.getData());
            // For a front image, while the Aadhar, DL and voter numbers all still hold the
            // sentinel, the number label is reset to placeholder text before the new image is
            // processed.
            if (!backId && aadharNumber.equalsIgnoreCase(WRONG_IMAGE) && dlNumber.equalsIgnoreCase(WRONG_IMAGE) && voterNumber.equalsIgnoreCase(WRONG_IMAGE)) {
                tvIdProofNumber.setText("Identity Proof Number");
            }
            uploadImage(data.getData());

        } else if (requestCode == CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            // The camera returns only a small thumbnail in the "data" extra; inserting it into
            // MediaStore gives a content Uri, so both capture paths end in uploadImage with a Uri.
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), thumbnail, "Title", null);
            Uri uri = Uri.parse(path);
            if (!backId && aadharNumber.equalsIgnoreCase(WRONG_IMAGE) && dlNumber.equalsIgnoreCase(WRONG_IMAGE) && voterNumber.equalsIgnoreCase(WRONG_IMAGE)) {
                tvIdProofNumber.setText("Identity Proof Number");
            }
            uploadImage(uri);
        } else if (requestCode == REQUEST_CODE_PICK_ACCOUNT) {
            if (resultCode == RESULT_OK) {
                String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
                for (Account account : accounts) {
                    if (account.name.equals(accountName)) {
                        mAccount = account;
                        break;
                    }
                }
                getAuthToken();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "No Account Selected", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_ACCOUNT_AUTHORIZATION) {
            // A successful authorization carries the token in the "authtoken" extra.
            if (resultCode == Activity.RESULT_OK) {
                onTokenReceived(data.getExtras().getString("authtoken"));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, "Authorization Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void uploadImage(Uri contentURI) {
        Bitmap bitmap = null;
        // A null Uri is only logged, so nothing is stored and both image strings keep their
        // previous values.
        if (contentURI != null) {
            try {
                // getBitmap may throw IOException; the catch below only logs it, so the image
                // fields keep their previous values.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                bitmap = resizeBitmap(bitmap);
                // Front images go to VisionApiUtility together with the document kind, both text
                // views and the token; back images only get their label set.
                if (!backId) {
                    VisionApiUtility vision = new VisionApiUtility();
                    vision.callCloudVision(bitmap, backId, document, tvIdProofNumber, tv_imageName, accessToken, InstallationDetailsActivity.this);
                } else {
                    if (bitmap != null) {
                        tvBackImageName.setText("Id Proof Back Image");
                    }
                }

                // A new capture replaces the earlier base64 string for the same side, so only the
                // latest front and back images are sent.
                if (document.equalsIgnoreCase(ID_DOC)) {
                    if (!backId) {
                        idDocs = null;
                        finalBitmapImage = bitmap;
                        idImage = convertTobase64(bitmap);
                        firstImageIsSelected = true;
                    } else {
                        finalBitmapImage = bitmap;
                        idBackImage = convertTobase64(bitmap);
                    }
                }
            } catch (IOException e) {
                Log.e("Vision Api", e.getMessage());
            }
        } else {
            Log.e("Vision Api", "Null image was returned.");
        }
    }

    /**
     * Images are stored as JPEG at quality 50; Base64.DEFAULT inserts line breaks into the encoded
     * text.
     */
    private String convertTobase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] byteArray = baos.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    // Scales the longer side to 1024 px, keeping the aspect ratio.
    public Bitmap resizeBitmap(Bitmap srcBmp) {
        // Example: a 3000x4000 portrait gives width 1024*3000/4000 = 768 and height 1024; a
        // 4000x3000 landscape gives 1024x768.
        int dstWidth = 1024;
        int dstHeight = 1024;
        // A square image fits neither branch and becomes 1024x1024; smaller images are scaled up
        // by the same rule, e.g. 500x250 becomes 1024x512.
        if (srcBmp.getHeight() > srcBmp.getWidth()) {
            dstWidth = (int) ((float) dstWidth * srcBmp.getWidth() / srcBmp.getHeight());
        } else if (srcBmp.getWidth() > srcBmp.getHeight()) {
            dstHeight = (int) ((float) dstHeight * srcBmp.getHeight() / srcBmp.getWidth());
        }
        // The filter flag is false, so scaling uses no bilinear filtering.
        return Bitmap.createScaledBitmap(srcBmp, dstWidth, dstHeight, false);
    }

    private void postVehicleDetails(PostVehicleInstallationModel model) {
        // The dialog cannot be cancelled, which blocks the screen until one of the callbacks
        // dismisses it.
        uploadImageDialog = new ProgressDialog(this);
        uploadImageDialog.setMessage("Uploading Image...");
        uploadImageDialog.setCancelable(false);
        uploadImageDialog.show();
        // enqueue runs the request in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, so the dialog and toasts can be touched directly.
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        Call<BaseResponse> call = appMethods.postVehicleDetails(model);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit gives a null body for unsuccessful HTTP codes, so those responses end
                // in the generic toast.
                if (response.body() != null) {
                    if (response.code() == 200) {
                        BaseResponse resp = response.body();
                        // Only a "success" status closes the screen, and only while the dialog is
                        // still showing; any other status or code just dismisses the dialog, so
                        // the user stays on the form.
                        if (resp.getStatus().equalsIgnoreCase("success")) {
                            if (uploadImageDialog != null && uploadImageDialog.isShowing()) {
                                uploadImageDialog.dismiss();
                                uploadImageDialog = null;
                                finish();
                            }
                        } else {
                            uploadImageDialog.dismiss();
                        }
                    } else {
                        uploadImageDialog.dismiss();
                    }
                } else {
                    if (uploadImageDialog != null && uploadImageDialog.isShowing()) {
                        uploadImageDialog.dismiss();
                    }
                    Toast.makeText(InstallationDetailsActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                t.printStackTrace();
                if (uploadImageDialog != null && uploadImageDialog.isShowing()) {
                    uploadImageDialog.dismiss();
                    uploadImageDialog = null;
                }
                Utility.failureMessage(InstallationDetailsActivity.this, t);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up rows added in the vehicle details screen.
        viewVehicleDetails();
    }

    @Override
    public void updateLocation(double lat, double lng) {
        // The fix is logged with this screen's label, and updates are stopped after it, so later
        // fixes are not logged.
        Utility.sendLocationLogger(this, lat, lng, "Installation Details Screen");
        LocationUpdateUtility.stopLocationUpdates(this);

    }
}
