/*
 * Holds one store as Gson maps it from JSON through the annotated names. As a ClusterItem it gives
 * the map's cluster manager a position from latitude and longitude, and a title and snippet that
 * are both the location descriptor. toString builds a one-line label from the descriptor and
 * address.
 */
package pl.talradex.mobile.ui.shops.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;

public class Shop implements ClusterItem {
    @SerializedName("id")
    public int id;
    @SerializedName("store_id")
    public String storeId;
    @SerializedName("city")
    public String city;
    @SerializedName("post")
    public String post;
    @SerializedName("street")
    public String street;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("phone")
    public String phone;
    @SerializedName("mail")
    public String mail;
    @SerializedName("location_descriptor")
    public String locationDescriptor;
    /**
     * Boxed, so it is null when the JSON has no kind; the map shows kind 0 with one pin and every
     * other value with another.
     */
    @SerializedName("kind")
    public Integer kind;
    /**
     * Each open_* value is either null for a closed day or a range of at least nine characters,
     * read by the map view's formatter.
     */
    @SerializedName("open_sun")
    public String openSun;
    @SerializedName("open_mon")
    public String openMon;
    @SerializedName("open_tue")
    public String openTue;
    @SerializedName("open_wed")
    public String openWed;
    @SerializedName("open_thu")
    public String openThu;
    @SerializedName("open_fri")
    public String openFri;
    @SerializedName("open_sat")
    public String openSat;
    @SerializedName("active")
    public boolean active;
    @SerializedName("webpage")
    public String webpage;
    @SerializedName("short_description")
    public String shortDescription;
    @SerializedName("long_description")
    public String longDescription;
    @SerializedName("google_review_url")
    public String googleReviewUrl;
    @SerializedName("bing_map_url")
    public String bingMapUrl;
    @SerializedName("google_map_url")
    public String googleMapUrl;

    @Override
    public LatLng getPosition() {
        // Creates a new LatLng from the current fields on each call.
        return new LatLng(this.latitude, this.longitude);
    }

    @Override
    public String getTitle() {
        return this.locationDescriptor;
    }

    @Override
    public String getSnippet() {
        return this.locationDescriptor;
    }

    @Override
    public String toString() {
        // An id of -1 gives the bare descriptor, with no address parts.
        if (id == -1) {
            return this.locationDescriptor;
        }
        // Null fields print as "null", and trim removes whitespace only at the two ends, e.g.
        // "Depot - Main 1, 00-950 Town".
        return String.format("%s - %s, %s %s", this.locationDescriptor, this.street, this.post, this.city).trim();
    }
}
