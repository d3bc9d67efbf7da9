/*
 * Abstract binding for a layout with three text views and one variable. The variable is a nullable
 * Boolean, so null is a third possible state besides true and false.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BooleanTextBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE;
  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView secondText;
  @NonNull
  public final TextView thirdText;
  public Boolean enabled;
  static {
    INITIAL_VALUE = 0;
  }
  public BooleanTextBinding(Object _bindingComponent, View _root, TextView firstText,
      TextView secondText, TextView thirdText) {
    // The zero tells ViewDataBinding that no observable fields are watched.
    super(_bindingComponent,_root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
  /**
   * Accepts null, so an implementation has to handle the unset state.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);
}
