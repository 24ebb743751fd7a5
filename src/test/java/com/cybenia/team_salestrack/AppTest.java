package com.cybenia.team_salestrack;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cybenia.team_salestrack.sales_force.login.LoginActivity;
import com.cybenia.team_salestrack.sales_force.utils.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * Starts a fresh API stand-in for each test, points the app at it, and drives the app from its
 * launcher the way a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("api.base_url", server.baseUrl());
        System.setProperty("vision.root_url", server.baseUrl().replace("teamtrack/api/", ""));
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6139);
        here.setLongitude(77.2090);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /**
     * Also waits for the app's calls still running: their answers would otherwise reach the next
     * test's main looper and act on its screens and stored data.
     */
    @After
    public void stopServer() throws InterruptedException {
        server.stop();
        for (int i = 0; i < 3000 && callsRunning(); i++) {
            Thread.sleep(10);
        }
    }

    private static boolean callsRunning() {
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith("okhttp3.RealCall$AsyncCall")));
    }

    /** A 4G link, so NetworkSpeedDetection judges the connection fast and lets requests go out. */
    protected static void fastNetwork() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                        TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
    }

    /** Points the app at a port that takes requests and never answers them (they time out). */
    protected static ServerSocket silentServer() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        System.setProperty("api.base_url", "http://127.0.0.1:" + socket.getLocalPort() + "/teamtrack/api/");
        return socket;
    }

    /** Runs the main looper until the condition holds (Retrofit answers arrive through it). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Logs in from the launcher and returns the home screen it opened. */
    protected Activity login(String userId, String password) {
        Utility.setData(RuntimeEnvironment.getApplication(), "USERID", null);  // a kept session would open its own home
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_id)).setText(userId);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        shadowOf(login).clearNextStartedActivities();  // what earlier screens started is not this login's
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Starts the Activity that the given one asked for last. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no Activity was started from " + from.getClass().getSimpleName());
        }
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view with the given id and runs what it queued. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every visible text on the screen, joined by new lines. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    protected static String screenTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
