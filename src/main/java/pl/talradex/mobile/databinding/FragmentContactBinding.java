/*
 * Wraps the view tree inflated from R.layout.fragment_contact, keeping its FrameLayout root and
 * two LinearLayout children as final fields. Both inflate overloads build the tree and pass it to
 * bind. bind looks up each required child and throws if one is absent, so a returned instance
 * always has every field set.
 */
package pl.talradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.talradex.mobile.R;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout talradexEmail;

  @NonNull
  public final LinearLayout talradexPhone;

  private FragmentContactBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout talradexEmail,
      @NonNull LinearLayout talradexPhone) {
    this.rootView = rootView;
    this.talradexEmail = talradexEmail;
    this.talradexPhone = talradexPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params matching that parent, and attaching
    // is left to the next step. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it still holds the id of the first view that was
    // not found.
    missingId: {
      id = R.id.talradex_email;
      LinearLayout talradexEmail = ViewBindings.findChildViewById(rootView, id);
      if (talradexEmail == null) {
        break missingId;
      }

      id = R.id.talradex_phone;
      LinearLayout talradexPhone = ViewBindings.findChildViewById(rootView, id);
      if (talradexPhone == null) {
        break missingId;
      }

      return new FragmentContactBinding((FrameLayout) rootView, talradexEmail, talradexPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
