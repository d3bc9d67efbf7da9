/*
 * Abstract binding base that holds only the root view and, by passing zero to its parent, observes
 * no fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseEmptyBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE;
  static {
    INITIAL_VALUE = 0;
  }
  public BaseEmptyBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent,_root, 0);
  }
}
