/*
 * Lazily created singleton that opens the login screen only when no user is stored locally; with a
 * null activity or a stored user the call does nothing.
 */
package com.pribebex.intermodal.model;

import android.app.Activity;
import android.content.Intent;

import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.ui.activity.LoginActivity;

/** Opens the login screen when no user is stored. */
public class LoginManager {

    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * The stored user is read on every call, so a login finished elsewhere stops later calls from
     * opening the screen again.
     */
    public void launcherLogin(Activity activity) {
        if (activity == null || SQLiteDbHelper.getUser() != null) {
            return;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
