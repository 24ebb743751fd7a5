/*
 * Shows the signed-in user's profile and lets the user edit it. On creation the screen checks
 * permissions, starts location updates and fetches the profile over Retrofit to fill the name, the
 * four contact fields and the avatar. The edit control makes the phone, email, address and blood
 * group fields typeable and shows a save and cancel section, and save posts their text with the
 * stored USERID. A camera or gallery image is shown at once, then turned into Base64 JPEG off the
 * main thread by a static AsyncTask and posted by a static method that stores the returned image
 * URL under Keys.USER_IMAGE. Logout clears stored data and opens LoginActivity after three
 * seconds.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cybenia.managment.team_report.LocationUpdateInterface;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.neworder.utils.SharedPrefsUtils;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.login.LoginActivity;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.LocationUpdateUtility;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.cybenia.team_salestrack.team_track.dashboard.model.UploadImageResponse;
import com.cybenia.team_salestrack.team_track.dashboard.model.UserProfileBaseResponse;
import com.cybenia.team_salestrack.team_track.dashboard.team_track_utility.PermissionUtility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LocationUpdateInterface so that LocationUpdateUtility, which is given this activity
 * as its listener in onCreate, can deliver fixes to updateLocation.
 */
public class UserProfileActivity extends AppCompatActivity implements LocationUpdateInterface {

    Context context;
    /**
     * Request codes passed to startActivityForResult and matched by equality in onActivityResult,
     * so the two values must stay different or a camera result would take the gallery branch.
     */
    private int GALLERY = 1, CAMERA = 2;
    private static final String IMAGE_DIRECTORY = "/teamtracker";
    /**
     * True means the fields are read-only and the next edit tap opens editing; clickEditProfile
     * flips it on every tap.
     */
    private boolean profileUpdateStatus = true;
    private String uploadImage;
    /**
     * All bound views are null until ButterKnife.bind runs in onCreate, so no method that touches
     * them may run earlier.
     */
    @BindView(R.id.rlProfileUpdateSection)
    RelativeLayout rlProfileUpdateSection;
    @BindView(R.id.tv_user_name)
    AppCompatTextView tvUserName;
    @BindView(R.id.tv_user_designation)
    AppCompatTextView tvUserDesignation;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.iv_userCircleImageView)
    ImageView ivUserCircleImageView;
    @BindView(R.id.tv_phone)
    AppCompatEditText tvPhone;
    @BindView(R.id.ll_phoneSection)
    LinearLayoutCompat ll_phoneSection;
    @BindView(R.id.tv_email)
    AppCompatEditText tvEmail;
    @BindView(R.id.ll_emailSection)
    LinearLayoutCompat llEmailSection;
    @BindView(R.id.tv_address)
    AppCompatEditText tvAddress;
    @BindView(R.id.ll_addressSection)
    LinearLayoutCompat llAddressSection;
    @BindView(R.id.tv_bloodGroup)
    AppCompatEditText tvBloodGroup;
    @BindView(R.id.ll_bloodGroupSection)
    LinearLayoutCompat llBloodGroupSection;
    @BindView(R.id.iv_profileCamera)
    AppCompatImageView ivProfileCamera;
    @BindView(R.id.tvProfileCancel)
    AppCompatTextView tvProfileCancel;
    @BindView(R.id.tvProfileSave)
    AppCompatTextView tvProfileSave;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.teamTrackerNotification)
    RelativeLayout teamTrackerNotification;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_appVersion)
    AppCompatTextView tvAppVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        PermissionUtility.checkRequestPermissions(this);
        // Passes this activity both as the context and as the LocationUpdateInterface listener;
        // updateLocation stops the updates again once a fix arrives.
        LocationUpdateUtility.locationUpdate(this,this,true);
        viewController();
        getUserProfileData();
    }

    private void viewController() {
        // Reuses a shared header layout, so only back and logout are shown here and the
        // notification control is hidden.
        tvLabel.setText("Profile");
        rlBack.setVisibility(View.VISIBLE);
        rlLogout.setVisibility(View.VISIBLE);
        teamTrackerNotification.setVisibility(View.GONE);
        String ver ="1.0.36";
        // The version text shown is the literal above, so the label reads "App Version : 1.0.36".
        tvAppVersion.setText("App Version : " + ver);
    }
    @OnClick(R.id.rl_back)
    public void onBackPress(){
        finish();
    }
    @OnClick(R.id.rl_logout)
    public void userLogout() {
        logoutAction();
    }

    @OnClick(R.id.iv_profileCamera)
    public void useCameraAction() {
        cameraWork();
    }

    @OnClick(R.id.tvProfileEdit)
    public void clickEditProfile() {

        // First tap, while read-only: show the save section, put hints into empty fields and make
        // the fields typeable. Second tap: undo all three.
        if (profileUpdateStatus) {
            rlProfileUpdateSection.setVisibility(View.VISIBLE);
            addHintText();
            profileUpdateStatus = false;
            // A field focusable in touch mode takes focus on tap and opens the keyboard; with
            // false the edit texts act as plain labels.
            tvPhone.setFocusableInTouchMode(true);
            tvEmail.setFocusableInTouchMode(true);
            tvAddress.setFocusableInTouchMode(true);
            tvBloodGroup.setFocusableInTouchMode(true);

        } else {
            // Clears only the hints, so any typed text stays in the fields after editing is
            // closed.
            addEmptyText();

            rlProfileUpdateSection.setVisibility(View.GONE);
            profileUpdateStatus = true;

            tvPhone.setFocusableInTouchMode(false);
            tvEmail.setFocusableInTouchMode(false);
            tvAddress.setFocusableInTouchMode(false);
            tvBloodGroup.setFocusableInTouchMode(false);
        }
    }

    @OnClick(R.id.tvProfileCancel)
    public void profileCancel() {
        // Hides the section and clears hints without sending anything; typed text stays in the
        // fields and the focusability and profileUpdateStatus are left as they were.
        addEmptyText();
        rlProfileUpdateSection.setVisibility(View.GONE);
    }

    /**
     * Touches only empty fields. A field holding text shows its text and not the hint, so its hint
     * is left alone; addHintText below follows the same rule.
     */
    private void addEmptyText() {
        if (TextUtils.isEmpty(tvPhone.getText().toString())) {
            tvPhone.setHint("");
        }

        if (TextUtils.isEmpty(tvEmail.getText().toString())) {
            tvEmail.setHint("");
        }

        if (TextUtils.isEmpty(tvAddress.getText().toString())) {
            tvAddress.setHint("");
        }

        if (TextUtils.isEmpty(tvBloodGroup.getText().toString())) {
            tvBloodGroup.setHint("");
        }
    }

    private void addHintText() {
        if (TextUtils.isEmpty(tvPhone.getText().toString())) {
            tvPhone.setHint("Enter Phone Number");
        }

        if (TextUtils.isEmpty(tvEmail.getText().toString())) {
            tvEmail.setHint("Enter Email");
        }

        if (TextUtils.isEmpty(tvAddress.getText().toString())) {
            tvAddress.setHint("Enter Address");
        }

        if (TextUtils.isEmpty(tvBloodGroup.getText().toString())) {
            tvBloodGroup.setHint("Enter Blood Group");
        }
    }

    @OnClick(R.id.tvProfileSave)
    public void profileSave() {
        // The user id is read at save time through Utility.getData under "USERID", the same key
        // the load and the upload use.
        String user_id = Utility.getData(this, "USERID");
        // All four fields are sent exactly as typed, so an empty field is sent as an empty string
        // and is not left out.
        updateUserProfile(tvPhone.getText().toString(), tvEmail.getText().toString(), tvAddress.getText().toString(), tvBloodGroup.getText().toString(), user_id);

    }


    //Camera Setup Working Methods....


    private void cameraWork() {
        final Dialog cameraDialog = new Dialog(this);
        // The window background is set transparent so that only the dialog layout draws, with no
        // default frame behind it.
        cameraDialog.setContentView(R.layout.camera_dailog_layout);
        cameraDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        cameraDialog.setCancelable(true);
        cameraDialog.setCanceledOnTouchOutside(true);
        AppCompatTextView cameraButton = cameraDialog.findViewById(R.id.tv_camera);
        AppCompatTextView galleryButton = cameraDialog.findViewById(R.id.tv_gallery);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraDialog.dismiss();
                // Each button dismisses the chooser first, and starts its intent only when
                // checkRequestPermissions returns true; on false this tap opens nothing.
                if(PermissionUtility.checkRequestPermissions(UserProfileActivity.this)) {
                    // With no output URI given, the camera app returns only a small bitmap in the
                    // "data" extra, which the CAMERA branch reads.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, CAMERA);
                }

            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cameraDialog.dismiss();

                if(PermissionUtility.checkRequestPermissions(UserProfileActivity.this)) {

                    // ACTION_PICK on the external images collection returns the chosen item as a
                    // content URI in data.getData().
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(galleryIntent, GALLERY);
                }
            }
        });
        cameraDialog.show();


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result returns before either branch, so no upload starts and the avatar
        // keeps its current image.
        if (resultCode==RESULT_CANCELED)
        {
            return;
        }

        if (requestCode == GALLERY)
        {
            if (data != null)
            {
                Uri contentURI = data.getData();
                Bitmap bitmap = null;
                try
                {
                    // getBitmap decodes the full image through the content resolver and may throw
                    // IOException; the catch then shows "Failed!" and starts no upload.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);
                    Toast.makeText(this, "Image Saved!", Toast.LENGTH_SHORT).show();
                    Bitmap resizeBitmapImage = Utility.resizeBitmap(bitmap);
                    // The preview is set before the upload starts, so the avatar shows the new
                    // image even if the upload later fails.
                    ivUserCircleImageView.setImageBitmap(resizeBitmapImage);
                    new UploadImageAsync(Utility.resizeBitmap(bitmap),this).execute();

                }
                catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
                }

            }

        } else if (requestCode == CAMERA)
        {
            // Reads the thumbnail that the capture intent put in the "data" extra, resizes it and
            // uploads it like a gallery image.
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            ivUserCircleImageView.setImageBitmap(thumbnail);
            new UploadImageAsync(Utility.resizeBitmap(thumbnail),this).execute();
            Toast.makeText(this, "Image Saved!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Static, so the task holds no hidden reference to the activity; it reaches the activity only
     * through the WeakReference. The String parameters are unused, and the result is the Base64
     * text of the image.
     */
    private static class UploadImageAsync extends AsyncTask<String, Void, String> {

        private Bitmap bitmap;
        /**
         * Created and shown on the main thread in onPreExecute, then handed to
         * uploadUserProfileImage, whose callback dismisses it when the request ends.
         */
        private ProgressDialog uploadImageDialog = null;
        private WeakReference<Context> context;

        public UploadImageAsync(Bitmap image, Context context) {
            bitmap = image;
            this.context = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // context.get() is read here without a null check; the task is executed right after
            // construction from a live activity.
            uploadImageDialog = new ProgressDialog(context.get());
            uploadImageDialog.setMessage("Uploading Image...");
            uploadImageDialog.setCancelable(false);
            uploadImageDialog.show();
        }

        @Override
        protected void onPostExecute(String encodedString) {
            super.onPostExecute(encodedString);

            Log.e("ProfileUpload", "inside post = " + encodedString);
            // The request is sent only while the context is still reachable; otherwise
            // onPostExecute does nothing more.
            if (context.get() != null) {
                uploadUserProfileImage(encodedString, uploadImageDialog,context.get());
            }
        }

        @Override
        protected String doInBackground(String... strings) {

            String encodedString = null;

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Compresses at JPEG quality 40 out of 100 to keep the payload small. Base64 then
            // makes 4 characters of every 3 bytes, so 30,000 bytes become 40,000 characters.
            // Base64.DEFAULT also adds a line break every 76 characters.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);
            byte[] bytes = byteArrayOutputStream.toByteArray();

            encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);

            Log.e("ProfileUpload", "encoded string = " + encodedString);

            return encodedString;
        }
    }

    /**
     * Static so the AsyncTask can call it without an activity instance; the context is used only
     * to read and write stored data and to show toasts.
     */
    private static void uploadUserProfileImage(String image, ProgressDialog uploadImageDialog, Context context)
    {

        final AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);

        HashMap<String, String> map = new HashMap<>();
        // The request map carries the stored user id under user_id and the Base64 JPEG text under
        // profile_pic.
        map.put("user_id", Utility.getData(context, "USERID"));
        map.put("profile_pic", image);

        appMethods.teamTrackerUploadProfilePic(map).enqueue(new Callback<UploadImageResponse>() {
            @Override
            public void onResponse(Call<UploadImageResponse> call, Response<UploadImageResponse> response) {

                // Every reply ends the upload, so the dialog is closed whatever it says.
                if (uploadImageDialog != null && uploadImageDialog.isShowing()) {
                    uploadImageDialog.dismiss();
                }
                // A reply counts as a success only when it has a body, code 200 and a status equal
                // to "success" in any letter case. Any other body shows the server's msg text.
                if (response.body() != null) {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            if (uploadImageDialog != null && uploadImageDialog.isShowing()) {
                                uploadImageDialog.dismiss();
                            }
                            // Stores the server's image URL under Keys.USER_IMAGE, the key
                            // getUserProfileData also writes when it loads an avatar.
                            Utility.setData(context, Keys.USER_IMAGE, response.body().getUserInfo().getProfileImage());
                            Toast.makeText(context, "Image Uploaded Succesfully", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }
                else {
                    // A reply with no body, such as an error code whose body is not parsed into a
                    // response, gives this generic message.
                    Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UploadImageResponse> call, Throwable t) {

                t.printStackTrace();

                if (uploadImageDialog != null && uploadImageDialog.isShowing()) {
                    uploadImageDialog.dismiss();
                }

                // Network or parse failures arrive here, after the dialog is closed, and are
                // reported through Utility.failureMessage.
                Utility.failureMessage(context, t);

            }
        });


    }


    /**
     * Blocks the screen with a non-cancelable dialog while the four fields and the user id are
     * posted. Every callback branch closes the dialog, but only a "success" reply hides the save
     * section; on any other outcome the section stays open so the user can retry.
     */
    private void updateUserProfile(String contact,String email,String address,String blood_group,String user_id)
    {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("LOADING...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        final AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);

        HashMap<String,String> map = new HashMap<>();
        map.put("user_id",user_id);
        map.put("email",email);
        map.put("address",address);
        map.put("contact",contact);
        map.put("blood_group",blood_group);

        // The profile update reuses UploadImageResponse as its reply type, and only its status is
        // read here.
        appMethods.updateUserProfile(map).enqueue(new Callback<UploadImageResponse>() {
            @Override
            public void onResponse(Call<UploadImageResponse> call, Response<UploadImageResponse> response) {

                if (response.body() != null) {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            closeProgress(progressDialog);
                            rlProfileUpdateSection.setVisibility(View.GONE);

                        } else {
                            closeProgress(progressDialog);
                        }

                    } else {
                        closeProgress(progressDialog);
                    }

                }
                else {
                    closeProgress(progressDialog);
                }

            }

            @Override
            public void onFailure(Call<UploadImageResponse> call, Throwable t) {
                t.printStackTrace();
                closeProgress(progressDialog);
                Utility.failureMessage(UserProfileActivity.this, t);
            }
        });

    }

    /**
     * Safe to call more than once: it dismisses only a dialog that exists and is still showing.
     */
    public void closeProgress(ProgressDialog progressDialog)
    {
        if(progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Loads the profile for the stored USERID behind a non-cancelable dialog and fills the views
     * from the reply's user object.
     */
    private void getUserProfileData()
    {
        final ProgressDialog proDialog = new ProgressDialog(this);
        proDialog.setMessage("Loading...");
        proDialog.setCancelable(false);
        proDialog.show();
        final AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);

        HashMap<String,String> map = new HashMap<>();
        map.put("user_id",Utility.getData(this, "USERID"));

        appMethods.getUserProfileData(map).enqueue(new Callback<UserProfileBaseResponse>() {
            @Override
            public void onResponse(Call<UserProfileBaseResponse> call, Response<UserProfileBaseResponse> response) {

                // The dismiss after this check also closes the dialog for a null body.
                if (response.body() != null) {
                    // The status is read only when the code is 200, so a non-200 reply leaves
                    // every field as it was.
                    if (response.code() == 200 && response.body().getStatus().equalsIgnoreCase("success")) {
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }

                        // Each value is written only when Utility.isNullOrBlankCheck reports it as
                        // not null or blank, so a missing value keeps the field's current text or
                        // hint and never writes an empty string over it.
                        if(!Utility.isNullOrBlankCheck(response.body().getUser().getName()))
                        {
                            tvUserName.setText(response.body().getUser().getName());
                        }

                        if(!Utility.isNullOrBlankCheck(response.body().getUser().getDesignation()))
                        {
                            tvUserDesignation.setText(response.body().getUser().getDesignation());
                        }

                        if(!Utility.isNullOrBlankCheck(response.body().getUser().getContact()))
                        {
                            tvPhone.setText(response.body().getUser().getContact());
                        }

                        if(!Utility.isNullOrBlankCheck(response.body().getUser().getEmail()))
                        {
                            tvEmail.setText(response.body().getUser().getEmail());
                        }

                        if(!Utility.isNullOrBlankCheck(response.body().getUser().getAddress()))
                        {
                            tvAddress.setText(response.body().getUser().getAddress());
                        }

                        if(!Utility.isNullOrBlankCheck(response.body().getUser().getBloodGroup()))
                        {
                            tvBloodGroup.setText(response.body().getUser().getBloodGroup());
                        }

                        if(!Utility.isNullOrBlankCheck(response.body().getUser().getProfileImage()))
                        {
                            // Glide loads the URL off the main thread and puts it into the avatar;
                            // the URL is also stored under Keys.USER_IMAGE for other code that
                            // reads that key.
                            Glide.with(UserProfileActivity.this).load(response.body().getUser().getProfileImage()).into(ivUserCircleImageView);
                            Utility.setData(UserProfileActivity.this, Keys.USER_IMAGE,response.body().getUser().getProfileImage());
                        }
                    }
                }
                // Also covers a body whose status is not "success", and a reply with no body,
                // which the first dismiss does not reach.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UserProfileBaseResponse> call, Throwable t) {
                t.printStackTrace();
                // Closes the dialog before reporting, so the failure message is not hidden behind
                // it.
                closeProgress(proDialog);
                Utility.failureMessage(UserProfileActivity.this, t);
            }
        });

    }


    private void logoutAction() {
        // Stored data is cleared before the delay starts, so it is gone even if the user leaves
        // during the three seconds; the later USERID reads on this screen then get whatever
        // getData returns for a cleared key.
        Utility.deleteAllData(this);
        SharedPrefsUtils.getStringPreferenceRemove(this);
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Logging You Out...");
        dialog.setCancelable(false);
        dialog.show();
        // A Handler made with no Looper argument uses the current thread's looper; called from a
        // click, that is the main thread, where dismissing the dialog and starting the activity
        // are allowed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(UserProfileActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finishing after starting LoginActivity removes the profile screen, so back from
                // the login screen does not return here.
                finish();

            }
        }, 3000);

    }

    @Override
    public void updateLocation(double latitude, double longitude) {
        // Logs the fix with this screen's label and then stops the updates, so after that no
        // further fixes reach this screen.
        Utility.sendLocationLogger(this,latitude,longitude,"User Profile Screen");
        LocationUpdateUtility.stopLocationUpdates(this);
    }
}
