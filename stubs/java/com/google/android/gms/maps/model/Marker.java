// Stand-in for the Google Maps SDK (needs Google Play services on a device): only what the app calls.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final MarkerOptions options;
    private final Consumer<Marker> remover;
    private Object tag;

    /** Made by GoogleMap.addMarker; remove() hands the marker back to its map. */
    public Marker(MarkerOptions options, Consumer<Marker> remover) {
        this.options = options;
        this.remover = remover;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        remover.accept(this);
    }
}
