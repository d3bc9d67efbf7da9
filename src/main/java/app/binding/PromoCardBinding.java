/*
 * Abstract binding for a promo card with an image, a card view and a PromoEntity field, from which
 * the Impl reads the image URL when it binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.soldedor.egov.data.model.PromoEntity;

public abstract class PromoCardBinding extends ViewDataBinding {
  public final ImageView image;

  public PromoEntity mPromo;

  public final MaterialCardView card;

  /**
   * This constructor leaves mPromo null; the second one sets it from its argument.
   */
  public PromoCardBinding(Object _bindingComponent, View _root,
      ImageView image, MaterialCardView card) {
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.card = card;
  }

  public PromoCardBinding(Object _bindingComponent, View _root,
      AppCompatImageView image, PromoEntity mPromo, MaterialCardView card) {
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.mPromo = mPromo;
    this.card = card;
  }
}
