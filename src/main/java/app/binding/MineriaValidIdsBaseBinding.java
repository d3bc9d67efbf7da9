/*
 * Abstract data binding for the Mineria valid-IDs layout. It holds the back button, the next
 * button, the ID entry dropdown field and its input layout, plus the MineriaValidIdsViewModel that
 * subclasses set. inflate builds it from fragment_mineria_valid_ids with no parent through
 * DataBindingUtil's default component.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.soldedor.egov.ui.mineria.id.MineriaValidIdsViewModel;

public abstract class MineriaValidIdsBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AutoCompleteTextView idEditText;

  @NonNull
  public final TextInputLayout idTypeLayout;

  /**
   * Null until a subclass's setViewModel stores one.
   */
  @Bindable
  protected MineriaValidIdsViewModel mViewModel;

  protected MineriaValidIdsBaseBinding(Object _bindingComponent, View _root, ImageView backBtn,
      AppCompatButton nextButton, AutoCompleteTextView idEditText, TextInputLayout idTypeLayout) {
    // Three local field slots, fixed rather than passed in; ViewDataBinding sizes its
    // observable-listener array from this count.
    super(_bindingComponent, _root, 3);
    this.backBtn = backBtn;
    this.nextButton = nextButton;
    this.idEditText = idEditText;
    this.idTypeLayout = idTypeLayout;
  }

  public abstract void setViewModel(@Nullable MineriaValidIdsViewModel viewModel);

  @Nullable
  public MineriaValidIdsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MineriaValidIdsBaseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return ViewDataBinding.<MineriaValidIdsBaseBinding>inflateInternal(inflater, egov.app.R.layout.fragment_mineria_valid_ids, null, false,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
