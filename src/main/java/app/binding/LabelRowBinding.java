/*
 * Abstract binding for a row with one label text view inside a constraint layout. The label string
 * lives in a public field, and subclasses implement setLabel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LabelRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelView;
  @NonNull
  public final ConstraintLayout rootLayout;
  public String label;
  public LabelRowBinding(Object _bindingComponent, View _root, TextView labelView,
      ConstraintLayout rootLayout) {
    // The zero tells the parent that no observable fields are watched.
    super(_bindingComponent,_root, 0);
    this.labelView = labelView;
    this.rootLayout = rootLayout;
  }
  public abstract void setLabel(@Nullable String label);
}
