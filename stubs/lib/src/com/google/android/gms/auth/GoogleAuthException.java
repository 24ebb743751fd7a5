// Stand-in for com.google.android.gms.auth.GoogleAuthException (Google Play services auth; the
// sign-in service cannot run here): the failure type GoogleAuthUtil declares.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
