/*
 * Robolectric tests of the technician home dashboard and the screens reached from it: profile,
 * attendance, notifications, logout, location logging, the update prompt, and connectivity or
 * server failures. Expected dashboard numbers come from the day offsets assumed to be seeded,
 * mapped onto calendar months relative to today by inMonth, so the checks hold on any date. Some
 * tests stop the server, change the API base URL or alter shadow system services before acting.
 * Most then wait on a toast, a stored preference or a view's visibility. Results of activities
 * started for a result are fed back by hand with receiveResult.
 */
package com.cybenia.team_salestrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.team_salestrack.new_team_track.NotificationActivity;
import com.cybenia.team_salestrack.sales_force.dashboard.MeetingsActivity;
import com.cybenia.team_salestrack.sales_force.leavemanagement.DailyAttendanceActivity;
import com.cybenia.team_salestrack.sales_force.login.LoginActivity;
import com.cybenia.team_salestrack.sales_force.utils.Keys;
import com.cybenia.team_salestrack.sales_force.utils.Utility;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.stream.Collectors;

public class TeamTrackHomeTest extends AppTest {

    /**
     * Reads the text of the TextView with this id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** How many of the seeded day offsets fall in the month monthsBack months before this one. */
    private static int inMonth(int monthsBack, int... offsets) {
        int n = 0;
        // Counts an offset when today plus that many days has the same first-of-month as today
        // minus monthsBack months. For example, on the 3rd, offset -6 falls in the previous month,
        // so thisMonth(-6) is 0 and inMonth(1, -6) is 1.
        for (int d : offsets) n += LocalDate.now().plusDays(d).withDayOfMonth(1).equals(LocalDate.now().minusMonths(monthsBack).withDayOfMonth(1)) ? 1 : 0;
        return n;
    }

    private static int thisMonth(int... offsets) {
        return inMonth(0, offsets);
    }

    private static boolean updatePromptShown() {
        // Searches every dialog shown in the test for one still showing with the title Update.
        // String.valueOf turns a missing title into "null", which never matches.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && "Update".equals(String.valueOf(shadowOf(d).getTitle())));
    }

    private static RecyclerView laidOut(Activity a, int id) {
        // Measures and lays out the list at a fixed size so its rows exist as children.
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private Activity open(Activity from, int id) {
        // Returns the activity that the click started.
        click(from, id);
        return next(from);
    }

    @Test
    public void dashboardShowsTheMonthsCounts() {
        Activity home = login("tech1", "tech123");
        // The percentage is filled in last, so a trailing % means all counts have loaded.
        waitFor(() -> text(home, R.id.tvProgressPercentage).endsWith("%"));
        // Totals per card: service requests at offsets 0, -3, -6 and -20, payments at -1, -4 and
        // 0, installations at 0, -5 and -2.
        int sr = thisMonth(0, -3, -6, -20), pr = thisMonth(-1, -4, 0), ir = thisMonth(0, -5, -2);
        // One resolved item per kind, at offsets -6, -4 and -5.
        int resolved = thisMonth(-6) + thisMonth(-4) + thisMonth(-5);
        assertEquals("/" + sr, text(home, R.id.tv_service_count1));
        assertEquals("" + thisMonth(-6), text(home, R.id.tv_service_count));
        // Each card shows its resolved count and "/total" in two views, joined here for
        // comparison.
        assertEquals(thisMonth(-4) + "/" + pr, text(home, R.id.tv_payment_count) + text(home, R.id.tv_payment_count1));
        assertEquals(thisMonth(-5) + "/" + ir, text(home, R.id.tv_new_installation) + text(home, R.id.tv_new_installation1));
        // Integer division. From the 20th onwards every offset stays in this month: 3 resolved out
        // of 4+3+3 gives 3*100/10 = "30%".
        assertEquals(resolved * 100 / (sr + pr + ir) + "%", text(home, R.id.tvProgressPercentage));
        assertFalse(updatePromptShown());
        assertFalse(screenTexts(home).contains("Logout"));
        // The presence flag is stored after the home loads; once it is "true" the attendance
        // banner stays hidden.
        waitFor(() -> "true".equals(Utility.getData(home, "isPresent")));
        assertEquals(View.GONE, home.findViewById(R.id.ll_attendance_check).getVisibility());
        ((Spinner) home.findViewById(R.id.spinner_month)).setSelection(1);
        waitFor(() -> text(home, R.id.tv_service_count1).equals("/" + inMonth(1, 0, -3, -6, -20))
                && text(home, R.id.tv_payment_count1).equals("/" + inMonth(1, -1, -4, 0)));
    }

    @Test
    public void aLoadStartedWhileAnotherRunsLeavesNoDialogShowing() {
        Activity home = login("tech1", "tech123");
        Spinner months = home.findViewById(R.id.spinner_month);
        AdapterView.OnItemSelectedListener reload = months.getOnItemSelectedListener();
        // Fires the month listener twice in a row, so the second load starts while the first is
        // still running.
        reload.onItemSelected(months, null, 1, 1);
        reload.onItemSelected(months, null, 1, 1);
        waitFor(() -> text(home, R.id.tv_service_count1).equals("/" + inMonth(1, 0, -3, -6, -20)));
        // Once both answers are in, no progress dialog may still be showing, including the first
        // load's.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void dashboardLoadFailureShowsAMessage() {
        Activity home = login("tech1", "tech123");
        // Stopped after login, so only the month reload fails.
        server.stop();
        ((Spinner) home.findViewById(R.id.spinner_month)).setSelection(2);
        // This screen's message is capitalised differently from the list screens' "Something went
        // wrong".
        waitFor(() -> "Something Went Wrong".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logOutFromProfileMeetingsAndReports() {
        for (int place = 0; place < 3; place++) {
            // Place 0 is the tech1 profile, place 1 is the head1 home, and place 2 is the screen
            // opened from head1's fab. The logout view for each is picked by index below.
            Activity screen = place == 0 ? open(login("tech1", "tech123"), R.id.iv_profile_pic) : login("head1", "head123");
            if (place == 2) screen = open(screen, R.id.fabPresentSection);
            click(screen, new int[]{R.id.rl_logout, R.id.ll_logout, R.id.ivLogOut}[place]);
            // Runs the main looper three seconds ahead so work posted with a delay finishes before
            // the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
            // Logout must remove the stored user id as well as opening the login screen.
            assertNull(Utility.getData(screen, "USERID"));
        }
    }

    @Test
    public void newerVersionBlocksWithAnUpdatePrompt() {
        // The server reports a newer version, which should block the home with the Update dialog.
        server.setAppVersion("1.0.37");
        Activity home = login("tech1", "tech123");
        waitFor(TeamTrackHomeTest::updatePromptShown);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> "Update".equals(String.valueOf(shadowOf(d).getTitle()))).findFirst().get();
        // The prompt cannot be dismissed with back or an outside tap.
        assertFalse(shadowOf(prompt).isCancelable());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the store's details page for this package.
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void screensLogTheirLocation() {
        open(login("tech1", "tech123"), R.id.cv_notification);
        // The notification screen logs its location exactly once; the dashboard logs at least
        // once.
        waitFor(() -> logged("Notification Screen").size() == 1 && logged("Team Track Dashboard Screen").size() > 0);
        // The logged entry carries the expected latitude and user id "1" for tech1.
        assertEquals("28.6139", logged("Notification Screen").get(0).get("latitude").getAsString());
        assertEquals("1", logged("Notification Screen").get(0).get("user_id").getAsString());
    }

    @Test
    public void notificationScreenClosedBeforeAFixStopsAskingForOne() {
        Activity home = login("tech1", "tech123");
        LocationManager manager = home.getSystemService(LocationManager.class);
        // Clears the last known location for every provider, so opening the screen cannot find a
        // fix straight away.
        for (String provider : manager.getAllProviders()) shadowOf(manager).setLastKnownLocation(provider, null);
        int before = shadowOf(manager).getLocationUpdateListeners().size();
        click(home, R.id.cv_notification);
        ActivityController<NotificationActivity> notes = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // Without a fix the screen registers a location listener, so the count rises.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().size() > before);
        notes.pause().stop().destroy();
        // Destroying the screen before any fix arrives must unregister that listener and bring the
        // count back.
        assertEquals(before, shadowOf(manager).getLocationUpdateListeners().size());
    }

    private List<JsonObject> logged(String screen) {
        // Keeps only the server's location logs whose screen_name matches.
        return server.locationLogs().stream().filter(l -> screen.equals(l.get("screen_name").getAsString())).collect(Collectors.toList());
    }

    @Test
    public void gpsSwitchedOffOpensTheTurnOnScreen() {
        Activity home = login("tech1", "tech123");
        // Switching the GPS provider off and idling the looper must start the turn-on screen.
        shadowOf(home.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is started through the application context, so it is read from the
        // application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(".team_track.dashboard.TurnOnGpsActivity", intent.getComponent().getShortClassName());
        Activity turnOn = start(intent);
        click(turnOn, R.id.tv_turn_on_gps);
        // The turn-on button opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(turnOn).getNextStartedActivity().getAction());
    }

    @Test
    public void attendanceBannerShowsUntilPunchedIn() {
        Activity absent = login("emp1", "emp123");
        // emp1 starts without a punch-in, so the stored flag becomes "false" and the banner shows.
        waitFor(() -> "false".equals(Utility.getData(absent, "isPresent")));
        assertEquals(View.VISIBLE, absent.findViewById(R.id.ll_attendance_check).getVisibility());
        Activity att = open(absent, R.id.ll_attendance_check);
        click(att, R.id.iv_punch);
        waitFor(() -> "Punched in successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A successful punch-in stores the flag as "true".
        assertEquals("true", Utility.getData(att, "isPresent"));
    }

    @Test
    public void loginSetsTheAttendanceReminderForTheNext0930() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        login("tech1", "tech123");
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(ctx.getSystemService(AlarmManager.class)).getScheduledAlarms();
        // Login must leave exactly one alarm scheduled.
        assertEquals(1, alarms.size());
        LocalDateTime next = LocalDate.now().atTime(9, 30);
        // The next 09:30 local time: today if it is still ahead, otherwise tomorrow. At 10:00 this
        // gives tomorrow 09:30.
        if (!next.isAfter(LocalDateTime.now())) next = next.plusDays(1);
        assertEquals(next.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarms.get(0).triggerAtTime);
        // Firing the alarm's PendingIntent and idling the looper must post the reminder
        // notification.
        alarms.get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf(ctx.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Please mark your attendance", shadowOf(reminder).getContentText());
        // Tapping the reminder opens the daily attendance screen.
        assertEquals(DailyAttendanceActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void withoutConnectionTheHomeWarnsInsteadOfLoading() {
        // With no active network set before login, the dialog is already shown when login returns,
        // so it is asserted without a wait.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity home = login("emp1", "emp123");
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> "No Internet Connection".equals(String.valueOf(shadowOf(d).getTitle()))));
        waitFor(() -> "Internet Is Slow, So Data not loading!!! Please Try Again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_no_internet).getVisibility());
    }

    @Test
    public void serverDownShowsTheBannerAndStartsAMail() {
        // A sales1 session is set up before the server goes down, and the meetings screen is then
        // started directly.
        login("sales1", "sales123");
        server.stop();
        Activity home = start(new Intent(RuntimeEnvironment.getApplication(), MeetingsActivity.class));
        waitFor(() -> home.findViewById(R.id.tv_server_down).getVisibility() == View.VISIBLE);
        // The server-down banner comes with a started ACTION_SENDTO intent, a mail to write.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void holidaysAreCachedOnFirstOpen() {
        Activity home = login("tech1", "tech123");
        // The holiday list is stored the first time the home opens; six entries are expected.
        waitFor(() -> Utility.getHolidayData(home) != null);
        assertEquals(6, Utility.getHolidayData(home).size());
    }

    @Test
    public void notificationOpensItsServiceRequest() {
        Activity list = open(login("tech1", "tech123"), R.id.cv_notification);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.rv_notification)).getAdapter() != null);
        RecyclerView rv = laidOut(list, R.id.rv_notification);
        // Four notification rows are expected, the first naming SR-1001.
        assertEquals(4, rv.getChildCount());
        assertTrue(texts(rv.getChildAt(0)).contains("SR-1001: GPS not updating at Kapoor Logistics"));
        // The click target is the row's inner layout, not the row view itself.
        rv.getChildAt(0).findViewById(R.id.ll_notificationClick).performClick();
        Activity detail = next(list);
        waitFor(() -> screenTexts(detail).contains("Kapoor Logistics"));
        assertTrue(screenTexts(detail).contains("SR-1001"));
    }

    @Test
    public void profileEditIsSavedOnTheServer() {
        Activity home = login("tech1", "tech123");
        Activity profile = open(home, R.id.iv_profile_pic);
        // The profile must show the expected user name and email from the server.
        waitFor(() -> text(profile, R.id.tv_user_name).equals("Ravi Kumar"));
        assertEquals("ravi.kumar@example.com", text(profile, R.id.tv_email));
        click(profile, R.id.ivEditProfile);
        // The edit button reveals the update section.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rlProfileUpdateSection).getVisibility());
        ((TextView) profile.findViewById(R.id.tv_email)).setText("ravi@new.example.com");
        click(profile, R.id.tvProfileSave);
        // A successful save hides the section again; reopening the profile must show the new email
        // from the server.
        waitFor(() -> profile.findViewById(R.id.rlProfileUpdateSection).getVisibility() == View.GONE);
        Activity again = open(home, R.id.iv_profile_pic);
        waitFor(() -> text(again, R.id.tv_email).equals("ravi@new.example.com"));
    }

    @Test
    public void cameraPhotoIsUploaded() {
        Activity profile = open(login("tech1", "tech123"), R.id.iv_profile_pic);
        click(profile, R.id.iv_profileCamera);
        // The photo source is picked in a dialog; tv_camera starts the capture for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 40x40 bitmap in the "data" extra is what a camera capture returns as its thumbnail.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, data);
        waitFor(() -> "Image Uploaded Succesfully".equals(ShadowToast.getTextOfLatestToast()));
        // The stored image URL must point at user 1's profile file under the server's files path,
        // which takes the place of "api/" in the base URL.
        assertTrue(Utility.getData(profile, Keys.USER_IMAGE).startsWith(server.baseUrl().replace("api/", "files/profile_1_")));
    }

    @Test
    public void cancelledPhotoIsNotSentAndFailedSaveShowsAMessage() {
        Activity profile = open(login("tech1", "tech123"), R.id.iv_profile_pic);
        click(profile, R.id.iv_profileCamera);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A cancelled pick with no data must send nothing, so no toast appears at all.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        server.stop();
        click(profile, R.id.ivEditProfile);
        click(profile, R.id.tvProfileSave);
        waitFor(() -> "Something Went Wrong".equals(ShadowToast.getTextOfLatestToast()));
        // A failed save leaves the update section open.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rlProfileUpdateSection).getVisibility());
    }

    @Test
    public void profileDialogsCloseOnRefusedOrEmptyReplies() {
        Activity home = login("tech1", "tech123");
        // The new base URL is set before the profile opens, so its load and the first upload both
        // get an error reply.
        System.setProperty("api.base_url", server.baseUrl() + "gone/");
        Activity profile = open(home, R.id.iv_profile_pic);
        // The loading dialog must close even though the load failed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        takePhoto(profile);
        waitFor(() -> "Something Went Wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        System.setProperty("api.base_url", server.baseUrl());
        // An unknown user id, 999, with the normal base URL makes the upload reply "Invalid user".
        Utility.setData(profile, "USERID", "999");
        takePhoto(profile);
        waitFor(() -> "Invalid user".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Chooses the camera option and returns a 40x40 bitmap to the profile screen as a successful
     * capture.
     */
    private static void takePhoto(Activity profile) {
        click(profile, R.id.iv_profileCamera);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void dailyAttendancePunchesOutAndListsTheMonth() {
        Activity att = open(login("tech1", "tech123"), R.id.cv_daily_attendance);
        // The time-in view shows "--:--" until the day's record loads.
        waitFor(() -> !text(att, R.id.tv_time_in).equals("--:--"));
        assertEquals("9:05 AM", text(att, R.id.tv_time_in));
        waitFor(() -> ((RecyclerView) att.findViewById(R.id.rv_list)).getAdapter() != null);
        // Present days this month come from offsets 0, -1 and -2.
        assertEquals("" + thisMonth(0, -1, -2), text(att, R.id.tv_presentCount));
        // Today's row shows the punch-in time with no punch-out yet.
        assertTrue(texts(laidOut(att, R.id.rv_list)).contains("In : 9:05 AM   Out : -\nPresent"));
        click(att, R.id.iv_punch);
        waitFor(() -> "Punched out successfully".equals(ShadowToast.getTextOfLatestToast()));
        // After punching out, the time-out view has a value, the punched-out label shows and the
        // half-day label stays hidden.
        assertFalse(text(att, R.id.tv_time_out).equals("--:--"));
        assertEquals(View.VISIBLE, att.findViewById(R.id.tv_punched_out).getVisibility());
        assertEquals(View.GONE, att.findViewById(R.id.tv_is_half_day).getVisibility());
        click(att, R.id.iv_punch);
        // A second punch on the same day is refused with its own message.
        waitFor(() -> "You have already punched out today".equals(ShadowToast.getTextOfLatestToast()));
    }
}
