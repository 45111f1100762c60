/*
 * Initializes Firebase and the Facebook SDK once at application start, with Facebook
 * auto-initialization turned on first.
 */
package pl.talradex.mobile;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

public class TalradexApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseApp.initializeApp(this);

        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();

    }

}
