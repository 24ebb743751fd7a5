/*
 * Adds or edits one vehicle record made of a vehicle number, a tracking device id, a document type
 * picked from a spinner and a photo of that document. onCreate binds the views, and viewController
 * reads optional intent extras that switch the screen into edit mode and prefill it. Picking a
 * real spinner entry shows the image section. Tapping the image opens DialogImageMenu, which
 * starts the camera or gallery, and a gallery result flows through uploadImage, which shrinks the
 * bitmap, hands it to VisionApiUtility and keeps a Base64 copy. saveVehicleDetails checks the
 * inputs and writes through DatabaseHandler before finishing, while one location fix is logged and
 * updates are then stopped.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.SharedPrefsUtils;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.cybenia.team_salestrack.team_track.dashboard.db.DatabaseHandler;
import com.cybenia.team_salestrack.team_track.dashboard.imagePopup.DialogImageMenu;
import com.cybenia.team_salestrack.team_track.dashboard.model.VehicleDetailsModel;
import com.cybenia.team_salestrack.team_track.dashboard.team_track_utility.PermissionUtility;
import com.cybenia.team_salestrack.team_track.dashboard.team_track_utility.VisionApiUtility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class VehiclceDetailsActivity extends AppCompatActivity implements View.OnClickListener, LocationUpdateInterface {

    /**
     * Possible values of document; uploadImage compares against them to decide which Base64 field
     * receives the picked image.
     */
    private static final String ID_DOC = "id_doc";
    private static final String VEHICLE_DOC = "vehicle_doc";

    @BindView(R.id.iv_tackImage)
    AppCompatImageView ivTackImage;
    @BindView(R.id.ed_vehicleNo)
    AppCompatEditText edVehicleNo;
    @BindView(R.id.ed_deviceId)
    AppCompatEditText edDeviceId;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.sp_kycDocuments)
    AppCompatSpinner spKycDocuments;
    @BindView(R.id.rl_kycImageSection)
    RelativeLayout rlKycImageSection;

    private AppCompatTextView tvImageName;
    private AppCompatTextView tvAddIdNumber;
    private static Context mContext;

    private String accessToken;

    /**
     * Filled only from intent extras in viewController; updateVehicleStatus then decides whether
     * saving updates the record with updateVehicleId or adds a new one.
     */
    private String updateVehicleId;
    private String updateVehicleNumber;
    private String updateVehicleTrackingId;
    private String updateVehicleIdProofNo;
    private String updateVehicleIdProofName;
    private boolean updateVehicleStatus=false;


    // Request codes for permissions and account picking
    final static int REQUEST_PERMISSIONS = 13;
    final static int REQUEST_ACCOUNT_AUTHORIZATION = 12;
    final static int REQUEST_CODE_PICK_ACCOUNT = 11;

    /**
     * Index 0 is a placeholder; the spinner listener treats only indexes above 0 as a choice, and
     * edit mode preselects index 1 or 2.
     */
    String[] kycDocArray = {"Select Id", "insurance", "RC"};
    String selectKYC;
    private boolean vehicle_doc = true;
    private String vehicleProofNumber;
    private String vehicleProofType = "";

    private Bitmap bitmap;
    Account mAccount;
    private String idDocs = "";

    private boolean backId = false;
    private boolean firstImageIsSelected = false;
    /**
     * Marker value: onCreate puts it into every number field, and saving is refused while
     * vehicleProofNumber still holds it, meaning no proof text has been obtained.
     */
    private final String WRONG_IMAGE = "wrong image";
    private String panimage = "";
    private String idImage = "";
    private String idBackImage = "";
    private String vehicleIdImage = "";
    private String panNumber;
    private String dlNumber;
    private String aadharNumber;
    private String voterNumber;
    private String document;
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares the returned code
     * against GALLERY to route a picked image.
     */
    private int GALLERY = 1, CAMERA = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehiclce_details);
        ButterKnife.bind(this);
        // This activity receives the fixes through updateLocation, which stops updates again after
        // the first one.
        LocationUpdateUtility.locationUpdate(this, this, true);
        // Reset on each creation so the save check starts from the "nothing obtained" state.
        panNumber = WRONG_IMAGE;
        dlNumber = WRONG_IMAGE;
        aadharNumber = WRONG_IMAGE;
        voterNumber = WRONG_IMAGE;
        vehicleProofNumber = WRONG_IMAGE;
        mContext =this;
        // GET_ACCOUNTS is requested every time the screen is created, whether or not the image or
        // account flows are used later.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_PERMISSIONS);
        viewController();
        // Image taps go to this class's onClick, which builds the camera or gallery menu.
        ivTackImage.setOnClickListener(this);
    }

    @OnClick(R.id.rl_back)
    public void onBackPress() {
        finish();
    }

    @OnClick(R.id.rl_updateVehicleDetails)
    public void saveVehicleDetails() {
        // Proof number and type are taken from the two text views only when they hold text; empty
        // views keep the earlier values, so with nothing filled in vehicleProofNumber stays
        // WRONG_IMAGE and the save is refused below.
        if (!TextUtils.isEmpty(tvAddIdNumber.getText().toString().trim())) {
            vehicleProofNumber = tvAddIdNumber.getText().toString();
        }
        if (!TextUtils.isEmpty(tvImageName.getText().toString().trim())) {
            vehicleProofType = tvImageName.getText().toString();
        }
        // Checks run in order and only the first failure is reported; with both vehicle number and
        // device id blank, only the vehicle number field shows an error.
        if (TextUtils.isEmpty(edVehicleNo.getText().toString().trim())) {
            edVehicleNo.setFocusable(true);
            edVehicleNo.setError(getString(R.string.fillblanksfields));
        } else if (TextUtils.isEmpty(edDeviceId.getText().toString().trim())) {
            edDeviceId.setFocusable(true);
            edDeviceId.setError(getString(R.string.fillblanksfields));
        } else if (selectKYC == null) {
            Toast.makeText(this, "Select KYC Document First..!", Toast.LENGTH_LONG).show();
        } else if (vehicleProofNumber.equalsIgnoreCase(WRONG_IMAGE)) {
            Toast.makeText(this, "Select Image First....!", Toast.LENGTH_LONG).show();
        } else {
            // PNG Base64 of the last picked bitmap; it is null, with a toast, when no image was
            // picked in this session, as can happen in edit mode where the prefilled text passes
            // the check above.
            String userSelectedImage = BitMapToString(bitmap);
            DatabaseHandler db = new DatabaseHandler(this);
            if (updateVehicleStatus) {
                // Edit mode keys the update by the id received in the extras; in both modes the
                // status argument is passed as the string "false".
                db.updateVehicleDetails(new VehicleDetailsModel(updateVehicleId, edVehicleNo.getText().toString(), edDeviceId.getText().toString(), vehicleProofType, vehicleProofNumber, "false", userSelectedImage));
            } else {
                db.addVehicleDoc(new VehicleDetailsModel(edVehicleNo.getText().toString(), edDeviceId.getText().toString(), vehicleProofType, vehicleProofNumber, "false", userSelectedImage));
            }
            // The screen closes only after a successful write; every failed check leaves it open.
            finish();
        }
    }

    private void viewController() {
        tvAddIdNumber = findViewById(R.id.tv_addIdNumber);
        tvImageName = findViewById(R.id.tv_imageName);

        // Extras are null when the screen is opened without them, and then it stays in add mode.
        Bundle b = getIntent().getExtras();
        // All update fields are read with defaults, so a missing key yields an empty string, or
        // false for the status flag.
        if (b != null) {
            updateVehicleTrackingId = b.getString(Keys.VEHICLE_TRACKING_ID, "");
            updateVehicleNumber = b.getString(Keys.VEHICLE_NO, "");
            updateVehicleIdProofNo = b.getString(Keys.VEHICLE_IDPROOF_NO, "");
            updateVehicleIdProofName = b.getString(Keys.VEHICLE_IDPROOF_NAME, "");
            updateVehicleId = b.getString(Keys.VEHICLE_UPDATE_ID, "");
            updateVehicleStatus =b.getBoolean(Keys.VEHICLE_UPDATE_STATUS,false);
        }
        // Prefills the form from the extras so an edit can be saved without picking a new image.
        if(updateVehicleStatus){
            tvAddIdNumber.setText(updateVehicleIdProofName);
            tvImageName.setText(updateVehicleIdProofNo);
            edVehicleNo.setText(updateVehicleNumber);
            edDeviceId.setText(updateVehicleTrackingId);
        }

        tvLabel.setText("Documentation");
        ArrayAdapter<String> kycDocArrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, kycDocArray);
        kycDocArrayAdapter.setDropDownViewResource
                (android.R.layout.simple_list_item_1);
        spKycDocuments.setAdapter(kycDocArrayAdapter);
        if(updateVehicleStatus){
            // Example: a stored value of "rc" or "RC" selects index 2, "RC"; any other value, such
            // as "insurance" or an empty string, selects index 1.
            if(updateVehicleIdProofNo.equalsIgnoreCase("RC")){
                spKycDocuments.setSelection(2);
            }else {
                spKycDocuments.setSelection(1);
            }
        }
        // The spinner also reports its initial selection once laid out, so in edit mode selectKYC
        // and document are set without a user touch.
        spKycDocuments.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(
                    AdapterView<?> parent, View view, int i, long id) {
                // A real choice fills selectKYC, which the save check needs, sets document so
                // uploadImage stores vehicleIdImage, and resets backId so the next image counts as
                // a front image and is sent for text recognition.
                if (i > 0) {
                    selectKYC = kycDocArray[i];
                    document = VEHICLE_DOC;
                    backId = false;
                    if (i == 1) {
                        rlKycImageSection.setVisibility(View.VISIBLE);
                    } else {
                        rlKycImageSection.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Going back to the placeholder hides the image section but leaves any earlier
                    // selectKYC in place, so that earlier choice still passes the save check.
                    rlKycImageSection.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(
                    AdapterView<?> arg0) {
            }
        });
    }


    // Converts the bitmap to a Base64-encoded PNG string....
    public String BitMapToString(Bitmap userImage) {
        String encodedImage = null;
        if (userImage != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect; Base64.DEFAULT also inserts
            // line breaks into the output string.
            userImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        } else {
            Toast.makeText(this, "Please Select Image First", Toast.LENGTH_LONG).show();
        }
        return encodedImage;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tackImage:
                // The listener decides what each menu choice launches; both choices first go
                // through the same permission check.
                DialogImageMenu dialog = new DialogImageMenu(VehiclceDetailsActivity.this);
                dialog.setListener(new DialogImageMenu.OnDialogMenuListener() {
                    @Override
                    public void onPicturePress() {
                        // When PermissionUtility reports that permissions are not yet granted,
                        // nothing is launched and the user has to tap again.
                        if (PermissionUtility.checkRequestPermissions(VehiclceDetailsActivity.this)) {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(cameraIntent, CAMERA);
                        }
                    }

                    @Override
                    public void onGalleryPress() {

                        if (PermissionUtility.checkRequestPermissions(VehiclceDetailsActivity.this)) {
                            final Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(galleryIntent, GALLERY);
                        }
                    }
                });
                break;
        }
    }


    //  After user select a image for gallery or Camera it will called....
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result is handled only when it succeeded and carries data, so a cancelled pick
        // changes nothing.
        if ((requestCode == GALLERY) &&
                (resultCode == Activity.RESULT_OK) &&
                (data != null)) {
            uploadImage(data.getData());

        } else if (requestCode == REQUEST_CODE_PICK_ACCOUNT) {
            // Receiving a result from the AccountPicker
            if (resultCode == RESULT_OK) {
                // The returned name is matched against the device's Google accounts; if none
                // matches, mAccount keeps its earlier value.
                String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
                for (Account account : accounts) {
                    if (account.name.equals(accountName)) {
                        mAccount = account;
                        break;
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "No Account Selected", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == REQUEST_ACCOUNT_AUTHORIZATION) {
            if (resultCode == RESULT_OK) {
                Bundle extra = data.getExtras();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Authorization Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }


    public void uploadImage(Uri uri) {
        // A null uri is only logged, and the earlier bitmap and Base64 fields stay as they were.
        if (uri != null) {
            try {
                // scale the image down
                bitmap = resizeBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
                // Only front images go to VisionApiUtility, together with the current document
                // kind, both text views and the access token stored in shared preferences.
                if (!backId) {
                    String token = SharedPrefsUtils.getStringPreference(VehiclceDetailsActivity.this, Keys.ACCESS_TOKEN);
                    VisionApiUtility visionApiUtility = new VisionApiUtility();
                    visionApiUtility.callCloudVision(bitmap, backId, document, tvAddIdNumber, tvImageName, token, VehiclceDetailsActivity.this);
                }
                // document selects the destination field; a value matching none of the three kinds
                // leaves every Base64 field unchanged.
                if (document.equalsIgnoreCase(ID_DOC)) {
                    if (!backId) {
                        // A front ID image clears idDocs and marks the front as chosen; an image
                        // with backId set goes to idBackImage instead.
                        idDocs = null;
                        idImage = convertTobase64(bitmap);
                        firstImageIsSelected = true;
                    } else {
                        idBackImage = convertTobase64(bitmap);
                    }
                } else if (document.equalsIgnoreCase(VEHICLE_DOC)) {
                    vehicleIdImage = convertTobase64(bitmap);
                } else if (document.equalsIgnoreCase("Pan Card")) {
                    panimage = convertTobase64(bitmap);
                }

            } catch (IOException e) {
                Log.e("Vision Api", e.getMessage());
            }
        } else {
            Log.e("Vision Api", "Null image was returned.");
        }
    }

    private String convertTobase64(Bitmap image) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // JPEG at quality 50 gives a smaller string than the PNG encoding used when saving; both
        // are built from the same resized bitmap.
        image.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
        byte[] bitmapdata = outputStream.toByteArray();
        return Base64.encodeToString(bitmapdata, Base64.DEFAULT);
    }

    public Bitmap resizeBitmap(Bitmap bitmap) {

        // The longer side becomes 1024 and the other keeps the aspect ratio: 4000x3000 becomes
        // 1024x768, 3000x4000 becomes 768x1024, and 500x250 is enlarged to 1024x512.
        int scaleSize = 1024;
        int outWidth;
        int outHeight;
        int inWidth = bitmap.getWidth();
        int inHeight = bitmap.getHeight();
        if (inWidth > inHeight) {
            outWidth = scaleSize;
            // The float cast keeps the division from truncating to zero; 1024f * 3000 / 4000 =
            // 768.0, which then becomes the int 768.
            outHeight = (int) ((float) scaleSize * inHeight / inWidth);
        } else if (inWidth < inHeight) {
            outHeight = scaleSize;
            outWidth = (int) ((float) scaleSize * inWidth / inHeight);
        } else {
            outWidth = scaleSize;
            outHeight = scaleSize;
        }
        // Scales without filtering, and the input bitmap is left as it was.
        return Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false);
    }

    @Override
    public void updateLocation(double lat, double lng) {
        // Logs the fix with this screen's label, then stops updates, so each opening of the screen
        // records at most one location.
        Utility.sendLocationLogger(this,lat,lng,"Vehicle Details Screen");
        LocationUpdateUtility.stopLocationUpdates(this);

    }
}
