/*
 * Binds one news-category card by copying the category name from the entity field into the title
 * view on each binding pass. A pass reads and clears the dirty bits under a lock, so a bit set
 * during the pass is kept for the next one. The constructor and invalidateAll both arm bit 0x2,
 * which alone passes the 0x3 test, so each full invalidation refreshes the title.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.egov.data.model.NewsCategoriesEntity;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import egov.app.R;

public final class CategoryItemBinding extends CategoryItemBindingBase {
    
    public long mDirtyFlags = -1L;

    public CategoryItemBinding(DataBindingComponent bindingComponent, View view
    ) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private CategoryItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // mapBindings was asked for 2 slots with no id map, so the card in slot 0 and the title in
        // slot 1 are the only entries.
        super(bindingComponent, view, (TextView) bindings[1], (MaterialCardView) bindings[0]);

        ((TextView) this.titleView).setTag(null);
        ((MaterialCardView) this.cardView).setTag(null);
        // Stores this binding on the view under R.id.dataBinding so it can be found from that view
        // later.
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Replaces the all-bits -1 start value with only bit 0x2, so hasPendingBindings
            // reports work until the first pass refreshes the title.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        NewsCategoriesEntity entityName = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String entityNameText = null;
        entityName = (NewsCategoriesEntity) (Object) this.entity;
        // Example: dirtyFlags 0x2 gives 0x2 & 0x3 = 0x2, so the name is read; with a null entity
        // the text stays null and the title is still set, to null.
        if ((dirtyFlags & 0x3L) != 0 && entityName != null) {
            entityNameText = entityName.getName();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText((TextView) this.titleView, entityNameText);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
