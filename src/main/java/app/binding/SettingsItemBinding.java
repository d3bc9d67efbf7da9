/*
 * Holds typed references to a settings row's icon, news image, title, subtitle and value texts,
 * and its root layout. A subclass passes them in and each is stored once. The base ViewDataBinding
 * gets zero observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsItemBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatImageView iconView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView newsImageView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Positional order: icon, news image, title, subtitle, value text, and the root layout last.
     */
    public SettingsItemBinding(
    		@NonNull Object component,
			@NonNull View rootView,
			@NonNull AppCompatImageView iconView,
			@NonNull ImageView newsImageView,
			@NonNull TextView titleText,
			@NonNull TextView subtitleText,
			@NonNull TextView valueText,
			@NonNull ConstraintLayout rootLayout
	) {

    	super(component, rootView, 0);

    	this.iconView = iconView;
        this.newsImageView = newsImageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.rootLayout = rootLayout;
    }
}
