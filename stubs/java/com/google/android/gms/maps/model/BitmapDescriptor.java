// Stand-in for the Google Maps SDK (needs Google Play services on a device): only what the app calls.
package com.google.android.gms.maps.model;

/** An icon given by a drawable resource. */
public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
