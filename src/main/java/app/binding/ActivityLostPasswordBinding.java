/*
 * Binds the activity_lost_password layout: a CoordinatorLayout root holding an email input and a
 * request button. bind checks email first and then request, and throws a NullPointerException
 * naming whichever is missing first. Any binding that inflate or bind returns therefore has both
 * views.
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

import hu.hd.awmn.R;

public final class ActivityLostPasswordBinding implements ViewBinding {
  /**
   * The same object as rootLayout, and the value getRoot returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final MaterialButton requestButton;

  private ActivityLostPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rootLayout, @NonNull TextInputEditText emailInput,
      @NonNull MaterialButton requestButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.emailInput = emailInput;
    this.requestButton = requestButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLostPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLostPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, so bind always gets the
    // layout root.
    View root = inflater.inflate(R.layout.activity_lost_password, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLostPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The cast throws ClassCastException before either lookup if the root is some other type.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.email;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.request;
      MaterialButton requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      // Reached only when both lookups found a view.
      return new ActivityLostPasswordBinding((CoordinatorLayout) rootView, rootLayout, emailInput,
          requestButton);
    }
    // For example, if a layout has email but not request, id is R.id.request here and the message
    // ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
