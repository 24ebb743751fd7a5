// Stand-in for com.google.android.gms.auth.UserRecoverableAuthException (Google Play services
// auth; the sign-in service cannot run here): carries the Intent of a consent screen.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
