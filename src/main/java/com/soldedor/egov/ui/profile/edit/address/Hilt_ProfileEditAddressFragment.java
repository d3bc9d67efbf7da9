/*
 * Sets up Hilt for this fragment: the first attach wraps baseContext in a FragmentContextWrapper,
 * and injection goes through ProfileEditAddressEntryPoint at most once. inject and injectIfNeeded
 * share the injected flag. componentContext both stops rewrapping and serves getContext.
 * Re-attaching to a different activity fails a precondition.
 */
package com.soldedor.egov.ui.profile.edit.address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import editaddress.ProfileEditAddressEntryPoint;

public abstract class Hilt_ProfileEditAddressFragment extends BaseFragment {
  public FragmentContextWrapper componentContext;

  /**
   * Flipped to true ahead of the injection call, so if that call throws, neither path tries again.
   */
  public boolean injected = false;

  /**
   * Callable before attach. It injects without creating the wrapper, which the next attach still
   * builds.
   */
  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ProfileEditAddressEntryPoint entryPoint = (ProfileEditAddressEntryPoint) this.generatedComponent();
      ProfileEditAddressFragment fragment = (ProfileEditAddressFragment) this;
      entryPoint.injectProfileEditAddressFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  private void injectIfNeeded() {
    if (componentContext == null) {
      // Wrapped from the base class's field rather than from the context passed to onAttach.
      Context baseContext = this.baseContext;
      this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
      if (!injected) {
        injected = true;
        ProfileEditAddressEntryPoint entryPoint = (ProfileEditAddressEntryPoint) this.generatedComponent();
        ProfileEditAddressFragment fragment = (ProfileEditAddressFragment) this;
        entryPoint.injectProfileEditAddressFragment();
      }
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  /**
   * Returns null until an attach callback has run.
   */
  @Override
  public final Context getContext() {
    return componentContext;
  }

  /**
   * The activity check compares against the activity found inside the existing wrapper, if there
   * is one.
   */
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment would be re-attached to a different activity than its wrapped context.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
  }
}
