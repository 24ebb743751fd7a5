/*
 * Lets the user build a list of bills for one meeting and send them in one request. onCreate fills
 * the header from intent extras, and the add button opens a bottom-sheet form. The image picker
 * feeds selectedImage through onActivityResult. Save validates the form and runs
 * processImageBackground, which appends a BillsResponse to billArray off the main thread and then
 * redraws the list and total. The final save encodes billArray as Base64 JSON and posts it with
 * Retrofit, closing the screen only on a success status, while location updates start in onCreate
 * and stop after the first logged fix.
 */
package com.cybenia.team_salestrack.sales_force.reimbursement;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.adapter.AddReimbursementAdapter;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.response.BaseResponse;
import com.cybenia.team_salestrack.sales_force.models.response.BillsResponse;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddReimbursementActivity extends AppCompatActivity implements LocationUpdateInterface {


    private static final int ALL_PERMISSIONS_RESULT = 107;
    @BindView(R.id.tv_clientName)
    TextView tvClientName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_meetingdate)
    TextView tvMeetingDate;
    @BindView(R.id.tv_meetingtime)
    TextView tvMeetingTime;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rv_reibursement)
    RecyclerView rvReimbursement;
    @BindView(R.id.ll_outside)
    LinearLayout llOutsideSort;
    @BindView(R.id.billimage)
    TextView billImage;
    @BindView(R.id.billname)
    EditText billName;
    @BindView(R.id.billnumber)
    EditText billNumber;
    @BindView(R.id.ivAttachedImage)
    ImageView ivAttachedImage;
    @BindView(R.id.amount)
    EditText billAmount;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    /**
     * Controls the bottom sheet built on llOutsideSort; its state is kept in step with that view's
     * visibility, expanded when shown and collapsed when hidden.
     */
    private BottomSheetBehavior mBottomSheetBehaviour;
    /**
     * Id of the meeting the bills belong to, read from the meeting_id extra and sent with the
     * upload; it stays null if the extra is absent.
     */
    private String meetingID;
    private AddReimbursementAdapter addReimbursementAdapter;
    public String photoFileName = "photo.jpg";
    File photoFile;
    /**
     * Request codes for the gallery pick and the camera capture; CAMERA (2) is also used as the
     * permission request code, and onActivityResult tells the two results apart by these values.
     */
    private int GALLERY = 1, CAMERA = 2;
    /**
     * Base64 text of the image for the bill being added, or empty when it has none; overwritten
     * for each bill.
     */
    private String imageString;
    /**
     * Image picked for the bill being entered: set in onActivityResult, cleared when the form is
     * reopened, and read when a bill is added.
     */
    private Bitmap selectedImage;


    private static final int RESULT_LOAD_IMAGE = 333;

    private ArrayList permissionsRejected = new ArrayList();

    private ArrayList permissionsToRequest;

    private ArrayList permissions = new ArrayList();


    /**
     * Bills entered so far, held only in memory; the adapter, the total and the upload all read
     * this same list, and nothing here removes from it.
     */
    private ArrayList<BillsResponse> billArray = new ArrayList<>();


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        LocationUpdateUtility.locationUpdate(this, this, true);

        //get intent data
        tvClientName.setText(getIntent().getStringExtra("client_name"));
        tvLocation.setText(getIntent().getStringExtra("location"));
        tvMeetingDate.setText(getIntent().getStringExtra("meeting_date"));
        tvMeetingTime.setText(getIntent().getStringExtra("meeting_time"));

        //bottom sheet
        mBottomSheetBehaviour = BottomSheetBehavior.from(llOutsideSort);


        meetingID = getIntent().getStringExtra("meeting_id");

        //set label name title
        label.setText("Reimbursement");

    }


    public void setReimbursementList() {

        // Once at least one bill exists, an open sheet is closed so the refreshed list is visible;
        // with an empty list the sheet is left as it is.
        if (billArray.size() > 0 && llOutsideSort.getVisibility() == View.VISIBLE) {
            llOutsideSort.setVisibility(View.GONE);
            mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvReimbursement.setLayoutManager(layoutManager);
        // A new adapter is built on every call rather than notifying the old one, so the list
        // always shows billArray in full.
        addReimbursementAdapter = new AddReimbursementAdapter(this, billArray);
        rvReimbursement.setAdapter(addReimbursementAdapter);

        // Amounts are stored as text and parsed with Integer.valueOf, so each must be a whole
        // number; bills of 120 and 35 give a label ending in 155. The int sum is recomputed from
        // scratch on each call.
        int amount = 0;
        for (int i = 0; i < billArray.size(); i++) {
            amount = amount + Integer.valueOf(billArray.get(i).getBillAmount());
        }
        tvTotalAmount.setText("Total Amount     " + getText(R.string.rs) + String.valueOf(amount));

    }

    @OnClick(R.id.add_reimbursement)
    public void onClickAddReimbursement() {

        // Opens the sheet and clears every field and the attached image, so a new bill does not
        // inherit the previous bill's data.
        llOutsideSort.setVisibility(View.VISIBLE);
        mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        billNumber.setText("");
        billName.setText("");
        billAmount.setText("");
        billImage.setText("Attached bill image");
        selectedImage = null;
        ivAttachedImage.setVisibility(View.GONE);

    }

    @OnClick(R.id.ll_outside)
    public void onClickOutsideAdd() {
        // Tapping the area outside the form toggles the sheet: hidden becomes shown and expanded,
        // shown becomes hidden and collapsed.
        if (llOutsideSort.getVisibility() == View.VISIBLE) {
            llOutsideSort.setVisibility(View.GONE);
            mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            llOutsideSort.setVisibility(View.VISIBLE);
            mBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @OnClick(R.id.tv_save)
    public void onClickNewBill() {
        validateBillData();
    }


    @OnClick(R.id.billimage)
    public void chooseImage() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {

                "Select photo from gallery",
                "Capture photo from camera"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped entry in pictureDialogItems: 0 for
                        // gallery, 1 for camera.
                        switch (which) {
                            case 0:
                                choosePhotoFromGallery();
                                break;
                            case 1:
                                takePhotoFromCamera();
                                break;

                        }
                    }
                });
        pictureDialog.show();
    }

    public void choosePhotoFromGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,

                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // Restricts the picker to images; the result comes back to onActivityResult under GALLERY.
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, GALLERY);
    }

    private void takePhotoFromCamera() {
        // Without the camera permission this call only requests it, under request code CAMERA, and
        // starts no capture; only when the permission is already granted is the capture intent
        // launched.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                // No explanation is shown; the permission is requested again after an earlier denial
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        CAMERA);

            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        CAMERA);
            }
        } else {
            // No output file is passed, so the camera app returns a small bitmap in the data
            // extra, which onActivityResult reads.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, CAMERA);
            // Permission has already been granted
        }

    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or capture returns quietly; only other non-OK codes reach the toast at
        // the end.
        if (resultCode == this.RESULT_CANCELED) {
            return;
        }

        if (resultCode == RESULT_OK) {

            if (requestCode == GALLERY) {
                try {

                    final Uri imageUri = data.getData();
                    final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                    // The gallery image is decoded at full size here; resizing waits until the
                    // bill is added.
                    selectedImage = BitmapFactory.decodeStream(imageStream);

                    Log.e("tester", "image selected");
                    billImage.setText("Image Attached");
                    ivAttachedImage.setVisibility(View.VISIBLE);
                    ivAttachedImage.setImageResource(R.drawable.ic_check);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
                }

            } else if (requestCode == CAMERA) {
                // The data extra holds the bitmap that ACTION_IMAGE_CAPTURE returns when no output
                // location was given.
                selectedImage = (Bitmap) data.getExtras().get("data");


                billImage.setText("Image Attached");
                ivAttachedImage.setVisibility(View.VISIBLE);
                ivAttachedImage.setImageResource(R.drawable.ic_check);

            }


        } else {
            Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();

        }
    }


    /**
     * Turns a bitmap into Base64 text for the JSON payload. PNG is lossless, so the quality value
     * 50 has no effect, and Base64.DEFAULT breaks the output into lines.
     */
    public static String convert(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream);

        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }


    /**
     * Adds the current form as a bill behind a modal progress dialog, then refreshes the list;
     * onPreExecute and onPostExecute run on the main thread, doInBackground on a worker thread.
     */
    public class processImageBackground extends AsyncTask<Void, Void, Void> {

        public Context context;
        ProgressDialog dialog;

        public processImageBackground(Context context) {

            this.context = context;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            dialog = new ProgressDialog(context);
            dialog.setMessage("Please Wait");
            // Not cancellable, so the screen can't be used until the bill is added and
            // onPostExecute dismisses the dialog.
            dialog.setCancelable(false);
            dialog.show();
        }


        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(Void s) {

            super.onPostExecute(s);
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            // Runs after addReimbursementData has appended the bill, so the rebuilt list and total
            // include it.
            setReimbursementList();
        }


        @Override
        protected Void doInBackground(Void... params) {
            addReimbursementData();
            return null;
        }
    }


    private void validateBillData(){

        // Checks run in the order name, number, amount; the first empty field shows its message
        // and stops, so at most one toast appears. An image is optional.
        if (TextUtils.isEmpty(billName.getText().toString())){
            Toast.makeText(this, R.string.fill_bill_name, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(billNumber.getText().toString())){
            Toast.makeText(this, R.string.fill_bill_number, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(billAmount.getText().toString())){
            Toast.makeText(this, R.string.fill_bill_amount, Toast.LENGTH_SHORT).show();
            return;
        }
        new processImageBackground(AddReimbursementActivity.this).execute();


    }

    /**
     * Builds one BillsResponse from the form and the selected image and appends it to billArray.
     * The form fields and selectedImage are left as they are; only onClickAddReimbursement resets
     * them.
     */
    private void addReimbursementData(){
        if (selectedImage != null) {

            // The image goes through Utility.resizeBitmap before being encoded to Base64 text.
            imageString = convert(Utility.resizeBitmap(selectedImage));
        } else {

            imageString = "";
            selectedImage = null;
        }


        BillsResponse billsResponse = new BillsResponse();
        billsResponse.setBillAmount(billAmount.getText().toString());
        billsResponse.setBillImage(imageString);
        billsResponse.setBillName(billName.getText().toString());
        billsResponse.setBillNumber(billNumber.getText().toString());
        // imageStatus records whether the bill carries an image; a bill with no image holds an
        // empty string and false.
        if (selectedImage != null) {
            billsResponse.setImageStatus(true);
        } else {
            billsResponse.setImageStatus(false);
        }

        billArray.add(billsResponse);


    }

    @OnClick(R.id.tv_save_reimbursement)
    public void saveReimbursementList() {
        // Sending needs at least one bill; an empty list only shows a prompt.
        if (billArray.size() > 0) {
            saveBillData();
        } else {
            Toast.makeText(this, "Please Add Reimbursement", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends every bill in one request. The body is JSON shaped as {user_id, meeting_id,
     * bills:[{bill_name, bill_no, amount, bill_img}]}, and its text is Base64-encoded and posted
     * as the single form field imbursement.
     */
    private void saveBillData() {

        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        HashMap<String, String> params = new HashMap<>();
        JSONObject object = new JSONObject();
        JSONObject object1 = new JSONObject();
        try {
            object.put("user_id", Utility.getData(this, "USERID"));
            object.put("meeting_id", meetingID);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < billArray.size(); i++) {
                JSONObject jObject = new JSONObject();
                jObject.put("bill_name", billArray.get(i).getBillName());
                jObject.put("bill_no", billArray.get(i).getBillNumber());
                jObject.put("amount", billArray.get(i).getBillAmount());
                jObject.put("bill_img", billArray.get(i).getBillImage());
                jsonArray.put(jObject);
            }
            object.put("bills", jsonArray);
            object1.put("imbursement", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON string, each bill's Base64 image included, is encoded again here, so
        // image data ends up as Base64 inside Base64.
        params.put("imbursement", Base64.encodeToString(object.toString().getBytes(), Base64.DEFAULT));

        Call<BaseResponse> call = appMethods.addReimbursement(params);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Log.e("tester", "respose = " + String.valueOf(response.body()));
                // Only a status of "success", ignoring case, closes the screen; any other status
                // shows the server message, and an error code with no body a general one, and
                // keeps the bills for another try.
                if (response.body() == null) {
                    Toast.makeText(AddReimbursementActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                } else if (response.body().status.equalsIgnoreCase("success")) {
                    Toast.makeText(AddReimbursementActivity.this, "Added Succesfully", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AddReimbursementActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                t.printStackTrace();
                // Network and conversion errors land here; the throwable is passed to
                // Utility.failureMessage, and the bills stay in billArray.
                Utility.failureMessage(AddReimbursementActivity.this, t);
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void onBack() {
        finish();
    }

    @Override
    public void updateLocation(double lat, double longi) {
        Utility.sendLocationLogger(this, lat, longi, "Add Reimbursement Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
