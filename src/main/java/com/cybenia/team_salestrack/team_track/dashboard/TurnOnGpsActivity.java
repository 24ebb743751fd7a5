/*
 * Shows a screen asking for location to be switched on, and opens the system location settings
 * when the prompt is tapped. It checks the GPS provider each time it comes to the front and closes
 * itself as soon as GPS is enabled, so returning from settings with GPS on dismisses it.
 */
package com.cybenia.team_salestrack.team_track.dashboard;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cybenia.team_salestrack.R;

/**
 * Asks the user to switch GPS on; closes itself once GPS is on when the screen returns.
 */
public class TurnOnGpsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_on_gps);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Checked in onResume rather than onCreate so the test repeats after the user comes back
        // from settings.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            finish();
        }
    }

    @OnClick(R.id.tv_turn_on_gps)
    public void onClickGpsSettings() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
