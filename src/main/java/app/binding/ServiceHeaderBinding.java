/*
 * Abstract binding for a service header with a back button, a container, a header image and title
 * and subtitle text views. It holds two nullable strings, headerTitle and serviceName, that
 * subclasses set through the abstract setters. In ComingSoonBinding each setter marks its own
 * dirty bit, so the two text views update independently.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ServiceHeaderBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE;
  @NonNull
  public final ImageButton backButton;
  @NonNull
  public final LinearLayout containerLayout;
  @NonNull
  public final ImageView headerImage;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  public String headerTitle;
  public String serviceName;
  static {
    INITIAL_VALUE = 0;
  }
  public ServiceHeaderBinding(Object _bindingComponent, View _root
      , ImageButton backButton, LinearLayout containerLayout, ImageView headerImage,
      TextView titleText, TextView subtitleText) {
    // The zero tells the parent that no observable fields are watched.
    super(_bindingComponent,_root, 0);
    this.backButton = backButton;
    this.containerLayout = containerLayout;
    this.headerImage = headerImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  public abstract void setHeaderTitle(@Nullable String headerTitle);
  public abstract void setServiceName(@Nullable String serviceName);
}
