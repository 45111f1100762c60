// Stand-in for the Google Maps clustering utilities (needs the Maps SDK): every item is drawn as its
// own marker, shaped by the subclass's onBeforeClusterItemRendered.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        markerOptions.title(item.getTitle()).snippet(item.getSnippet());
    }

    /** The colour of a cluster's bubble. */
    protected int getColor(int clusterSize) {
        return 0xFF0099CC;
    }

    @Override
    public void renderItem(T item, MarkerOptions markerOptions) {
        onBeforeClusterItemRendered(item, markerOptions);
    }
}
