/*
 * Binds view_shop_list_group, whose root is itself a TextView, so the binding's root and its
 * groupName field are the same view object. inflate hands the inflated root to bind, which does no
 * child lookup.
 */
package pl.talradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.talradex.mobile.R;

public final class ViewShopListGroupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView groupName;

  private ViewShopListGroupBinding(@NonNull TextView rootView, @NonNull TextView groupName) {
    this.rootView = rootView;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_shop_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopListGroupBinding bind(@NonNull View rootView) {
    // With no child lookup, the only ways bind can fail are a null root and a root that is not a
    // TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // groupName is the root cast again, not a child, so text set through either reference lands on
    // the same view.
    TextView groupName = (TextView) rootView;
    return new ViewShopListGroupBinding((TextView) rootView, groupName);
  }
}
