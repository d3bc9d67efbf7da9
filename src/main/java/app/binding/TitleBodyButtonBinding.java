/*
 * Abstract data binding for a layout with a title label, a body label and a button; it tracks no
 * observable local fields and has no inflate method of its own.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBodyButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView labelBody;

  @NonNull
  public final TextView labelTitle;

  protected TitleBodyButtonBinding(Object _bindingComponent, View _root, AppCompatButton button,
      TextView labelBody, TextView labelTitle) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.labelBody = labelBody;
    this.labelTitle = labelTitle;
  }
}
