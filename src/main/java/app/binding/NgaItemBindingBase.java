/*
 * Abstract base for a card binding with an icon, a subtitle and a title view, all fixed at
 * construction. The NGAEntity field stays mutable and is meant to be set through the abstract
 * setEntity. Zero observable fields are registered.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldedor.egov.data.model.NGAEntity;
import com.google.android.material.card.MaterialCardView;

public abstract class NgaItemBindingBase extends ViewDataBinding {
    public NGAEntity entity;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final MaterialCardView cardView;

    public NgaItemBindingBase(Object _bindingComponent, View _root
        , ImageView iconView
        , TextView subtitleView
        , TextView titleView
        , MaterialCardView cardView
    ) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.cardView = cardView;
    }

    

    public abstract void setEntity(NGAEntity entity);
}
