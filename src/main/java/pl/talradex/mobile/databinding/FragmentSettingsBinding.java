/*
 * Wraps the view tree of R.layout.fragment_settings, a FrameLayout root with one required
 * TextView. inflate builds the tree, and bind checks that the TextView exists before creating the
 * binding.
 */
package pl.talradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.talradex.mobile.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView notifications;

  private FragmentSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView notifications) {
    this.rootView = rootView;
    this.notifications = notifications;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // With a single view, the lookup is checked directly instead of through a labeled block, and
    // R.id.notifications is read again to build the message.
    TextView notifications = ViewBindings.findChildViewById(rootView, R.id.notifications);
    if (notifications == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.notifications)));
    }

    // The cast to FrameLayout throws ClassCastException if bind receives a root of another type.
    return new FragmentSettingsBinding((FrameLayout) rootView, notifications);
  }
}
