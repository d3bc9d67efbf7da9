/*
 * Holds direct references to the card, its constraint container, an image and a text view of one
 * inflated layout, so callers reach them without lookups. The views are fixed at construction and
 * never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardLayoutBinding extends ViewDataBinding {
  public final MaterialCardView card;

  public final ConstraintLayout container;

  public final ImageView image;

  public final TextView text;

  public CardLayoutBinding(Object _bindingComponent, View _root,
      MaterialCardView card, ConstraintLayout container, ImageView image, TextView text) {
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.container = container;
    this.image = image;
    this.text = text;
  }
}
