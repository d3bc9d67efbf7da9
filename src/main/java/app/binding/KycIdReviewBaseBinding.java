/*
 * Holds the views of the valid-ID review layout and its review view model for a subclass that
 * supplies setViewModel(). inflate() builds that layout with the default binding component and
 * returns the matching binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.soldedor.egov.ui.kyc.id.review.KycValidIDReviewViewModel;

public abstract class KycIdReviewBaseBinding extends ViewDataBinding {

    public KycValidIDReviewViewModel mViewModel;

    public final ImageView idImage;

    public final AppCompatButton submitButton;

    public final ImageView selfieImage;

    public final TextView statusText;

    public abstract void setViewModel(KycValidIDReviewViewModel ViewModel);

    public KycIdReviewBaseBinding(Object _bindingComponent, View _root, ImageView idImage, AppCompatButton submitButton, ImageView selfieImage, TextView statusText) {
        // The third argument reserves one observed-field slot, so a subclass can watch one
        // LiveData through updateLiveDataRegistration().
        super(_bindingComponent, _root, 1);
        this.idImage = idImage;
        this.submitButton = submitButton;
        this.selfieImage = selfieImage;
        this.statusText = statusText;
    }

    public static final int layoutIndex = 0;

    public static KycIdReviewBaseBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToParent false returns a detached view tree, so the caller must
        // add the root to its own container.
        return ViewDataBinding.<KycIdReviewBaseBinding>inflateInternal(inflater, egov.app.R.layout.fragment_kyc_valid_id_review, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
