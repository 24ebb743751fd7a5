/*
 * Fetches the server's version name on each forceUpdate call and compares it with the installed
 * versionName. Only a strictly newer server value, on an activity that is not closing, leads to
 * the dialog. The request runs asynchronously through Retrofit, so forceUpdate returns at once and
 * the check finishes in onResponse. The one activity passed in supplies the package name and
 * installed version, serves as the dialog's context and starts the store page.
 */
package com.cybenia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.cybenia.team_salestrack.sales_force.NetworkCalls.ApiClient;
import com.cybenia.team_salestrack.sales_force.interfaces.AppMethods;
import com.cybenia.team_salestrack.sales_force.models.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the latest version name (BaseResponse.msg) and, when it is newer than the
 * installed one, blocks the screen with a prompt that opens the store page.
 */
public class ForceUpdateUtils {

    private final Activity activity;

    public ForceUpdateUtils(Activity activity) {
        this.activity = activity;
    }

    public void forceUpdate() {
        AppMethods appMethods = ApiClient.getClient().create(AppMethods.class);
        appMethods.getAppVersion().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The conditions run left to right, so the null and empty checks come before
                // getMsg is parsed. The isFinishing check keeps the dialog off an activity that is
                // closing, where showing a window can fail.
                if (response.body() != null && !TextUtils.isEmpty(response.body().getMsg())
                        && isNewer(response.body().getMsg(), installedVersion()) && !activity.isFinishing()) {
                    showUpdateDialog();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A failed request is only logged, and the app goes on without any prompt.
                t.printStackTrace();
            }
        });
    }

    private String installedVersion() {
        try {
            // Returns null when the package lookup fails, and isNewer handles that case.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares dotted version names part by part as numbers, e.g. "1.10" is newer than "1.9".
     */
    private static boolean isNewer(String latest, String installed) {
        String[] latestParts = latest.trim().split("\\.");
        // A null installed version becomes zero parts, so any latest value with a nonzero part
        // counts as newer; for example, "1.0" against null compares 1 with 0.
        String[] installedParts = installed == null ? new String[0] : installed.trim().split("\\.");
        // Runs to the longer array and treats missing parts as 0, so "1.2" equals "1.2.0".
        // Comparing "1.10" with "1.9" ties at 1, then 10 > 9 returns true.
        for (int i = 0; i < Math.max(latestParts.length, installedParts.length); i++) {
            int l = i < latestParts.length ? toNumber(latestParts[i]) : 0;
            int c = i < installedParts.length ? toNumber(installedParts[i]) : 0;
            if (l != c) {
                return l > c;
            }
        }
        // All parts equal means the server version is not newer.
        return false;
    }

    private static int toNumber(String part) {
        // Keeps only the digits, so "3b" gives 3 and "beta" gives 0. A digit run beyond int range
        // makes parseInt throw NumberFormatException.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private void showUpdateDialog() {
        // The dialog is not cancelable, so back and outside taps leave it up. A tap on Update
        // still closes it, by AlertDialog's default, and it reappears only when forceUpdate runs
        // again.
        new AlertDialog.Builder(activity)
                .setTitle("Update")
                .setMessage("A new version of the app is available. Please update to continue.")
                .setCancelable(false)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // startActivity throws ActivityNotFoundException when no installed app
                        // handles the market scheme.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .show();
    }
}
