/*
 * Holds typed references to the views of the auth screen layout so callers need no repeated
 * lookups. inflate builds the layout and hands its root to bind. bind finds each child by id and
 * fails fast with the resource name of the first view it cannot find. The constructor is private,
 * so inflate and bind are the only ways to get an instance, and every field is non-null. The root
 * FrameLayout doubles as authLayout.
 */
package pl.talradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.talradex.mobile.R;

public final class ActivityAuthBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is the same object as authLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout agreementBox1;

  @NonNull
  public final LinearLayout agreementBox2;

  @NonNull
  public final LinearLayout agreementBox3;

  @NonNull
  public final LinearLayout agreementBox4;

  @NonNull
  public final TextView agreementTxt1;

  @NonNull
  public final TextView agreementTxt2;

  @NonNull
  public final TextView agreementTxt3;

  @NonNull
  public final TextView agreementTxt4;

  @NonNull
  public final CheckBox authAgreement1;

  @NonNull
  public final CheckBox authAgreement2;

  @NonNull
  public final CheckBox authAgreement3;

  @NonNull
  public final CheckBox authAgreement4;

  @NonNull
  public final EditText authEmail;

  @NonNull
  public final EditText authFirstName;

  @NonNull
  public final TextView authForgotPassword;

  @NonNull
  public final TextView authForgotTip;

  @NonNull
  public final EditText authLastName;

  /**
   * Not looked up by id: bind assigns the root view itself here.
   */
  @NonNull
  public final FrameLayout authLayout;

  @NonNull
  public final Button authMainAction;

  @NonNull
  public final EditText authPassword;

  @NonNull
  public final EditText authPhone;

  @NonNull
  public final Button authRegister;

  @NonNull
  public final Spinner authShop;

  @NonNull
  public final TextView authTitle;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private ActivityAuthBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout agreementBox1,
      @NonNull LinearLayout agreementBox2, @NonNull LinearLayout agreementBox3,
      @NonNull LinearLayout agreementBox4, @NonNull TextView agreementTxt1,
      @NonNull TextView agreementTxt2, @NonNull TextView agreementTxt3,
      @NonNull TextView agreementTxt4, @NonNull CheckBox authAgreement1,
      @NonNull CheckBox authAgreement2, @NonNull CheckBox authAgreement3,
      @NonNull CheckBox authAgreement4, @NonNull EditText authEmail,
      @NonNull EditText authFirstName, @NonNull TextView authForgotPassword,
      @NonNull TextView authForgotTip, @NonNull EditText authLastName,
      @NonNull FrameLayout authLayout, @NonNull Button authMainAction,
      @NonNull EditText authPassword, @NonNull EditText authPhone, @NonNull Button authRegister,
      @NonNull Spinner authShop, @NonNull TextView authTitle) {
    this.rootView = rootView;
    this.agreementBox1 = agreementBox1;
    this.agreementBox2 = agreementBox2;
    this.agreementBox3 = agreementBox3;
    this.agreementBox4 = agreementBox4;
    this.agreementTxt1 = agreementTxt1;
    this.agreementTxt2 = agreementTxt2;
    this.agreementTxt3 = agreementTxt3;
    this.agreementTxt4 = agreementTxt4;
    this.authAgreement1 = authAgreement1;
    this.authAgreement2 = authAgreement2;
    this.authAgreement3 = authAgreement3;
    this.authAgreement4 = authAgreement4;
    this.authEmail = authEmail;
    this.authFirstName = authFirstName;
    this.authForgotPassword = authForgotPassword;
    this.authForgotTip = authForgotTip;
    this.authLastName = authLastName;
    this.authLayout = authLayout;
    this.authMainAction = authMainAction;
    this.authPassword = authPassword;
    this.authPhone = authPhone;
    this.authRegister = authRegister;
    this.authShop = authShop;
    this.authTitle = authTitle;
  }

  /**
   * Returns the root FrameLayout, the view to display for this screen.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent, so the root's layout attributes are not resolved against any container.
   */
  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the detached root, then attaches it by hand
    // only if asked. parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and stops at the first one missing. The labelled block
   * lets any failed check break to the shared error path, with id still holding the absent view's
   * id.
   */
  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, so reaching the code after it always means a
    // lookup failed.
    missingId: {
      // findChildViewById searches below the root, not the root itself, which is why authLayout is
      // taken by a cast further down.
      id = R.id.agreement_box1;
      LinearLayout agreementBox1 = ViewBindings.findChildViewById(rootView, id);
      if (agreementBox1 == null) {
        break missingId;
      }

      id = R.id.agreement_box2;
      LinearLayout agreementBox2 = ViewBindings.findChildViewById(rootView, id);
      if (agreementBox2 == null) {
        break missingId;
      }

      id = R.id.agreement_box3;
      LinearLayout agreementBox3 = ViewBindings.findChildViewById(rootView, id);
      if (agreementBox3 == null) {
        break missingId;
      }

      id = R.id.agreement_box4;
      LinearLayout agreementBox4 = ViewBindings.findChildViewById(rootView, id);
      if (agreementBox4 == null) {
        break missingId;
      }

      id = R.id.agreement_txt1;
      TextView agreementTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (agreementTxt1 == null) {
        break missingId;
      }

      id = R.id.agreement_txt2;
      TextView agreementTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (agreementTxt2 == null) {
        break missingId;
      }

      id = R.id.agreement_txt3;
      TextView agreementTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (agreementTxt3 == null) {
        break missingId;
      }

      id = R.id.agreement_txt4;
      TextView agreementTxt4 = ViewBindings.findChildViewById(rootView, id);
      if (agreementTxt4 == null) {
        break missingId;
      }

      id = R.id.authAgreement1;
      CheckBox authAgreement1 = ViewBindings.findChildViewById(rootView, id);
      if (authAgreement1 == null) {
        break missingId;
      }

      id = R.id.authAgreement2;
      CheckBox authAgreement2 = ViewBindings.findChildViewById(rootView, id);
      if (authAgreement2 == null) {
        break missingId;
      }

      id = R.id.authAgreement3;
      CheckBox authAgreement3 = ViewBindings.findChildViewById(rootView, id);
      if (authAgreement3 == null) {
        break missingId;
      }

      id = R.id.authAgreement4;
      CheckBox authAgreement4 = ViewBindings.findChildViewById(rootView, id);
      if (authAgreement4 == null) {
        break missingId;
      }

      id = R.id.authEmail;
      EditText authEmail = ViewBindings.findChildViewById(rootView, id);
      if (authEmail == null) {
        break missingId;
      }

      id = R.id.authFirstName;
      EditText authFirstName = ViewBindings.findChildViewById(rootView, id);
      if (authFirstName == null) {
        break missingId;
      }

      id = R.id.authForgotPassword;
      TextView authForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (authForgotPassword == null) {
        break missingId;
      }

      id = R.id.authForgotTip;
      TextView authForgotTip = ViewBindings.findChildViewById(rootView, id);
      if (authForgotTip == null) {
        break missingId;
      }

      id = R.id.authLastName;
      EditText authLastName = ViewBindings.findChildViewById(rootView, id);
      if (authLastName == null) {
        break missingId;
      }

      // The root itself is authLayout. The cast throws ClassCastException if the layout's root is
      // not a FrameLayout.
      FrameLayout authLayout = (FrameLayout) rootView;

      id = R.id.authMainAction;
      Button authMainAction = ViewBindings.findChildViewById(rootView, id);
      if (authMainAction == null) {
        break missingId;
      }

      id = R.id.authPassword;
      EditText authPassword = ViewBindings.findChildViewById(rootView, id);
      if (authPassword == null) {
        break missingId;
      }

      id = R.id.authPhone;
      EditText authPhone = ViewBindings.findChildViewById(rootView, id);
      if (authPhone == null) {
        break missingId;
      }

      id = R.id.authRegister;
      Button authRegister = ViewBindings.findChildViewById(rootView, id);
      if (authRegister == null) {
        break missingId;
      }

      id = R.id.authShop;
      Spinner authShop = ViewBindings.findChildViewById(rootView, id);
      if (authShop == null) {
        break missingId;
      }

      id = R.id.authTitle;
      TextView authTitle = ViewBindings.findChildViewById(rootView, id);
      if (authTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null as the
      // constructor's annotations require.
      return new ActivityAuthBinding((FrameLayout) rootView, agreementBox1, agreementBox2,
          agreementBox3, agreementBox4, agreementTxt1, agreementTxt2, agreementTxt3, agreementTxt4,
          authAgreement1, authAgreement2, authAgreement3, authAgreement4, authEmail, authFirstName,
          authForgotPassword, authForgotTip, authLastName, authLayout, authMainAction, authPassword,
          authPhone, authRegister, authShop, authTitle);
    }
    // Turns the numeric id into its full resource name, such as package:id/authEmail, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
