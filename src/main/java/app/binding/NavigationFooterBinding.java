/*
 * Binds the navigation footer layout: a LinearLayout root holding six icon image views. There is
 * no inflate method. ActivityIndexBinding.bind calls bind on the view it found with the id
 * navigation_footer, so the lookups here run inside that included view. If any icon is missing,
 * the whole activity binding fails, and the message names the icon's id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.hd.awmn.R;

public final class NavigationFooterBinding implements ViewBinding {
  /**
   * The same object as rootLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView facebookIcon;

  @NonNull
  public final AppCompatImageView instagramIcon;

  @NonNull
  public final AppCompatImageView linkedinIcon;

  @NonNull
  public final AppCompatImageView pinterestIcon;

  @NonNull
  public final AppCompatImageView tiktokIcon;

  @NonNull
  public final AppCompatImageView youtubeIcon;

  private NavigationFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull AppCompatImageView facebookIcon,
      @NonNull AppCompatImageView instagramIcon, @NonNull AppCompatImageView linkedinIcon,
      @NonNull AppCompatImageView pinterestIcon, @NonNull AppCompatImageView tiktokIcon,
      @NonNull AppCompatImageView youtubeIcon) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.facebookIcon = facebookIcon;
    this.instagramIcon = instagramIcon;
    this.linkedinIcon = linkedinIcon;
    this.pinterestIcon = pinterestIcon;
    this.tiktokIcon = tiktokIcon;
    this.youtubeIcon = youtubeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationFooterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the footer root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.s_facebook;
      // All six icon ids start with s_. The search is confined to this footer's subtree, so a view
      // with the same id elsewhere in the activity does not satisfy it.
      AppCompatImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.s_instagram;
      AppCompatImageView instagramIcon = ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      id = R.id.s_linkedin;
      AppCompatImageView linkedinIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkedinIcon == null) {
        break missingId;
      }

      id = R.id.s_pinterest;
      AppCompatImageView pinterestIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinterestIcon == null) {
        break missingId;
      }

      id = R.id.s_tiktok;
      AppCompatImageView tiktokIcon = ViewBindings.findChildViewById(rootView, id);
      if (tiktokIcon == null) {
        break missingId;
      }

      id = R.id.s_youtube;
      AppCompatImageView youtubeIcon = ViewBindings.findChildViewById(rootView, id);
      if (youtubeIcon == null) {
        break missingId;
      }

      // Reached only when all six icons were found, in the order s_facebook, s_instagram,
      // s_linkedin, s_pinterest, s_tiktok, s_youtube.
      return new NavigationFooterBinding((LinearLayout) rootView, rootLayout, facebookIcon,
          instagramIcon, linkedinIcon, pinterestIcon, tiktokIcon, youtubeIcon);
    }
    // id is the icon that was missing, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
