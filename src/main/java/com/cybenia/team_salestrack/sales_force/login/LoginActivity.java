/*
 * Opens a home screen directly when a user id is already stored; otherwise it waits for the login
 * form. onClickLogin checks the fields, posts the credentials, and on a "success" reply that
 * carries a user stores the profile values under keys that other screens read. It then calls
 * MeetingsActivity.setAlarm and opens the home screen. openHome maps the dashboard type to an
 * activity and finishes this one, so pressing back from home does not return to login.
 */
package com.cybenia.team_salestrack.sales_force.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cybenia.managment.team_report.ui.ReportDashboardActivity;
import com.cybenia.team_salestrack.R;
import com.cybenia.team_salestrack.new_team_track.TeamTrackDashboardActivity;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.dashboard.MeetingsActivity;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.LoginResponse;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: logs the user in, stores what the other screens read and opens the home screen
 * that the user's dashboard_type selects (2 team tracker, 3 reports, else the sales home).
 */
public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.et_user_id)
    EditText etUserId;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // A stored USERID is treated as an active session, and the home screen is picked from the
        // stored dashboardType without contacting the server.
        if (Utility.getData(this, "USERID") != null) {
            openHome(Utility.getData(this, "dashboardType"));
        }
    }

    @OnClick(R.id.tv_login)
    void onClickLogin() {
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected
        // below.
        String userId = etUserId.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "Please enter user id and password", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("password", password);
        AppMethods methods = ApiClient.getClient().create(AppMethods.class);
        methods.login(map).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse body = response.body();
                // A null body shows the generic message. A failed status or a missing user shows
                // the server's own msg.
                if (body == null || body.getUser() == null || !"success".equalsIgnoreCase(body.getStatus())) {
                    Toast.makeText(LoginActivity.this, body != null ? body.getMsg() : getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    return;
                }
                LoginResponse.User user = body.getUser();
                Utility.setData(LoginActivity.this, "USERID", user.getId());
                Utility.setData(LoginActivity.this, "user_name", user.getName());
                Utility.setData(LoginActivity.this, "role", user.getRole());
                // Numeric values are stored as strings. openHome compares dashboardType with "2"
                // and "3", so it must be saved through String.valueOf as done here.
                Utility.setData(LoginActivity.this, "departmentHead", String.valueOf(user.getDepartmentHead()));
                Utility.setData(LoginActivity.this, "departmentId", String.valueOf(user.getDepartmentId()));
                Utility.setData(LoginActivity.this, "dashboardType", String.valueOf(user.getDashboardType()));
                Utility.setData(LoginActivity.this, Keys.USER_IMAGE, user.getProfile_image());
                // Schedules MeetingsActivity's alarm with the values 9 and 30 at every successful
                // login.
                MeetingsActivity.setAlarm(9, 30, LoginActivity.this);
                openHome(String.valueOf(user.getDashboardType()));
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Utility.failureMessage(LoginActivity.this, t);
            }
        });
    }

    /**
     * Comparing from the literal side accepts null: "2" opens the team tracker, "3" opens reports,
     * and anything else, including null, opens MeetingsActivity.
     */
    private void openHome(String dashboardType) {
        Class<?> home = MeetingsActivity.class;
        if ("2".equals(dashboardType)) {
            home = TeamTrackDashboardActivity.class;
        } else if ("3".equals(dashboardType)) {
            home = ReportDashboardActivity.class;
        }
        startActivity(new Intent(this, home));
        // Finishing removes the login screen from the back stack.
        finish();
    }
}
