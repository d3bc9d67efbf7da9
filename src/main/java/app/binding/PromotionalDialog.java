/*
 * View binding for the promotional dialog layout, exposing only its LinearLayout root. The inflate
 * overloads build the view from promotional_dialog and pass it to bind, which casts and wraps it.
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

public final class PromotionalDialog implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PromotionalDialog(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionalDialog inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionalDialog inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotional_dialog, parent, false);
    // Needs a non-null parent, since attachToParent true with no parent throws at addView;
    // inflate(inflater) passes null and false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionalDialog bind(@NonNull View rootView) {
    return new PromotionalDialog((LinearLayout) rootView);
  }
}
