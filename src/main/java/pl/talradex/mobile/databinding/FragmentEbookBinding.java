/*
 * Wraps the view tree of R.layout.fragment_ebook: a FrameLayout root with two LinearLayout
 * sections, a Button and four EditText fields for first name, last name, email and phone number.
 * Callers get an instance from one of the inflate overloads, or by passing an existing root to
 * bind. Both paths end in bind, which resolves each child by id and fails on the first one absent,
 * so every public field is non-null once an instance exists.
 */
package pl.talradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.talradex.mobile.R;

public final class FragmentEbookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout completedEbook;

  @NonNull
  public final Button ebookSend;

  @NonNull
  public final LinearLayout ebookStart;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final EditText phoneNumber;

  /**
   * Private, so bind is the only caller, and bind has already checked every argument for null.
   */
  private FragmentEbookBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout completedEbook, @NonNull Button ebookSend,
      @NonNull LinearLayout ebookStart, @NonNull EditText email, @NonNull EditText firstName,
      @NonNull EditText lastName, @NonNull EditText phoneNumber) {
    this.rootView = rootView;
    this.completedEbook = completedEbook;
    this.ebookSend = ebookSend;
    this.ebookStart = ebookStart;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbookBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout
    // attributes of the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEbookBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: completed_ebook, ebookSend, ebook_start, email, firstName,
    // lastName, phoneNumber. If ebook_start were absent, the first two lookups succeed, id is left
    // at R.id.ebook_start, and the exception message carries that resource name.
    missingId: {
      id = R.id.completed_ebook;
      LinearLayout completedEbook = ViewBindings.findChildViewById(rootView, id);
      if (completedEbook == null) {
        break missingId;
      }

      id = R.id.ebookSend;
      Button ebookSend = ViewBindings.findChildViewById(rootView, id);
      if (ebookSend == null) {
        break missingId;
      }

      id = R.id.ebook_start;
      LinearLayout ebookStart = ViewBindings.findChildViewById(rootView, id);
      if (ebookStart == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, for instance if
      // bind is handed some other view.
      return new FragmentEbookBinding((FrameLayout) rootView, completedEbook, ebookSend,
          ebookStart, email, firstName, lastName, phoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
