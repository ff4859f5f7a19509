/*
 * Binds the activity_register layout: three text inputs for email, password and password
 * confirmation, each with its input layout, plus a register button and two text views. inflate
 * creates the tree and passes its root to bind. bind looks up nine ids in a fixed order and throws
 * a NullPointerException naming the first one that is missing. A binding that is returned has
 * every field non-null, and each field points into the tree returned by getRoot.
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The same object as rootLayout, reached through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * Uses the id email. Here the ids ending in _et (email_et, password_et, password_again_et)
   * belong to the TextInputLayout wrappers, and the bare ids belong to the edit texts.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final MaterialTextView loginText;

  @NonNull
  public final TextInputEditText passwordInput;

  /**
   * The confirmation input, found by the id password_again. Its wrapper is password_again_et.
   */
  @NonNull
  public final TextInputEditText passwordAgainInput;

  @NonNull
  public final TextInputLayout passwordAgainLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialTextView terms;

  private ActivityRegisterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rootLayout, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull MaterialTextView loginText,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputEditText passwordAgainInput,
      @NonNull TextInputLayout passwordAgainLayout, @NonNull TextInputLayout passwordLayout,
      @NonNull MaterialButton registerButton, @NonNull MaterialTextView terms) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.loginText = loginText;
    this.passwordInput = passwordInput;
    this.passwordAgainInput = passwordAgainInput;
    this.passwordAgainLayout = passwordAgainLayout;
    this.passwordLayout = passwordLayout;
    this.registerButton = registerButton;
    this.terms = terms;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params. Attaching is done separately so
    // the view passed to bind is the layout root itself.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // A null parent with a true flag fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // If the root is not a CoordinatorLayout, this throws ClassCastException before any id is
      // checked.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.email;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_et;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialTextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_again;
      TextInputEditText passwordAgainInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainInput == null) {
        break missingId;
      }

      id = R.id.password_again_et;
      TextInputLayout passwordAgainLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainLayout == null) {
        break missingId;
      }

      id = R.id.password_et;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.register;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.terms;
      MaterialTextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed: email, email_et, login, password,
      // password_again, password_again_et, password_et, register and terms.
      return new ActivityRegisterBinding((CoordinatorLayout) rootView, rootLayout, emailInput,
          emailLayout, loginText, passwordInput, passwordAgainInput, passwordAgainLayout,
          passwordLayout, registerButton, terms);
    }
    // Only a break gets here, so id is the missing view's id. It is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
