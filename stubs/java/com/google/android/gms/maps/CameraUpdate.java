// Stand-in for the Google Maps SDK (needs Google Play services on a device): only what the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Where a camera move goes: a point and zoom, or bounds to fit with padding. */
public final class CameraUpdate {
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bounds;
    public final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
