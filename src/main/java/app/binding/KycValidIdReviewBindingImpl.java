/*
 * Drives an ID-photo upload screen from a view model's upload progress. executeBindings reads the
 * view model's uploadProgress LiveData and registers it as observed field 0. It turns the integer
 * value into the visibility and enabled state of the submit button and the status text, and into
 * the progress bar's value and visibility. Later changes to that LiveData come back through
 * onFieldChange, which sets dirty bit 1 and schedules another pass. Taps on the ID image and the
 * status text post one-shot events on the view model's reset and close LiveData.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LiveData;

import com.soldedor.egov.data.model.Event;
import com.soldedor.egov.ui.kyc.id.review.KycValidIDReviewViewModel;

import egov.app.R;

import kotlin.Unit;

import ue.ClickCallback;

public final class KycValidIdReviewBindingImpl extends KycIdReviewBaseBinding implements ClickCallback.ClickListener {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final ProgressBar progressBar;
    public final ClickCallback callback1;
    public final ClickCallback callback2;
    /**
     * Bit 1: uploadProgress changed; bit 2: a view model was set; bit 4: listeners need attaching.
     * Any of the three makes executeBindings recompute the progress-driven state.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.space0, 5);
        viewIds.put(R.id.previewPhoto, 6);
        viewIds.put(R.id.textView71, 7);
        viewIds.put(R.id.textView72, 8);
        viewIds.put(R.id.space1, 9);
        viewIds.put(R.id.cardView, 10);
    }

    public KycValidIdReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots: 0 to 4 come from tagged views (root ScrollView, ID image, submit button,
        // status text, progress bar) and 5 to 10 from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds));
    }

    private KycValidIdReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (AppCompatButton) bindings[2],
                (ImageView) bindings[6], (TextView) bindings[3]);
        ImageView idImg = (ImageView) bindings[1];
        CardView cardView = (CardView) bindings[10];
        AppCompatButton btnSubmit = (AppCompatButton) bindings[2];
        ImageView previewPhoto = (ImageView) bindings[6];
        TextView statusText = (TextView) bindings[3];
        Space space0 = (Space) bindings[5];
        Space space1 = (Space) bindings[9];
        TextView textView71 = (TextView) bindings[7];
        TextView textView72 = (TextView) bindings[8];
        idImg.setTag(null);
        btnSubmit.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        progressBar = (ProgressBar) bindings[4];
        progressBar.setTag(null);
        statusText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Numbers 1 and 2 are the sourceId values onClick switches on; executeBindings gives
        // callback1 to idImage and callback2 to statusText.
        callback2 = new ClickCallback(this, 2);
        callback1 = new ClickCallback(this, 1);
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(KycValidIDReviewViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 lies inside the mask 7 that executeBindings tests, so a new view model makes
            // the LiveData be read and registered again.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int fieldChangeFlags) {
        // Field 0 is the uploadProgress LiveData that this class registers in executeBindings, the
        // only field it registers.
        switch (fieldId) {
            case 0:
                return onChangeViewModelUploadProgress((androidx.lifecycle.MutableLiveData) object, fieldChangeFlags);
        }
        return false;
    }

    private boolean onChangeViewModelUploadProgress(androidx.lifecycle.MutableLiveData viewModelUploadProgress, int fieldChangeFlags) {
        // LiveData changes arrive with flag 0; setting bit 1 and returning true makes the base
        // class request a rebind.
        if (fieldChangeFlags == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dataFlags;
        synchronized (this) {
            dataFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        KycValidIDReviewViewModel viewModel = this.mViewModel;
        // Masking with 7 keeps bits 1, 2 and 4, so the first pass, a new view model and a progress
        // change all lead to the same recomputation.
        long viewModelChangedFlags = dataFlags & 7L;
        boolean viewModelUploadProgressNotStarted = false;
        int viewModelUploadProgressInt0;
        int viewModelUploadProgressBooleanViewInvisibleViewVisible;
        int viewModelUploadProgressBooleanViewVisibleViewGone;

        if (viewModelChangedFlags != 0L) {
            LiveData viewModelUploadProgress;
            if (viewModel != null) {
                viewModelUploadProgress = viewModel.getUploadProgress();
            } else {
                viewModelUploadProgress = null;
            }
            // Registering on every pass makes field 0 follow the current view model's LiveData,
            // and passing null drops the earlier observation. Updates are only delivered once a
            // lifecycle owner has been set on the binding.
            updateLiveDataRegistration(0, viewModelUploadProgress);

            // A null view model, a null LiveData and a null value all unbox to 0.
            viewModelUploadProgressInt0 = ViewDataBinding.safeUnbox(viewModelUploadProgress != null ? (Integer) viewModelUploadProgress.getValue() : null);
            // Example: a value of 40 gives true, so the bar shows 40; a value of 0 or below gives
            // false, leaving the submit button and status text VISIBLE and enabled and the bar
            // GONE.
            boolean viewModelUploadProgressBoolean = ViewDataBinding.safeUnbox(viewModelUploadProgressInt0 > 0);
            if (viewModelChangedFlags != 0L) {
                if (viewModelUploadProgressBoolean) {
                    dataFlags |= 16L;
                    dataFlags |= 64L;
                    dataFlags |= 256L;
                } else {
                    dataFlags |= 8L;
                    dataFlags |= 32L;
                    dataFlags |= 128L;
                }
            }
            // While an upload runs, the button and status text are hidden and disabled and the progress bar shows
            viewModelUploadProgressBooleanViewInvisibleViewVisible = viewModelUploadProgressBoolean ? View.INVISIBLE : View.VISIBLE;
            viewModelUploadProgressBooleanViewVisibleViewGone = viewModelUploadProgressBoolean ? View.VISIBLE : View.GONE;
            viewModelUploadProgressNotStarted = !viewModelUploadProgressBoolean;
        } else {
            // Only reached when none of bits 1, 2 and 4 is set, and then the block that would
            // apply these values is skipped as well.
            viewModelUploadProgressInt0 = 0;
            viewModelUploadProgressBooleanViewInvisibleViewVisible = View.VISIBLE;
            viewModelUploadProgressBooleanViewVisibleViewGone = View.VISIBLE;
        }

        // Listeners are attached on the first pass and after invalidateAll, both of which set bit
        // 4.
        if ((dataFlags & 4L) != 0L) {
            this.idImage.setOnClickListener(this.callback1);
            this.statusText.setOnClickListener(this.callback2);
        }

        if ((dataFlags & 7L) != 0L) {
            this.submitButton.setEnabled(viewModelUploadProgressNotStarted);
            this.submitButton.setVisibility(viewModelUploadProgressBooleanViewInvisibleViewVisible);
            this.progressBar.setProgress(viewModelUploadProgressInt0);
            this.progressBar.setVisibility(viewModelUploadProgressBooleanViewVisibleViewGone);
            this.statusText.setEnabled(viewModelUploadProgressNotStarted);
            this.statusText.setVisibility(viewModelUploadProgressBooleanViewInvisibleViewVisible);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        switch (sourceId) {
            case 1: {
                // The view model is read at tap time, so a tap with no view model does nothing;
                // each tap posts a fresh Event wrapping Unit, so repeated taps arrive as separate
                // events.
                KycValidIDReviewViewModel viewModel = this.mViewModel;

                boolean flag = viewModel != null;
                if (flag) {
                    viewModel.getResetEvent().setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            }

            case 2: {
                KycValidIDReviewViewModel viewModel = this.mViewModel;

                boolean flag = viewModel != null;
                if (flag) {
                    viewModel.getCloseEvent().setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 lies inside mask 7, so invalidation both reattaches listeners and
                // recomputes the progress state.
                dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the viewModel variable id; any other id is reported back as not set.
        if (16 == variableId) {
            setViewModel((KycValidIDReviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
