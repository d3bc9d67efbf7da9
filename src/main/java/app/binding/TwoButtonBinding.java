/*
 * Abstract binding base that only keeps two buttons, set once in the constructor.
 * IdVerificationBindingImpl uses it for its check-again and submit buttons.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBinding extends ViewDataBinding {
  public static final int INIT_MARKER;

  public final AppCompatButton firstButton;

  public final AppCompatButton secondButton;

  static {
    INIT_MARKER = 0;
  }

  public TwoButtonBinding(Object _bindingComponent, View _root,
      AppCompatButton firstButton, AppCompatButton secondButton) {
    super(_bindingComponent, _root, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }
}
