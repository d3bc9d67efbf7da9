package com.soldedor.egov.util.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.soldedor.egov.AppComponent;
import com.soldedor.egov.DictApplication;

/**
 * Generated-form Hilt base of BaseBottomSheetDialogFragment: it keeps the host context for the screens' own
 * Hilt_ bases and hands them the app component and its view model factory.
 */
public abstract class Hilt_BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
  public Context hostContext;

  public Context baseContext;

  @Override
  public void onAttach(@NonNull Context context) {
    hostContext = context;
    baseContext = context;
    super.onAttach(context);
  }

  public Object hostComponent() {
    return DictApplication.generatedComponent();
  }

  public Object generatedComponent() {
    return DictApplication.generatedComponent();
  }

  public void inject() {
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return AppComponent.INSTANCE.getViewModelFactory();
  }
}
