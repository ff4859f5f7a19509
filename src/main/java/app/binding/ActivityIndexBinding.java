/*
 * Wraps the activity_index layout in one object that holds a typed reference to each view the
 * screen uses, so each view is looked up only once. inflate builds the view tree and hands its
 * root to bind. bind finds every required child by id, wraps the included navigation footer and
 * header in their own bindings, and throws a NullPointerException that names the first id it
 * cannot find. Once bind returns, every public field is non-null and points into the same tree
 * that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import hu.hd.awmn.R;
import hu.hd.awmn.modul.web.AppWebView;
import hu.hd.awmn.view.refreshlayout.BaseSwipeRefreshLayout;

public final class ActivityIndexBinding implements ViewBinding {
  /**
   * This is the inflated layout root and the same object as rootLayout. It is kept private so it
   * is reached only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final FrameLayout bottomMenu;

  @NonNull
  public final AppCompatImageView bottomMenuBackground;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearProgressIndicator indicator;

  @NonNull
  public final RecyclerView menu;

  @NonNull
  public final AppCompatImageView menuBackground;

  @NonNull
  public final AppCompatImageView menuOpen;

  /**
   * A nested binding over the included footer view, so that view's own children are also
   * guaranteed to be present.
   */
  @NonNull
  public final NavigationFooterBinding navigationFooter;

  @NonNull
  public final NavigationHeaderBinding navigationHeader;

  @NonNull
  public final BaseSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppWebView webView;

  private ActivityIndexBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rootLayout, @NonNull FrameLayout bottomMenu,
      @NonNull AppCompatImageView bottomMenuBackground,
      @NonNull BottomNavigationView bottomNavigation, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearProgressIndicator indicator, @NonNull RecyclerView menu,
      @NonNull AppCompatImageView menuBackground, @NonNull AppCompatImageView menuOpen,
      @NonNull NavigationFooterBinding navigationFooter,
      @NonNull NavigationHeaderBinding navigationHeader,
      @NonNull BaseSwipeRefreshLayout swipeRefresh, @NonNull AppWebView webView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.bottomMenu = bottomMenu;
    this.bottomMenuBackground = bottomMenuBackground;
    this.bottomNavigation = bottomNavigation;
    this.drawerLayout = drawerLayout;
    this.indicator = indicator;
    this.menu = menu;
    this.menuBackground = menuBackground;
    this.menuOpen = menuOpen;
    this.navigationFooter = navigationFooter;
    this.navigationHeader = navigationHeader;
    this.swipeRefresh = swipeRefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container. The caller
   * places getRoot() on screen itself.
   */
  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done on the next line instead, so the view given to bind is always the layout root and never
    // the parent.
    View root = inflater.inflate(R.layout.activity_index, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // If the layout root is not a CoordinatorLayout, this cast throws ClassCastException before
      // any child is checked.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.bottom_menu;
      // findChildViewById searches the views under rootView and returns null when the id is
      // absent. The id is stored before each lookup so the failure path knows which view was
      // missing.
      FrameLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.bottom_menu_background;
      AppCompatImageView bottomMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuBackground == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.menu;
      RecyclerView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menu_background;
      AppCompatImageView menuBackground = ViewBindings.findChildViewById(rootView, id);
      if (menuBackground == null) {
        break missingId;
      }

      id = R.id.menu_open;
      AppCompatImageView menuOpen = ViewBindings.findChildViewById(rootView, id);
      if (menuOpen == null) {
        break missingId;
      }

      id = R.id.navigation_footer;
      View navigationFooter = ViewBindings.findChildViewById(rootView, id);
      if (navigationFooter == null) {
        break missingId;
      }
      // If the footer exists but lacks one of its own children, this throws with that child's id,
      // not with navigation_footer.
      NavigationFooterBinding navigationFooterBinding = NavigationFooterBinding.bind(navigationFooter);

      id = R.id.navigation_header;
      View navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }
      NavigationHeaderBinding navigationHeaderBinding = NavigationHeaderBinding.bind(navigationHeader);

      id = R.id.swipe_refresh;
      BaseSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.webview;
      AppWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeeded. rootView fills both the private
      // root and rootLayout.
      return new ActivityIndexBinding((CoordinatorLayout) rootView, rootLayout, bottomMenu,
          bottomMenuBackground, bottomNavigation, drawerLayout, indicator, menu, menuBackground,
          menuOpen, navigationFooterBinding, navigationHeaderBinding, swipeRefresh, webView);
    }
    // Only a break reaches this, so id still holds the missing view's id. For example, a layout
    // without webview produces a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
