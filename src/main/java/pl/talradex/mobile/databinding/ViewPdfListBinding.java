/*
 * Binds the view_pdf_list layout: a CoordinatorLayout root containing a single ListView, pdfList.
 * inflate creates the view tree and bind checks that the list is present before building the
 * binding, which callers then reach through getRoot and the pdfList field.
 */
package pl.talradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.talradex.mobile.R;

public final class ViewPdfListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView pdfList;

  private ViewPdfListBinding(@NonNull CoordinatorLayout rootView, @NonNull ListView pdfList) {
    this.rootView = rootView;
    this.pdfList = pdfList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPdfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand so that the inflater's return value stays the
    // CoordinatorLayout rather than parent.
    View root = inflater.inflate(R.layout.view_pdf_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPdfListBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pdf_list;
      ListView pdfList = ViewBindings.findChildViewById(rootView, id);
      if (pdfList == null) {
        break missingId;
      }

      // The cast requires the root itself to be a CoordinatorLayout; a different root type throws
      // ClassCastException even when the list was found.
      return new ViewPdfListBinding((CoordinatorLayout) rootView, pdfList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
