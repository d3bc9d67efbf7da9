/*
 * Abstract binding holding a title and subtitle AppCompatTextView and an AppCompatImageView, all
 * fixed at construction, with a local field count of 0; it declares no inflate method of its own.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconView;
    public final AppCompatTextView subtitleText;

    public ProfileHeaderBinding(Object dataBindingComponent, View root, AppCompatTextView titleText, AppCompatImageView iconView, AppCompatTextView subtitleText) {
        super(dataBindingComponent, root, 0);
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }
}
