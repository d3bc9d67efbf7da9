/*
 * View binding for the permission dialog layout; it names no child view and exposes only the
 * LinearLayout root. Both inflate overloads end in bind, the short one with a null parent and no
 * attaching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import egov.app.R;

public final class PermissionDialog implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PermissionDialog(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialog inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialog inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned rather than the parent; attaching
    // is done by addView only when asked.
    View root = inflater.inflate(R.layout.permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialog bind(@NonNull View rootView) {
    return new PermissionDialog((LinearLayout) rootView);
  }
}
