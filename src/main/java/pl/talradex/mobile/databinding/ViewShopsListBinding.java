/*
 * Binds the view_shops_list layout: a CoordinatorLayout root with a filter EditText, an
 * ExpandableListView of shops and a stop-search ImageView. inflate produces the tree and bind
 * resolves the three children in the order filterText, shopsList, stop_search, constructing the
 * binding only when all are present. Two of the ids are camelCase and one is snake_case, and each
 * R constant used here has to match the layout's id exactly.
 */
package pl.talradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.talradex.mobile.R;

public final class ViewShopsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText filterText;

  @NonNull
  public final ExpandableListView shopsList;

  @NonNull
  public final ImageView stopSearch;

  private ViewShopsListBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText filterText,
      @NonNull ExpandableListView shopsList, @NonNull ImageView stopSearch) {
    this.rootView = rootView;
    this.filterText = filterText;
    this.shopsList = shopsList;
    this.stopSearch = stopSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopsListBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form never attaches, so its result must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand because an attaching inflate would return parent, and bind
    // would then search from parent instead of this layout's root.
    View root = inflater.inflate(R.layout.view_shops_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopsListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.filterText;
      EditText filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.shopsList;
      ExpandableListView shopsList = ViewBindings.findChildViewById(rootView, id);
      if (shopsList == null) {
        break missingId;
      }

      id = R.id.stop_search;
      ImageView stopSearch = ViewBindings.findChildViewById(rootView, id);
      if (stopSearch == null) {
        break missingId;
      }

      return new ViewShopsListBinding((CoordinatorLayout) rootView, filterText, shopsList,
          stopSearch);
    }
    // If filterText and shopsList exist but stop_search does not, id is R.id.stop_search at this
    // point and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
