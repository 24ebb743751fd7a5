/*
 * Fetches a Google OAuth token for one account and scope on a background thread and passes it to
 * the activity that started the task. fetchToken gets a token, clears it from the cache and
 * requests it again, so a stale cached token is swapped for a fresh one. If the user must grant
 * consent, the recovery intent is launched under the given request code and no token is delivered.
 * Other auth errors and IO errors are only logged.
 */
package com.cybenia.team_salestrack.new_team_track;

import android.accounts.Account;
import android.app.Activity;
import android.os.AsyncTask;

import com.cybenia.team_salestrack.sales_force.dashboard.CardDetailActivity;
import com.cybenia.team_salestrack.team_track.dashboard.InstallationDetailsActivity;
import com.cybenia.team_salestrack.team_track.dashboard.NewInstallationActivity;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;

public class GetTokenTask extends AsyncTask<Void, Void, Void> {
  int mRequestCode;
  String mScope;
  Activity mActivity;
  Account mAccount;
  boolean vehicle_doc;

  public GetTokenTask(Activity mActivity, Account mAccount, String mScope, int mRequestCode, boolean vehicle_doc) {
    this.mActivity = mActivity;
    this.mScope = mScope;
    this.mAccount = mAccount;
    this.mRequestCode = mRequestCode;
    this.vehicle_doc = vehicle_doc;

  }

  @Override
  protected Void doInBackground(Void... params) {
    try {
      String token = fetchToken();
      // The onTokenReceived callbacks run on this background thread, so any UI work inside them
      // must be posted to the main thread. An activity that is neither NewInstallationActivity nor
      // CardDetailActivity is handled as an InstallationDetailsActivity.
      if (token != null && mActivity instanceof NewInstallationActivity) {
        ((NewInstallationActivity) mActivity).onTokenReceived(token);
      } else if (token != null && mActivity instanceof CardDetailActivity) {
        ((CardDetailActivity) mActivity).onTokenReceived(token);
      } else if (token != null) {
        ((InstallationDetailsActivity) mActivity).onTokenReceived(token);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  protected String fetchToken() throws IOException {
    try {
      String token = GoogleAuthUtil.getToken(mActivity, mAccount, mScope);
      GoogleAuthUtil.clearToken(mActivity, token);
      token = GoogleAuthUtil.getToken(mActivity, mAccount, mScope);
      return token;
    } catch (UserRecoverableAuthException userRecoverableException) {
      mActivity.startActivityForResult(userRecoverableException.getIntent(), mRequestCode);
    } catch (GoogleAuthException fatalException) {
      fatalException.printStackTrace();
    }
    return null;
  }
}
