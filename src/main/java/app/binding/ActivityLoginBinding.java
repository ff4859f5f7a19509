/*
 * Holds typed references to the views of the activity_login layout: two text inputs with their
 * wrapping input layouts, a sign-in button and four text views. inflate creates the tree and
 * passes its root to bind. bind looks up nine ids in a fixed order and throws a
 * NullPointerException naming the first one that is absent. A binding that is returned therefore
 * has every field non-null.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The same object as rootLayout, exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * Found by the id email. The input layout around it has the separate id email_et and is held in
   * emailLayout. The password pair follows the same scheme with password and password_et.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final MaterialTextView lostPassword;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final MaterialTextView saveDatas;

  @NonNull
  public final MaterialTextView signUp;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final MaterialTextView terms;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rootLayout, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull MaterialTextView lostPassword,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull MaterialTextView saveDatas, @NonNull MaterialTextView signUp,
      @NonNull MaterialButton signInButton, @NonNull MaterialTextView terms) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.lostPassword = lostPassword;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.saveDatas = saveDatas;
    this.signUp = signUp;
    this.signInButton = signInButton;
    this.terms = terms;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that bind always receives the layout root, even when a
    // parent is supplied. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a CoordinatorLayout.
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

      id = R.id.lost_password;
      MaterialTextView lostPassword = ViewBindings.findChildViewById(rootView, id);
      if (lostPassword == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_et;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.save_datas;
      MaterialTextView saveDatas = ViewBindings.findChildViewById(rootView, id);
      if (saveDatas == null) {
        break missingId;
      }

      id = R.id.sign_up;
      MaterialTextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.signin;
      // The button's id is signin, written without the underscore the other multi-word ids use.
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.terms;
      MaterialTextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The root is passed both as the private
      // root and as rootLayout.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, rootLayout, emailInput,
          emailLayout, lostPassword, passwordInput, passwordLayout, saveDatas, signUp, signInButton,
          terms);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
