// Stand-in for the Google Maps SDK (needs Google Play services on a device): it draws no map tiles.
// It keeps the markers, the camera and the listeners; each marker is a tappable view in the MapView.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraIdleListener onCameraIdleListener;
    private CameraUpdate camera;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    /** Moves at once; the camera then rests, as after a real move. */
    public void moveCamera(CameraUpdate update) {
        camera = update;
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    public CameraUpdate getCamera() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::removeMarker);
        markers.add(marker);
        mapView.showMarker(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    private void removeMarker(Marker marker) {
        markers.remove(marker);
        mapView.hideMarker(marker);
    }

    void click(Marker marker) {
        if (onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(marker);
        }
    }
}
