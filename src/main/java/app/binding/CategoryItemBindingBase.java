/*
 * Holds the title and card views of a news category item and the category entity it shows, as an
 * abstract data binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.soldedor.egov.data.model.NewsCategoriesEntity;

public abstract class CategoryItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final MaterialCardView cardView;

  public NewsCategoriesEntity entity;

  protected CategoryItemBindingBase(Object _bindingComponent, View _root, TextView titleView,
      MaterialCardView cardView) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.cardView = cardView;
  }
}
