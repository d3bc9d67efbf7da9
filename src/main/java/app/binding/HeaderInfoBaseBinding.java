/*
 * Abstract binding for a header layout with a back icon, a logo and three text views, all kept as
 * final fields set once in the constructor. It declares no variables or setters, so it binds no
 * data itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderInfoBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;
  @NonNull
  public final ImageView logoImage;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView footerText;
  public HeaderInfoBaseBinding(Object _bindingComponent, View _root,
      AppCompatImageView backIcon, ImageView logoImage, TextView titleText, TextView subtitleText,
      TextView footerText) {
    // The zero tells the parent that no observable fields are watched.
    super(_bindingComponent,_root, 0);
    this.backIcon = backIcon;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
