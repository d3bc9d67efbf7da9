/*
 * Loads a promo image into the card. The two-slot view array supplies the image and the card.
 * executeBindings reads the URL from mPromo and passes it to ImageBindingAdapter.loadImage. Bit
 * 0x2 is the full-rebind bit, set by the constructor and invalidateAll.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soldedor.egov.data.model.PromoEntity;

import egov.app.R;
import imaging.ImageBindingAdapter;

public final class PromoCardBindingImpl extends PromoCardBinding  {

  public PromoCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // With a null id map, both views come from the array: the card from slot 0 and the image from
    // slot 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }
  private PromoCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[1]
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        );
    this.image.setTag(null);
    this.card.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Leaves only 0x2 pending in place of the all-ones field value, so hasPendingBindings is
        // true until the first bind.
        this.mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0x0L;
    }
    java.lang.String imageUrl = null;
    PromoEntity promo = (PromoEntity) (Object) mPromo;
    // The mask 0x3 covers bit 0x2, so the first bind and each invalidateAll reload the image. When
    // mPromo is null, the URL passed is null.
    long changedFlags = dirtyFlags & 0x3L;
    if (changedFlags != 0) {

        if (promo != null) {
            // read promo.imageUrl
            imageUrl = promo.getImageUrl();
        }
    }
    if (changedFlags != 0) {
        ImageBindingAdapter.loadImage(this.image, imageUrl, false);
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

  public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
