/*
 * View binding for the show-more layout, a LinearLayout root holding a first and a second button;
 * both inflate overloads end in bind, which finds the buttons by id.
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

public final class ShowMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnFirst;

  @NonNull
  public final AppCompatButton btnSecond;

  private ShowMoreBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnFirst, @NonNull AppCompatButton btnSecond) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so root is always the layout's top view. When
    // attachToParent is set, root is added to parent afterwards, and parent then must not be null.
    View root = inflater.inflate(R.layout.show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMoreBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless rootView is a LinearLayout.
    return new ShowMoreBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.btnFirst),
        rootView.findViewById(R.id.btnSecond));
  }
}
