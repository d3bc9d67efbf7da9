/*
 * Abstract binding base with no view fields of its own; it keeps the root and observes no fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSpacerBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE;
  static {
    INITIAL_VALUE = 0;
  }
  public BaseSpacerBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent,_root, 0);
  }
}
