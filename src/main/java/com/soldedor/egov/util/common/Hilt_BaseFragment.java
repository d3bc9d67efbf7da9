package com.soldedor.egov.util.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;

import com.soldedor.egov.AppComponent;
import com.soldedor.egov.DictApplication;

/**
 * Generated-form Hilt base of BaseFragment: it keeps the host context for the screens' own
 * Hilt_ bases and hands them the app component and its view model factory.
 */
public abstract class Hilt_BaseFragment extends Fragment {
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
