// Stand-in for the Google Maps utilities' IconGenerator (needs the Maps SDK): the app only makes one.
package com.google.maps.android.ui;

import android.content.Context;

public class IconGenerator {
    public IconGenerator(Context context) {
    }
}
