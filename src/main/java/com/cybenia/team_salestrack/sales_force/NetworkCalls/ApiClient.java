package com.cybenia.team_salestrack.sales_force.NetworkCalls;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit;

    /**
     * Retrofit on AppUrls.BASE_URL, or on the root that the system property "api.base_url" gives;
     * answers are handed to the main thread, where the callers touch their views.
     */
    public static Retrofit getClient() {
        String baseUrl = System.getProperty("api.base_url", AppUrls.BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
