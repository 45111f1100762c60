// Stand-in for the Google Maps SDK (needs Google Play services on a device): only what the app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
