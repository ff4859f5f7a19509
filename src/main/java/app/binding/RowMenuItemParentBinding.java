/*
 * Binds the row_menu_item_parent layout: a LinearLayout row with a label, an expandable layout and
 * a nested RecyclerView for the submenu. There is only the three-argument inflate, with no
 * overload that omits the parent. bind checks item, submenu and submenu_toggle in that order and
 * throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import hu.hd.awmn.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class RowMenuItemParentBinding implements ViewBinding {
  /**
   * The row's root, returned by getRoot. No other field points to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView itemText;

  @NonNull
  public final RecyclerView submenu;

  @NonNull
  public final ExpandableLayout submenuToggle;

  private RowMenuItemParentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView itemText, @NonNull RecyclerView submenu,
      @NonNull ExpandableLayout submenuToggle) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.submenu = submenu;
    this.submenuToggle = submenuToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMenuItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately so bind always receives
    // the row root.
    View root = inflater.inflate(R.layout.row_menu_item_parent, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMenuItemParentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.item;
      MaterialTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.submenu;
      RecyclerView submenu = ViewBindings.findChildViewById(rootView, id);
      if (submenu == null) {
        break missingId;
      }

      id = R.id.submenu_toggle;
      ExpandableLayout submenuToggle = ViewBindings.findChildViewById(rootView, id);
      if (submenuToggle == null) {
        break missingId;
      }

      // Casts only after all three lookups, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new RowMenuItemParentBinding((LinearLayout) rootView, itemText, submenu,
          submenuToggle);
    }
    // Only a break reaches this, so id is the missing view's id, shown by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
