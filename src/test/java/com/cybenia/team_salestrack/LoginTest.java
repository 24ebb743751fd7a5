/*
 * Robolectric tests of the login screen: seeded technician and sales users land on their role's
 * home and store their user id and role, while missing or wrong credentials keep the user on the
 * login screen with a message.
 */
package com.cybenia.team_salestrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.cybenia.team_salestrack.new_team_track.TeamTrackDashboardActivity;
import com.cybenia.team_salestrack.sales_force.dashboard.MeetingsActivity;
import com.cybenia.team_salestrack.sales_force.login.LoginActivity;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void technicianLogsInToTheTeamTrackerHome() {
        Activity home = login("tech1", "tech123");
        assertEquals(TeamTrackDashboardActivity.class, home.getClass());
        // tech1's seeded user id is stored under USERID after login.
        assertEquals("1", Utility.getData(home, "USERID"));
    }

    @Test
    public void salesUserLogsInToTheSalesHome() {
        Activity home = login("sales1", "sales123");
        assertEquals(MeetingsActivity.class, home.getClass());
        assertEquals("Sales Department", Utility.getRole(home, "role"));
    }

    @Test
    public void emptyFieldOrWrongPasswordStaysOnLogin() {
        // The login screen is built directly so the test can fill its fields one at a time.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_id)).setText("sales1");
        // With only the user id filled in, the check fails before any request is sent.
        click(login, R.id.tv_login);
        assertEquals("Please enter user id and password", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        click(login, R.id.tv_login);
        // The wrong password is rejected by the server's answer, so the test waits for the toast.
        waitFor(() -> "Invalid user id or password".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login starts no activity and stores no user id.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Utility.getData(login, "USERID"));
    }
}
