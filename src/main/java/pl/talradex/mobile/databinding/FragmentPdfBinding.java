/*
 * Wraps the view tree of R.layout.fragment_pdf, exposing a ViewPager, a TabLayout and a PDFView
 * under a FrameLayout root. Each inflate overload produces the tree and passes it to bind. bind
 * checks the three children in order and throws on the first absent one.
 */
package pl.talradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.tabs.TabLayout;

import pl.talradex.mobile.R;

public final class FragmentPdfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager gazetkiPager;

  @NonNull
  public final TabLayout gazetkiTabs;

  @NonNull
  public final PDFView pdfView;

  private FragmentPdfBinding(@NonNull FrameLayout rootView, @NonNull ViewPager gazetkiPager,
      @NonNull TabLayout gazetkiTabs, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.gazetkiPager = gazetkiPager;
    this.gazetkiTabs = gazetkiTabs;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The root is added by hand below only when asked, so a
    // parent is needed just in that case.
    View root = inflater.inflate(R.layout.fragment_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the last id tried. If gazetkiTabs cannot be found, id is
    // R.id.gazetkiTabs, and getResourceName turns it into the package-qualified name shown in the
    // message.
    missingId: {
      id = R.id.gazetkiPager;
      ViewPager gazetkiPager = ViewBindings.findChildViewById(rootView, id);
      if (gazetkiPager == null) {
        break missingId;
      }

      id = R.id.gazetkiTabs;
      TabLayout gazetkiTabs = ViewBindings.findChildViewById(rootView, id);
      if (gazetkiTabs == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, the type that getRoot returns.
      return new FragmentPdfBinding((FrameLayout) rootView, gazetkiPager, gazetkiTabs, pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
