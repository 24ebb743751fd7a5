// Stand-in for com.google.android.gms.auth.GoogleAuthUtil (Google Play services auth; the Google
// sign-in service cannot run here): hands out a fixed local token, marked as a stand-in, for any
// account and scope. The Cloud Vision stand-in only checks that a bearer token is sent.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    private static final String STAND_IN_TOKEN = "stand-in-oauth-token";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, Account account, String scope) throws IOException, GoogleAuthException {
        return STAND_IN_TOKEN;
    }

    public static void clearToken(Context context, String token) {
    }
}
