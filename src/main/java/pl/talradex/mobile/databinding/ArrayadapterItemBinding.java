/*
 * Binds a list item layout whose root is a single TextView, so bind has no children to look up.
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

public final class ArrayadapterItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView shopName;

  private ArrayadapterItemBinding(@NonNull TextView rootView, @NonNull TextView shopName) {
    this.rootView = rootView;
    this.shopName = shopName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrayadapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrayadapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arrayadapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrayadapterItemBinding bind(@NonNull View rootView) {
    // Checked explicitly because the cast below would otherwise pass null through and build a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is also shopName, so both fields refer to the same TextView.
    TextView textView = (TextView) rootView;
    return new ArrayadapterItemBinding(textView, textView);
  }
}
