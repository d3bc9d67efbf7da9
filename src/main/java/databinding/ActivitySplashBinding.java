/*
 * Data binding for the splash layout, exposing its background image, logo view switcher and Lottie
 * animation; inflate creates the concrete subclass through the default binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import egov.app.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ViewSwitcher logoLoader;

  @NonNull
  public final LottieAnimationView animationView;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, ImageView imgBackground,
      ViewSwitcher logoLoader, LottieAnimationView animationView) {
    // Zero: this binding tracks no observable local fields.
    super(_bindingComponent, _root, 0);
    this.imgBackground = imgBackground;
    this.logoLoader = logoLoader;
    this.animationView = animationView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller adds the root view itself.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, DataBindingUtil.getDefaultComponent());
  }
}
