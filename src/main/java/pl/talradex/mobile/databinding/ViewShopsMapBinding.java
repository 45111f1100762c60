/*
 * Binds the view_shops_map layout: a CoordinatorLayout root with a Google Maps MapView, a
 * shop-details LinearLayout, text views for the shop's name, address and state, a navigate Button,
 * and seven numbered day and hours TextView pairs. inflate builds the tree and hands it to bind,
 * which resolves twenty children one by one and constructs the binding only if none is missing.
 * Callers then reach each view through the public fields. The binding does no map setup, so
 * MapView lifecycle calls are left to whoever owns the binding.
 */
package pl.talradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import pl.talradex.mobile.R;

public final class ViewShopsMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * day1 through day7 pair by number with hours1 through hours7; the pairing exists only in the
   * names, and the binding attaches no meaning to the numbers.
   */
  @NonNull
  public final TextView day1;

  @NonNull
  public final TextView day2;

  @NonNull
  public final TextView day3;

  @NonNull
  public final TextView day4;

  @NonNull
  public final TextView day5;

  @NonNull
  public final TextView day6;

  @NonNull
  public final TextView day7;

  @NonNull
  public final TextView hours1;

  @NonNull
  public final TextView hours2;

  @NonNull
  public final TextView hours3;

  @NonNull
  public final TextView hours4;

  @NonNull
  public final TextView hours5;

  @NonNull
  public final TextView hours6;

  @NonNull
  public final TextView hours7;

  /**
   * mapView is only located here; the binding calls none of its methods.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final LinearLayout shopDetails;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final Button shopNavigate;

  @NonNull
  public final TextView shopState;

  /**
   * The parameter order must match the argument order in bind. Most parameters share the TextView
   * type, so a swap would still compile and silently cross-wire fields.
   */
  private ViewShopsMapBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView day1,
      @NonNull TextView day2, @NonNull TextView day3, @NonNull TextView day4,
      @NonNull TextView day5, @NonNull TextView day6, @NonNull TextView day7,
      @NonNull TextView hours1, @NonNull TextView hours2, @NonNull TextView hours3,
      @NonNull TextView hours4, @NonNull TextView hours5, @NonNull TextView hours6,
      @NonNull TextView hours7, @NonNull MapView mapView, @NonNull TextView shopAddress,
      @NonNull LinearLayout shopDetails, @NonNull TextView shopName, @NonNull Button shopNavigate,
      @NonNull TextView shopState) {
    this.rootView = rootView;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.hours1 = hours1;
    this.hours2 = hours2;
    this.hours3 = hours3;
    this.hours4 = hours4;
    this.hours5 = hours5;
    this.hours6 = hours6;
    this.hours7 = hours7;
    this.mapView = mapView;
    this.shopAddress = shopAddress;
    this.shopDetails = shopDetails;
    this.shopName = shopName;
    this.shopNavigate = shopNavigate;
    this.shopState = shopState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopsMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the returned view is the CoordinatorLayout
    // root; asking the inflater to attach would return parent instead.
    View root = inflater.inflate(R.layout.view_shops_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopsMapBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups go through the days, then the hours, then mapView and the shop views. A layout
    // missing both day3 and shop_name therefore reports only day3.
    missingId: {
      id = R.id.day1;
      TextView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day2;
      TextView day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day3;
      TextView day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day4;
      TextView day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day5;
      TextView day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day6;
      TextView day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day7;
      TextView day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.hours1;
      TextView hours1 = ViewBindings.findChildViewById(rootView, id);
      if (hours1 == null) {
        break missingId;
      }

      id = R.id.hours2;
      TextView hours2 = ViewBindings.findChildViewById(rootView, id);
      if (hours2 == null) {
        break missingId;
      }

      id = R.id.hours3;
      TextView hours3 = ViewBindings.findChildViewById(rootView, id);
      if (hours3 == null) {
        break missingId;
      }

      id = R.id.hours4;
      TextView hours4 = ViewBindings.findChildViewById(rootView, id);
      if (hours4 == null) {
        break missingId;
      }

      id = R.id.hours5;
      TextView hours5 = ViewBindings.findChildViewById(rootView, id);
      if (hours5 == null) {
        break missingId;
      }

      id = R.id.hours6;
      TextView hours6 = ViewBindings.findChildViewById(rootView, id);
      if (hours6 == null) {
        break missingId;
      }

      id = R.id.hours7;
      TextView hours7 = ViewBindings.findChildViewById(rootView, id);
      if (hours7 == null) {
        break missingId;
      }

      // The lookup's result is assigned as a MapView, so a view with this id of another type fails
      // with ClassCastException at this assignment rather than being reported as missing.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.shop_address;
      TextView shopAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shop_details;
      LinearLayout shopDetails = ViewBindings.findChildViewById(rootView, id);
      if (shopDetails == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_navigate;
      Button shopNavigate = ViewBindings.findChildViewById(rootView, id);
      if (shopNavigate == null) {
        break missingId;
      }

      id = R.id.shop_state;
      TextView shopState = ViewBindings.findChildViewById(rootView, id);
      if (shopState == null) {
        break missingId;
      }

      // Reaching this line means all twenty lookups succeeded.
      return new ViewShopsMapBinding((CoordinatorLayout) rootView, day1, day2, day3, day4, day5,
          day6, day7, hours1, hours2, hours3, hours4, hours5, hours6, hours7, mapView, shopAddress,
          shopDetails, shopName, shopNavigate, shopState);
    }
    // Example: if all seven day views and hours1 through hours3 exist but hours4 does not, id was
    // last set to R.id.hours4. getResourceName then yields its full name ending in id/hours4,
    // which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
