/*
 * Shows shops as clustered pins on a Google map and fills a bottom sheet with the details of a
 * tapped shop. Construction inflates the layout, requests the map asynchronously and hides the
 * sheet. The shop list and the ready map can arrive in either order; setupMarkers runs once both
 * are present. A tap on a pin goes through the cluster manager to setupShop, which writes the
 * name, address, today's state and a seven-day schedule, moves the camera to the shop and
 * half-opens the sheet. The navigate button passes the shop's coordinates to whatever app handles
 * geo URIs.
 */
package pl.talradex.mobile.ui.shops.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pl.talradex.mobile.R;
import pl.talradex.mobile.databinding.ViewShopsMapBinding;
import pl.talradex.mobile.ui.shops.models.Shop;

public class ShopsMapView extends RelativeLayout implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    public ViewShopsMapBinding binding;
    /**
     * Null until setShops is called; it is kept so that onMapReady can place markers for a list
     * that arrived before the map was ready.
     */
    List<Shop> shops;
    private GoogleMap googleMap;
    private ClusterManager<Shop> clusterManager;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Built without a locale, so weekday abbreviations follow the device's default language; it
     * labels the six rows after today.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("EEE, dd.MM");
    /**
     * Set after the first camera fit to all shops, so later lists keep the user's current view.
     */
    private boolean zoomed = false;

    public ShopsMapView(Context context) {
        super(context);
        initialize();
    }

    public ShopsMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ShopsMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public ShopsMapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setOnMarkerClickListener(this);
        clusterManager = new ClusterManager<>(getContext(), googleMap);
        // The cluster manager needs camera-idle events to re-cluster at each zoom level, and it
        // needs marker clicks to dispatch them to its item listener.
        this.googleMap.setOnCameraIdleListener(clusterManager);
        this.googleMap.setOnMarkerClickListener(this.clusterManager);
        clusterManager.setAnimation(true);
        clusterManager.setRenderer(new DefaultClusterRenderer<Shop>(getContext(), googleMap, clusterManager) {
            @Override
            protected void onBeforeClusterItemRendered(Shop item, MarkerOptions markerOptions) {
                // Kind 0 gets the talradex pin and any other kind the kramp pin; a null kind throws,
                // since comparing with 0 unboxes it.
                if (item.kind == 0) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_talradex));
                } else {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_kramp));
                }
                super.onBeforeClusterItemRendered(item, markerOptions);
            }

            // Every cluster bubble gets the brand colour, whatever its size.
            @Override
            protected int getColor(int clusterSize) {
                return ShopsMapView.this.getContext().getColor(R.color.talradex_color);
            }
        });
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<Shop>() {
            @Override
            public boolean onClusterItemClick(Shop shop) {
                setupShop(shop);
                // Returning true consumes the click, so the map's default marker handling does not
                // run on top of setupShop.
                return true;
            }
        });
        // Covers the case where setShops ran before the map was ready.
        if (shops != null) {
            setupMarkers();
        }
    }

    public void setShops(List<Shop> shops) {
        this.shops = shops;
        // Without a map there is no cluster manager yet, so the list is only stored and onMapReady
        // places it later.
        if (this.googleMap != null) {
            setupMarkers();
        }
    }

    public void initialize() {
        binding = ViewShopsMapBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
        binding.mapView.getMapAsync(this);
        // The empty Bundle means no saved map state is restored.
        binding.mapView.onCreate(new Bundle());
        bottomSheetBehavior = BottomSheetBehavior.from(binding.shopDetails);
        bottomSheetBehavior.setFitToContents(true);
        bottomSheetBehavior.setHideable(true);
        // The sheet starts hidden and opens only when setupShop half-expands it.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }


    // Turns "HHMM?HHMM" into "HH:MM - HH:MM"
    private String formatDays(String s) {
        if (s == null) {
            return null;
        }
        // Needs at least nine characters, and a shorter non-null value throws
        // StringIndexOutOfBoundsException. The fifth character is skipped, e.g. "0730-1500" gives
        // "07:30 - 15:00".
        return s.substring(0, 2) + ":" + s.substring(2, 4) + " - " + s.substring(5, 7) + ":" + s.substring(7, 9);
    }

    public void setupShop(Shop shop) {
        binding.shopName.setText(shop.locationDescriptor);
        if (shop.kind == 0) {
            binding.shopName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pin_talradex, 0, 0, 0);
        } else {
            binding.shopName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pin_kramp, 0, 0, 0);
        }
        binding.shopAddress.setText(String.format("%s %s, %s", shop.city, shop.post, shop.street));
        binding.shopNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locale.ENGLISH keeps a dot as the decimal separator on devices whose locale uses
                // a comma. %f prints six decimals, so 50.5 and 19.25 give
                // "geo:50.500000,19.250000".
                String geo = String.format(Locale.ENGLISH, "geo:%f,%f", shop.latitude, shop.longitude);

                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geo));
                getContext().startActivity(mapIntent);
            }
        });
        // Indexed by Calendar.DAY_OF_WEEK - 1, starting with Sunday
        String[] openHours = new String[]{
                formatDays(shop.openSun),
                formatDays(shop.openMon),
                formatDays(shop.openTue),
                formatDays(shop.openWed),
                formatDays(shop.openThu),
                formatDays(shop.openFri),
                formatDays(shop.openSat)
        };
        // Row 0 of these views is today and rows 1 to 6 are the following days in order.
        TextView[] dayViews = new TextView[] {
          binding.day1, binding.day2, binding.day3, binding.day4, binding.day5, binding.day6, binding.day7};
        TextView[] hoursViews = new TextView[] {
                binding.hours1, binding.hours2, binding.hours3, binding.hours4, binding.hours5, binding.hours6, binding.hours7};

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this gives index 0..6 into
        // openHours.
        int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
        // A null entry means that weekday has no hours, and it is shown as red text in both the
        // header state and the first row; otherwise both show the formatted range.
        if (openHours[day] == null) {
            binding.shopState.setText(Html.fromHtml("<font color=\"red\">Zamknięty</font>", Html.FROM_HTML_MODE_COMPACT));
            binding.hours1.setText(Html.fromHtml("<font color=\"red\">Zamknięte</font>", Html.FROM_HTML_MODE_COMPACT));
            binding.hours1.setTextColor(getResources().getColor(R.color.talradex_color));
        } else {
            binding.shopState.setText(openHours[day]);
            binding.hours1.setTextColor(getResources().getColor(android.R.color.black));
            binding.hours1.setText(openHours[day]);
        }
        // Steps one calendar day at a time and wraps through the week by DAY_OF_WEEK. For example,
        // on a Friday (index 5) rows 1 to 6 read indexes 6, 0, 1, 2, 3, 4.
        for (int i = 1; i <= 6; i++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            day = cal.get(Calendar.DAY_OF_WEEK) - 1;
            dayViews[i].setText(dayFormat.format(cal.getTime()));
            if (openHours[day] == null) {
                hoursViews[i].setText(Html.fromHtml("<font color=\"red\">Zamknięte</font>", Html.FROM_HTML_MODE_COMPACT));
            } else {
                hoursViews[i].setText(openHours[day]);
            }
        }
        // Zoom 15 centres closely on the shop and replaces the earlier fit to all shops.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(shop.latitude, shop.longitude), 15));
        // The half-expanded sheet takes 26 percent of the parent's height.
        bottomSheetBehavior.setHalfExpandedRatio(0.26f);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Casts the marker's tag to Shop; setupShop reads its fields directly.
        Shop shop = (Shop) marker.getTag();
        setupShop(shop);
        return true;
    }

    private void setupMarkers() {
        // Clearing first lets repeated calls replace the whole set instead of adding duplicate
        // pins.
        clusterManager.clearItems();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        clusterManager.addItems(shops);
        // Redraws the pins now, since a list arriving after the first fit moves no camera.
        clusterManager.cluster();
        for (Shop shop : shops) {
            bounds.include(new LatLng(shop.latitude, shop.longitude));
        }
        // bounds.build() throws on an empty builder, so an empty list skips the fit. The 30 pixel
        // padding keeps edge pins off the map border.
        if (shops.size() > 0 && !zoomed) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 30));
            zoomed = true;
        }
    }
}
