/*
 * Binds the view_pdf_list_element layout: a LinearLayout root with a cover ImageView, date, label
 * and offer-type TextViews, two nested LinearLayouts and a second ImageView. inflate builds the
 * tree from the layout and bind resolves all seven children in a fixed order, stopping at the
 * first absent one. The public fields then give direct access to those views, so a caller holding
 * the binding can refill the row without further lookups.
 */
package pl.talradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.talradex.mobile.R;

public final class ViewPdfListElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView docCover;

  @NonNull
  public final TextView docDates;

  @NonNull
  public final TextView docLabel;

  @NonNull
  public final LinearLayout docLogin;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView offerType;

  @NonNull
  public final ImageView openGazetkaBtn;

  /**
   * Private, so instances come only from bind, which supplies every view already checked for null.
   */
  private ViewPdfListElementBinding(@NonNull LinearLayout rootView, @NonNull ImageView docCover,
      @NonNull TextView docDates, @NonNull TextView docLabel, @NonNull LinearLayout docLogin,
      @NonNull LinearLayout header, @NonNull TextView offerType,
      @NonNull ImageView openGazetkaBtn) {
    this.rootView = rootView;
    this.docCover = docCover;
    this.docDates = docDates;
    this.docLabel = docLabel;
    this.docLogin = docLogin;
    this.header = header;
    this.offerType = offerType;
    this.openGazetkaBtn = openGazetkaBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPdfListElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPdfListElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the LinearLayout root; attaching is
    // done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pdf_list_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPdfListElementBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Checks run in field order: doc_cover, doc_dates, doc_label, doc_login, header, offer_type,
    // open_gazetka_btn. If several are missing, only the earliest is reported.
    missingId: {
      id = R.id.doc_cover;
      ImageView docCover = ViewBindings.findChildViewById(rootView, id);
      if (docCover == null) {
        break missingId;
      }

      id = R.id.doc_dates;
      TextView docDates = ViewBindings.findChildViewById(rootView, id);
      if (docDates == null) {
        break missingId;
      }

      id = R.id.doc_label;
      TextView docLabel = ViewBindings.findChildViewById(rootView, id);
      if (docLabel == null) {
        break missingId;
      }

      id = R.id.doc_login;
      LinearLayout docLogin = ViewBindings.findChildViewById(rootView, id);
      if (docLogin == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.offer_type;
      TextView offerType = ViewBindings.findChildViewById(rootView, id);
      if (offerType == null) {
        break missingId;
      }

      id = R.id.open_gazetka_btn;
      ImageView openGazetkaBtn = ViewBindings.findChildViewById(rootView, id);
      if (openGazetkaBtn == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ViewPdfListElementBinding((LinearLayout) rootView, docCover, docDates, docLabel,
          docLogin, header, offerType, openGazetkaBtn);
    }
    // Example: if the first four lookups succeed and header is absent, id is R.id.header and the
    // exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
