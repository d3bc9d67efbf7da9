/*
 * Abstract binding exposing one TextView, countDownLabel, fixed at construction, with a local
 * field count of 0.
 */
package app.binding;

import egov.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CountDownBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final TextView countDownLabel;

    public CountDownBinding(Object dataBindingComponent, View root, TextView countDownLabel) {
        super(dataBindingComponent, root, DEFAULT_FLAGS);
        this.countDownLabel = countDownLabel;
    }

  @NonNull
  public static CountDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the caller must add the returned root
    // view to a container itself; the layout used is R.layout.fragment_change_pin_success.
    return ViewDataBinding.<CountDownBinding>inflateInternal(inflater, R.layout.fragment_change_pin_success, null, false, DataBindingUtil.getDefaultComponent());
  }
}
