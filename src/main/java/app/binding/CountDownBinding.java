package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CountDownBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final TextView countDownLabel;

    /**
     * Only the countdown label is exposed; zero observed fields are given to the base.
     */
    public CountDownBinding(Object dataBindingComponent, View root, TextView countDownLabel) {
        super(dataBindingComponent, root, DEFAULT_FLAGS);
        this.countDownLabel = countDownLabel;
    }
}
