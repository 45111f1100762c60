// Stand-in for the Google Maps clustering utilities (needs the Maps SDK): only what the app calls.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
