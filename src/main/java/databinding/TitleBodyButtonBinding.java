/*
 * View binding for the title-body-button layout: a LinearLayout root with a read-all and a cancel
 * button. The one-argument inflate delegates with no parent. The three-argument form inflates the
 * layout, adds the root to the parent when asked, and passes it to bind, which looks up both
 * buttons by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import egov.app.R;

public final class TitleBodyButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton readAllButton;

  @NonNull
  public final AppCompatButton cancelButton;

  private TitleBodyButtonBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton readAllButton, @NonNull AppCompatButton cancelButton) {
    this.rootView = rootView;
    this.readAllButton = readAllButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBodyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBodyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own LinearLayout, which bind expects;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.title_body_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBodyButtonBinding bind(@NonNull View rootView) {
    // Both buttons are searched for under rootView only.
    return new TitleBodyButtonBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.readAllButton),
        rootView.findViewById(R.id.cancelButton));
  }
}
