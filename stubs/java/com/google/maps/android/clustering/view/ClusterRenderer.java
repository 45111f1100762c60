// Stand-in for the Google Maps clustering utilities (needs the Maps SDK): only what the app calls.
package com.google.maps.android.clustering.view;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;

/** Decides how an item's marker looks before it is added to the map. */
public interface ClusterRenderer<T extends ClusterItem> {
    void renderItem(T item, MarkerOptions markerOptions);
}
