/*
 * Binds the view_shop_list_element layout: a LinearLayout root holding shop address and shop
 * location TextViews. Callers inflate it through inflate or pass an existing row to bind. Either
 * way the two text views are resolved before the binding exists, so both fields are non-null once
 * construction succeeds.
 */
package pl.talradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.talradex.mobile.R;

public final class ViewShopListElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final TextView shopLocation;

  private ViewShopListElementBinding(@NonNull LinearLayout rootView, @NonNull TextView shopAddress,
      @NonNull TextView shopLocation) {
    this.rootView = rootView;
    this.shopAddress = shopAddress;
    this.shopLocation = shopLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopListElementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, attachToParent is false as well; this matters because the other
    // overload calls addView on parent when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopListElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-derived layout params while keeping
    // the inflater's return value as the root.
    View root = inflater.inflate(R.layout.view_shop_list_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopListElementBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.shop_address;
      TextView shopAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shop_location;
      TextView shopLocation = ViewBindings.findChildViewById(rootView, id);
      if (shopLocation == null) {
        break missingId;
      }

      return new ViewShopListElementBinding((LinearLayout) rootView, shopAddress, shopLocation);
    }
    // If the address lookup fails, id is still R.id.shop_address, because the location lookup is
    // never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
