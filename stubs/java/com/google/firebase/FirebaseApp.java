// Stand-in for Firebase App (needs Google Play services and Google's servers): it only records that
// the app was initialised.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    /** The app made by initializeApp, or null before it. */
    public static FirebaseApp getInstance() {
        return instance;
    }
}
