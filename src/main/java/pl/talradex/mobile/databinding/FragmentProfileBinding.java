/*
 * Wraps the view tree of R.layout.fragment_profile: a FrameLayout root holding login, logout and
 * register buttons, a LinearLayout box and a TextView phrase. inflate builds the tree from the
 * layout and defers to bind. bind resolves each child by id in declaration order and stops at the
 * first one missing, reporting its resource name in a NullPointerException. The constructor is
 * private and only bind calls it, so no instance exists with an unset field.
 */
package pl.talradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.talradex.mobile.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is typed FrameLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button activitySettingsLogin;

  @NonNull
  public final LinearLayout activitySettingsLoginRegisterBox;

  @NonNull
  public final Button activitySettingsLogout;

  @NonNull
  public final Button activitySettingsRegister;

  @NonNull
  public final TextView activitySettingsRegisterPhrase;

  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull Button activitySettingsLogin,
      @NonNull LinearLayout activitySettingsLoginRegisterBox, @NonNull Button activitySettingsLogout,
      @NonNull Button activitySettingsRegister,
      @NonNull TextView activitySettingsRegisterPhrase) {
    this.rootView = rootView;
    this.activitySettingsLogin = activitySettingsLogin;
    this.activitySettingsLoginRegisterBox = activitySettingsLoginRegisterBox;
    this.activitySettingsLogout = activitySettingsLogout;
    this.activitySettingsRegister = activitySettingsRegister;
    this.activitySettingsRegisterPhrase = activitySettingsRegisterPhrase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attach. The caller is left to
    // add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root of the layout itself rather than the
    // parent, and bind needs that view as its search root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, then looks up the view among the descendants of rootView. A null
    // result jumps past the return to the error code below, with id unchanged.
    missingId: {
      id = R.id.activity_settings_login;
      Button activitySettingsLogin = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingsLogin == null) {
        break missingId;
      }

      id = R.id.activity_settings_login_register_box;
      LinearLayout activitySettingsLoginRegisterBox = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingsLoginRegisterBox == null) {
        break missingId;
      }

      id = R.id.activity_settings_logout;
      Button activitySettingsLogout = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingsLogout == null) {
        break missingId;
      }

      id = R.id.activity_settings_register;
      Button activitySettingsRegister = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingsRegister == null) {
        break missingId;
      }

      id = R.id.activity_settings_register_phrase;
      TextView activitySettingsRegisterPhrase = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingsRegisterPhrase == null) {
        break missingId;
      }

      return new FragmentProfileBinding((FrameLayout) rootView, activitySettingsLogin,
          activitySettingsLoginRegisterBox, activitySettingsLogout, activitySettingsRegister,
          activitySettingsRegisterPhrase);
    }
    // Reached only through a break, so id has always been assigned by this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
