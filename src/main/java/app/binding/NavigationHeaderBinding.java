/*
 * Binds the navigation header layout: a LinearLayout root holding a logo image and three text
 * views. Only bind exists. ActivityIndexBinding.bind applies it to the included navigation_header
 * view. Unlike the footer binding, it has no rootLayout field, so the root is reached only through
 * getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import hu.hd.awmn.R;

public final class NavigationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView emailText;

  @NonNull
  public final MaterialTextView fullNameText;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final MaterialTextView userNameText;

  private NavigationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView emailText, @NonNull MaterialTextView fullNameText,
      @NonNull AppCompatImageView logoImage, @NonNull MaterialTextView userNameText) {
    this.rootView = rootView;
    this.emailText = emailText;
    this.fullNameText = fullNameText;
    this.logoImage = logoImage;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The id email also appears in the login, register and reset layouts. This search stays
      // within the header's subtree, so it finds the header's own text view.
      id = R.id.email;
      MaterialTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.full_name;
      MaterialTextView fullNameText = ViewBindings.findChildViewById(rootView, id);
      if (fullNameText == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      MaterialTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // The LinearLayout cast happens here, after all four lookups. A root of another type
      // therefore passes the checks and only then throws ClassCastException.
      return new NavigationHeaderBinding((LinearLayout) rootView, emailText, fullNameText,
          logoImage, userNameText);
    }
    // id is the first id that was not found, here one of email, full_name, logo or user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
