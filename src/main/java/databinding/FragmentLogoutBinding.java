/*
 * View binding for the logout layout, whose root is a ConstraintLayout and which exposes no child
 * views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import egov.app.R;

public final class FragmentLogoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentLogoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind always receives the layout's own root
    // rather than the parent; it is added by hand below.
    View root = inflater.inflate(R.layout.fragment_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the view is not a ConstraintLayout.
    return new FragmentLogoutBinding((ConstraintLayout) rootView);
  }
}
