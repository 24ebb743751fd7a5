/*
 * Shows the signed-in user's saved visiting cards and lets them photograph a new one. Each time
 * the screen resumes it asks the server for that user's card list, then either fills the
 * RecyclerView or shows the empty layout. Tapping the scan image or the add text asks for storage
 * and camera permissions. When both are granted, takePicture reserves a MediaStore image entry,
 * makes it the camera's output target and keeps its string form in imageUriPath. A successful
 * camera result then opens CardDetailActivity with that string.
 */
package com.cybenia.team_salestrack.sales_force.dashboard;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.adapter.CardListAdapter;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.response.CardResponse;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardReaderActivity extends AppCompatActivity {

    @BindView(R.id.ll_card_empty_layout)
    LinearLayout llEmptyCardLayout;
    @BindView(R.id.iv_scan_card)
    ImageView ivScanCard;
    @BindView(R.id.rv_visiting_card)
    RecyclerView rvVisitingCard;
    @BindView(R.id.ll_cards_list)
    LinearLayout llCardList;
    @BindView(R.id.iv_Test)
    ImageView ivTest;
    /**
     * Request codes let onActivityResult and onRequestPermissionsResult pick out their own
     * replies, so the two values must stay distinct.
     */
    private static final int PHOTO_REQUEST = 10;
    private static final int REQUEST_WRITE_PERMISSION = 20;

    /**
     * Set in takePicture just before the camera starts and read in onActivityResult; it stays null
     * until a picture has been requested.
     */
    private String imageUriPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_reader);
        ButterKnife.bind(this);
    }

    /**
     * Both views share this handler, which only asks for permissions; the camera is opened later
     * from the permission callback.
     */
    @OnClick({R.id.iv_scan_card, R.id.tv_addCard})
    public void scanCards() {
        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                REQUEST_WRITE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_WRITE_PERMISSION) {
            // Index 0 is storage and index 1 is camera, matching the array order in scanCards, so
            // both must be granted. An empty result, which Android delivers when the request is
            // interrupted, takes the denied branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                takePicture();
            else
                Toast.makeText(CardReaderActivity.this, "Permission Denied!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns a code other than RESULT_OK, so nothing is opened and the
        // screen stays as it was.
        if (requestCode == PHOTO_REQUEST && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, CardDetailActivity.class);
            // The camera wrote the photo to the location given in takePicture; the detail screen
            // receives it as a string under "image_uri", not as a Uri object.
            intent.putExtra("image_uri", imageUriPath);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        }
    }

    private void takePicture() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Inserting empty ContentValues creates a new image row and returns its content Uri, so
        // the camera saves the full-size photo there rather than a thumbnail in the result Intent.
        Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        imageUriPath = imageUri.toString();
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, PHOTO_REQUEST);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the screen comes back to the front,
        // including after CardDetailActivity closes.
        getCardList();
    }

    private void getCardList() {
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        HashMap<String, String> params = new HashMap<>();
        // The request carries one parameter, user_id, read from local storage under the key
        // "USERID".
        params.put("user_id", Utility.getData(this, "USERID"));
        Call<CardResponse> cardResponseCall = appMethods.getAllCards(params);
        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread, so the views can be changed directly in them.
        cardResponseCall.enqueue(new Callback<CardResponse>() {
            @Override
            public void onResponse(Call<CardResponse> call, Response<CardResponse> response) {
                // Only status code 200 counts as a reply; any other code, even another 2xx, goes
                // to the generic error toast.
                if (response.code() == 200) {
                    // The status is compared without case, so "SUCCESS" also passes; any other
                    // status shows the server's own msg text.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        setUpRecyclerView(response.body().getCardLists());
                    } else {
                        Toast.makeText(CardReaderActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Retrofit gives no body for non-2xx responses
                    Toast.makeText(CardReaderActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CardResponse> call, Throwable t) {
                // Reached on network errors or when the body cannot be parsed, with no HTTP status
                // at all.
                t.printStackTrace();
                Toast.makeText(CardReaderActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void setUpRecyclerView(ArrayList<CardResponse.CardList> cardLists) {
        // Exactly one of the two layouts is left visible. A new adapter and layout manager are
        // built on every load, replacing the previous ones.
        if (cardLists.size() > 0) {
            llCardList.setVisibility(View.VISIBLE);
            llEmptyCardLayout.setVisibility(View.GONE);
            CardListAdapter cardListAdapter = new CardListAdapter(this, cardLists);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvVisitingCard.setLayoutManager(layoutManager);
            rvVisitingCard.setAdapter(cardListAdapter);
        } else {
            llEmptyCardLayout.setVisibility(View.VISIBLE);
            llCardList.setVisibility(View.GONE);
        }
    }

}
