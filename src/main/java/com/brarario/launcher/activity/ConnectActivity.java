/*
 * A guest is sent to the log-in screen, and the activity finishes before any layout is set. For a
 * registered user, the button hands a new Facebook object to
 * Login_Registration_Views.facebookLogIn together with a Runnable. When run, that Runnable saves
 * the object's session with SessionStore, shows a toast and closes the screen.
 */
package com.brarario.launcher.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.brarario.launcher.Login_Registration_Views;
import com.brarario.launcher.R;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;
import com.facebook.android.Facebook;
import com.facebook.android.SessionStore;

// The connect-account screen of an "fbconnect" notification: a guest logs in first; a user logs in
// to Facebook in the SDK's own dialog, and the Facebook session is kept.
public class ConnectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Preferences.isUserRegistered(this)) {
            Utils.goToLoginScreen(this);
            finish();
            // finish() does not end onCreate, so this return keeps the layout from being set on a
            // closing activity.
            return;
        }
        setContentView(R.layout.activity_connect);
        findViewById(R.id.btn_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connect();
            }
        });
    }

    private void connect() {
        // A new object is made on each tap. The Runnable captures this same instance, so
        // SessionStore saves the object that was passed to facebookLogIn.
        final Facebook facebook = new Facebook(Login_Registration_Views.FACEBOOK_APP_ID);
        Login_Registration_Views.facebookLogIn(this, facebook, new Runnable() {
            @Override
            public void run() {
                SessionStore.save(facebook, ConnectActivity.this);
                Toast.makeText(ConnectActivity.this, "Facebook connected.", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
}
