// Stand-in for the Google Maps SDK's MapView (needs Google Play services on a device): a plain view
// that hands its GoogleMap to the callback and shows each marker as a tappable child view.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Map<Marker, ImageView> markerViews = new HashMap<>();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The map is handed over later on the main thread, as the real view does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    void showMarker(Marker marker) {
        ImageView view = new ImageView(getContext());
        if (marker.getIcon() != null) {
            view.setImageResource(marker.getIcon().resourceId);
        }
        view.setContentDescription(marker.getTitle());
        view.setOnClickListener(v -> map.click(marker));
        // Pins stand in a row: this stand-in has no projection from coordinates to pixels.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = 48 * markerViews.size();
        addView(view, params);
        markerViews.put(marker, view);
    }

    void hideMarker(Marker marker) {
        ImageView view = markerViews.remove(marker);
        if (view != null) {
            removeView(view);
        }
    }

    /** The view that shows the marker, or null when it is not on the map. */
    public ImageView getMarkerView(Marker marker) {
        return markerViews.get(marker);
    }

    public GoogleMap getMap() {
        return map;
    }
}
