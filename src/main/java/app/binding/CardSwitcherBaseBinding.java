/*
 * Abstract binding for a card layout with an icon, a logo, a primary and a secondary button, and a
 * view switcher, all set once in the constructor. The static inflate method builds a binding from
 * the fragment_kyc_live_selfie layout resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardSwitcherBaseBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final AppCompatButton primaryButton;
  @NonNull
  public final ViewSwitcher pinSwitcher;
  @NonNull
  public final ImageView logoImage;
  @NonNull
  public final CardView cardView;
  @NonNull
  public final AppCompatButton secondaryButton;
  static {
    INITIAL_VALUE = 0;
  }
  public CardSwitcherBaseBinding(Object _bindingComponent, View _root, ImageView iconView,
      AppCompatButton primaryButton, ViewSwitcher pinSwitcher, ImageView logoImage,
      CardView cardView, AppCompatButton secondaryButton) {
    super(_bindingComponent,_root, 0);
    this.iconView = iconView;
    this.primaryButton = primaryButton;
    this.pinSwitcher = pinSwitcher;
    this.logoImage = logoImage;
    this.cardView = cardView;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public static CardSwitcherBaseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy itself. The default component is whatever was last set through DataBindingUtil.
    return ViewDataBinding.<CardSwitcherBaseBinding>inflateInternal(inflater, egov.app.R.layout.fragment_kyc_live_selfie, null, false,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
