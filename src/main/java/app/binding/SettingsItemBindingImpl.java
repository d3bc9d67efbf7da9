/*
 * Builds a settings row binding from a nine-slot view array. On each refresh it sends null to the
 * image adapter for both images and null text to the three text views. Construction and
 * invalidateAll set the dirty mask to 2. executeBindings copies and clears the mask under the
 * lock, then runs the reset when bit 1 or 2 is set. No variables are declared.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import egov.app.R;
import imaging.ImageBindingAdapter;

import java.util.Objects;

public final class SettingsItemBindingImpl extends SettingsItemBinding {

	/**
	 * Three ids fill slots 6 to 8. Slots 0 to 5, the root and the five bound views, come from
	 * binding tags.
	 */
	@NonNull
	public static final SparseIntArray VIEW_IDS;

	static {

		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.viewSeparatorLogout, 6);
		VIEW_IDS.put(R.id.imgNews, 7);
		VIEW_IDS.put(R.id.materialCardView4, 8);
	}

	public long mDirtyFlags;

	public SettingsItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {

		this(
				bindingComponent,
				rootView,
				ViewDataBinding.mapBindings(bindingComponent, rootView, 9, null, VIEW_IDS)
		);
	}

	private SettingsItemBindingImpl(
			@NonNull DataBindingComponent bindingComponent,
			@NonNull View rootView,
			@NonNull Object[] variableValues
	) {

		// Slot 0, the root, also becomes rootLayout.
		super(
				bindingComponent,
				rootView,
				(AppCompatImageView) variableValues[1],
				(ImageView) variableValues[2],
				(TextView) variableValues[3],
				(TextView) variableValues[4],
				(TextView) variableValues[5],
				(ConstraintLayout) variableValues[0]
		);

		// The included separator layout must have a FrameLayout root
		if (variableValues[6] != null) {

			// This runs only when slot 6 is filled. A root there that is not a FrameLayout makes
			// the cast below throw ClassCastException during construction.
			View rootView2 = (View) variableValues[6];
			Objects.requireNonNull(rootView2, "rootView");

			FrameLayout rootView3 = (FrameLayout) rootView2;
		}

		mDirtyFlags = -1;
		// Clears the tags on the views found by tag before the root is linked to this binding.
		iconView.setTag(null);
		newsImageView.setTag(null);
		titleText.setTag(null);
		subtitleText.setTag(null);
		valueText.setTag(null);
		rootLayout.setTag(null);
		rootView.setTag(R.id.dataBinding, this);

		synchronized (this) {

			// 2 makes the first pass clear every bound view.
			mDirtyFlags = 0x2L;
		}

		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		return false;
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {

			return mDirtyFlags != 0;
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;

		// The copy and clear share one lock, so a refresh requested mid-pass is kept for the next
		// pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		// Mask 3 covers bit 2, from construction or invalidateAll, and bit 1, which this class
		// never sets itself.
		if ((dirtyFlags & 3L) != 0) {

			// Each call passes a null source and false for the flag. ImageBindingAdapter decides
			// what the view then shows.
			ImageBindingAdapter.loadImage(iconView, null,
					false);
			ImageBindingAdapter.loadImage(newsImageView, null,
					false);
			TextViewBindingAdapter.setText(titleText, null);
			TextViewBindingAdapter.setText(subtitleText, null);
			TextViewBindingAdapter.setText(valueText, null);
		}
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
            // No variable exists, so any id is accepted and nothing is stored.
            return variableSet;
    }
}
