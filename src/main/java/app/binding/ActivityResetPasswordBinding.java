/*
 * Binds the activity_reset_password layout: an apply button, an email text view and two password
 * inputs, each with its input layout. inflate creates the tree and hands it to bind. bind checks
 * six ids in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * Unlike the other activity bindings here, it looks up apply before casting the root. So a layout
 * missing apply reports that id even when its root is of the wrong type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import hu.hd.awmn.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * The same object as rootLayout, returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * A text view rather than an input field, so it is read-only display in this layout.
   */
  @NonNull
  public final MaterialTextView emailText;

  /**
   * In this layout the _et ids are the edit texts and the _til ids are their input layouts. The
   * register binding uses the opposite scheme, so don't copy ids between them.
   */
  @NonNull
  public final TextInputEditText passwordAgainInput;

  @NonNull
  public final TextInputLayout passwordAgainLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  private ActivityResetPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull CoordinatorLayout rootLayout,
      @NonNull MaterialTextView emailText, @NonNull TextInputEditText passwordAgainInput,
      @NonNull TextInputLayout passwordAgainLayout, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.rootLayout = rootLayout;
    this.emailText = emailText;
    this.passwordAgainInput = passwordAgainInput;
    this.passwordAgainLayout = passwordAgainLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Checked before the root cast, so a missing apply button is reported ahead of a wrong root
      // type.
      id = R.id.apply;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, but only after apply was
      // found.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.email;
      MaterialTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.password_again_et;
      TextInputEditText passwordAgainInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainInput == null) {
        break missingId;
      }

      id = R.id.password_again_til;
      TextInputLayout passwordAgainLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainLayout == null) {
        break missingId;
      }

      id = R.id.password_et;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_til;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ActivityResetPasswordBinding((CoordinatorLayout) rootView, applyButton, rootLayout,
          emailText, passwordAgainInput, passwordAgainLayout, passwordInput, passwordLayout);
    }
    // id is the last id tried, and the message shows its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
