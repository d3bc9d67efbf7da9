/*
 * Abstract binding that exposes the icon image and the action button of its layout as final
 * fields, set once in the constructor. The zero passed to the parent means no observable fields
 * are watched.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final AppCompatButton actionButton;
  static {
    INITIAL_VALUE = 0;
  }
  public ButtonRowBinding(Object _bindingComponent, View _root, ImageView iconView,
      AppCompatButton actionButton) {
    super(_bindingComponent,_root, 0);
    this.iconView = iconView;
    this.actionButton = actionButton;
  }
}
