package com.cybenia.team_salestrack.sales_force.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cybenia.managment.team_report.model.MeetingDetailsModel;
import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.HolidayResponse;
import com.cybenia.team_salestrack.sales_force.models.response.AgendaResponse;
import com.cybenia.team_salestrack.sales_force.models.response.BaseResponse;
import com.cybenia.team_salestrack.sales_force.models.response.DailyAttendanceResponse;
import com.cybenia.team_salestrack.team_track.dashboard.model.UserProfileBaseResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * App-wide helpers: stored user data (a preferences file of its own, apart from SharedPrefsUtils),
 * server calls made from many screens, GPS prompts and date conversions.
 */
public class Utility {

    private static final String HOLIDAY_DATA = "holiday_data";
    /**
     * Date form the server uses for leave dates, e.g. "2024-01-05".
     */
    private static final String SERVER_DATE = "yyyy-MM-dd";
    /**
     * Date form the leave pickers show, e.g. "5-1-2024".
     */
    private static final String LEAVE_DATE = "d-M-yyyy";
    private static final int REQUEST_LOCATION_SETTINGS = 199;

    /**
     * Agenda id to name, loaded once from getMeetingAgendas.
     */
    private static HashMap<Integer, String> agendaNames;

    private final Context context;

    /**
     * Only keeps the context: Activities create this in a field initialiser, before they are
     * attached.
     */
    public Utility(Context context) {
        this.context = context;
    }

    /**
     * A file of its own: SharedPrefsUtils clears the default file after each order, logout clears both.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key was never stored.
     */
    public static String getData(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void setData(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Like getData, but "" when no role is stored.
     */
    public static String getRole(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void deleteAllData(Context context) {
        prefs(context).edit().clear().commit();
    }

    public static List<HolidayResponse.Holidays> getHolidayData(Context context) {
        String json = getData(context, HOLIDAY_DATA);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<HolidayResponse.Holidays>>() {
        }.getType());
    }

    public static void setHolidayData(Context context, List<HolidayResponse.Holidays> holidays) {
        setData(context, HOLIDAY_DATA, new Gson().toJson(holidays));
    }

    /**
     * Posts the position and the screen name to the server; the answer is not used.
     */
    public static void sendLocationLogger(Context context, double latitude, double longitude, String screenName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", getData(context, "USERID"));
        map.put("latitude", String.valueOf(latitude));
        map.put("longitude", String.valueOf(longitude));
        map.put("screen_name", screenName);
        ApiClient.getClient().create(AppMethods.class).locationLogger(map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e("Utility", "location logger failed: " + t.getMessage());
            }
        });
    }

    /**
     * Stores the user's name and profile image from the server.
     */
    public void getUserData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", getData(context, "USERID"));
        ApiClient.getClient().create(AppMethods.class).getUserProfileData(map).enqueue(new Callback<UserProfileBaseResponse>() {
            @Override
            public void onResponse(Call<UserProfileBaseResponse> call, Response<UserProfileBaseResponse> response) {
                if (response.body() != null && "success".equalsIgnoreCase(response.body().getStatus())
                        && response.body().getUser() != null) {
                    setData(context, "user_name", response.body().getUser().getName());
                    setData(context, Keys.USER_IMAGE, response.body().getUser().getProfileImage());
                }
            }

            @Override
            public void onFailure(Call<UserProfileBaseResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Shows the attendance banner and stores isPresent "false" until the user has punched in today;
     * hides it and stores "true" once they have.
     */
    public static void userAttendanceStatusToday(final Activity activity, final RelativeLayout banner) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", getData(activity, "USERID"));
        ApiClient.getClient().create(AppMethods.class).getTodayAttendance(map).enqueue(new Callback<DailyAttendanceResponse>() {
            @Override
            public void onResponse(Call<DailyAttendanceResponse> call, Response<DailyAttendanceResponse> response) {
                if (response.body() != null && "success".equalsIgnoreCase(response.body().getStatus())
                        && !TextUtils.isEmpty(response.body().getIn_time())) {
                    banner.setVisibility(View.GONE);
                    setData(activity, "isPresent", "true");
                } else {
                    banner.setVisibility(View.VISIBLE);
                    setData(activity, "isPresent", "false");
                }
            }

            @Override
            public void onFailure(Call<DailyAttendanceResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Name of an agenda id. Adapters call this while binding rows, so the first call waits for the
     * agenda list (fetched off the main thread); later calls use the kept list. "" when unknown.
     */
    public String getAgendaName(Integer agendaId) {
        if (agendaNames == null) {
            Thread loader = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AgendaResponse agendas = ApiClient.getClient().create(AppMethods.class).getMeetingAgendas().execute().body();
                        if (agendas != null) {
                            HashMap<Integer, String> names = new HashMap<>();
                            if (agendas.agenda_for_create_summary != null) {
                                for (AgendaResponse.CreateSummaryAgenda agenda : agendas.agenda_for_create_summary) {
                                    names.put(Integer.valueOf(agenda.getId()), agenda.getName());
                                }
                            }
                            if (agendas.agenda_for_create_meeting != null) {
                                for (AgendaResponse.CreateMeetingAgenda agenda : agendas.agenda_for_create_meeting) {
                                    names.put(Integer.valueOf(agenda.getId()), agenda.getName());
                                }
                            }
                            agendaNames = names;
                        }
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            });
            loader.start();
            try {
                loader.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (agendaNames == null || agendaNames.get(agendaId) == null) {
            return "";
        }
        return agendaNames.get(agendaId);
    }

    /**
     * Keeps the meetings whose comma-separated agenda ids contain agendaType.
     */
    public static List<MeetingDetailsModel.MeetingDetailsData> filterData(List<MeetingDetailsModel.MeetingDetailsData> list, String agendaType) {
        List<MeetingDetailsModel.MeetingDetailsData> filtered = new ArrayList<>();
        for (MeetingDetailsModel.MeetingDetailsData data : list) {
            if (data.getMeetingAgeneId() != null
                    && Arrays.asList(data.getMeetingAgeneId().split("\\s*,\\s*")).contains(agendaType.trim())) {
                filtered.add(data);
            }
        }
        return filtered;
    }

    /**
     * Reverse geocoding; falls back to "lat, lng" when no address is found.
     */
    public static String getLocationAddress(Context context, double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return latitude + ", " + longitude;
    }

    public static boolean checkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showNotInternetDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Opens the mail app with a report that the server is down.
     */
    public static void sendEmail(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Server is down");
        intent.putExtra(Intent.EXTRA_TEXT, "The app could not connect to the server.");
        activity.startActivity(intent);
    }

    /**
     * Asks the user to switch GPS on when it is off, through the location settings screen.
     */
    public void enableLoc(final Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(activity)
                    .setTitle("Location is off")
                    .setMessage("Please turn on GPS to continue.")
                    .setCancelable(false)
                    .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS);
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }

    public static void turnGPSOn(LocationManager locationManager, Activity activity) {
        new Utility(activity).enableLoc(activity);
    }

    public static boolean isXiomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void failureMessage(Context context, Throwable t) {
        Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the refresh spinner for a screen's first load and lets it go ahead; the load stops
     * the spinner when it ends.
     */
    public static boolean isMyPullRefresh(SwipeRefreshLayout pullToRefresh) {
        pullToRefresh.setRefreshing(true);
        return true;
    }

    public static Bundle passDataInBundle(String key, String json) {
        Bundle bundle = new Bundle();
        bundle.putString(key, json);
        return bundle;
    }

    public static boolean isNullOrBlankCheck(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Scales the bitmap down so that its longer side is at most 1024 px, keeping the aspect ratio.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap) {
        int maxDimension = 1024;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxDimension && height <= maxDimension) {
            return bitmap;
        }
        float scale = (float) maxDimension / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
    }

    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String reformat(String text, String from, String to) {
        Date date = parse(text, from);
        return date == null ? text : new SimpleDateFormat(to, Locale.getDefault()).format(date);
    }

    /**
     * Server date ("2024-01-05", a time may follow) to "05 Jan 2024".
     */
    public static String dateFormat(String date) {
        return reformat(date, SERVER_DATE, "dd MMM yyyy");
    }

    /**
     * "2024-01-05 14:30:00" to "05 Jan 2024 2:30 PM".
     */
    public static String getDateNotificationFormat(String dateTime) {
        return reformat(dateTime, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy h:mm aa");
    }

    /**
     * Picker text "5-1-2024" to the server's "2024-01-05".
     */
    public static String convertToDateFormat(String date) {
        return reformat(date, LEAVE_DATE, SERVER_DATE);
    }

    /**
     * Server date "2024-01-05" to the picker text "5-1-2024".
     */
    public static String convertToLeaveDateFormat(String date) {
        return reformat(date, SERVER_DATE, LEAVE_DATE);
    }

    /**
     * Days from one date to the other, both days counted: the same day gives 1; 0 when a date
     * cannot be read.
     */
    public static long daybetween(String fromDate, String toDate, String pattern) {
        Date from = parse(fromDate, pattern);
        Date to = parse(toDate, pattern);
        if (from == null || to == null) {
            return 0;
        }
        return Math.round((to.getTime() - from.getTime()) / (24 * 60 * 60 * 1000.0)) + 1;
    }

    private static int serverDateField(String date, int field) {
        Date parsed = parse(date, SERVER_DATE);
        if (parsed == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return calendar.get(field);
    }

    /**
     * Month 1..12 of a server date.
     */
    public static int getMonth(String date) {
        return serverDateField(date, Calendar.MONTH) + 1;
    }

    public static int getYear(String date) {
        return serverDateField(date, Calendar.YEAR);
    }

    public static int getDay(String date) {
        return serverDateField(date, Calendar.DAY_OF_MONTH);
    }

    /**
     * Millis of a meeting time "2024-01-05 14:30:00" (seconds optional); 0 when it cannot be read.
     */
    public static long getMillisFromDate(String dateTime) {
        Date date = parse(dateTime, "yyyy-MM-dd HH:mm");
        return date == null ? 0 : date.getTime();
    }

    /**
     * Full month name for 1..12, e.g. 3 gives "March".
     */
    public static String getMonthName(int month) {
        return new DateFormatSymbols(Locale.getDefault()).getMonths()[month - 1];
    }
}
