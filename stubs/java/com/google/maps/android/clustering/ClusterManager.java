// Stand-in for the Google Maps clustering utilities (needs the Maps SDK): it keeps the items and,
// whenever the camera rests, draws one marker per item through the renderer; a marker click reaches
// the item-click listener.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Synchronously draws one marker per item on each cluster() call, unlike the real ClusterManager,
 * which groups nearby items into cluster markers and clusters in the background.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private ClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> onClusterItemClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    /**
     * The flag is ignored here, while the real class turns marker animation on or off with it.
     */
    public void setAnimation(boolean animate) {
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    public void clearItems() {
        items.clear();
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    /** Redraws the markers from the current items. */
    public void cluster() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (T item : items) {
            MarkerOptions options = new MarkerOptions().position(item.getPosition());
            renderer.renderItem(item, options);
            Marker marker = map.addMarker(options);
            marker.setTag(item);
            markers.add(marker);
        }
    }

    @Override
    public void onCameraIdle() {
        cluster();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onMarkerClick(Marker marker) {
        return onClusterItemClickListener != null && markers.contains(marker)
                && onClusterItemClickListener.onClusterItemClick((T) marker.getTag());
    }
}
