/*
 * Gives this fragment a Hilt-aware context and injects it once through
 * ProfileEditAddressSuccessEntryPoint. The first call to injectIfNeeded, from either onAttach
 * overload, stores a FragmentContextWrapper built on baseContext. It then performs injection
 * unless inject did so earlier. Later calls find the wrapper in place and return at once.
 */
package com.soldedor.egov.ui.profile.edit.address.success;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import editaddresssuccess.ProfileEditAddressSuccessEntryPoint;

public abstract class Hilt_ProfileEditAddressSuccessFragment extends BaseFragment {
  /**
   * Exposed through getContext, so an attach callback must set it before any code reads the
   * context.
   */
  public FragmentContextWrapper componentContext;

  public boolean injected = false;

  /**
   * Does nothing if injection already happened, whether here or during attach.
   */
  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ProfileEditAddressSuccessEntryPoint entryPoint = (ProfileEditAddressSuccessEntryPoint) this.generatedComponent();
      ProfileEditAddressSuccessFragment fragment = (ProfileEditAddressSuccessFragment) this;
      entryPoint.injectProfileEditAddressSuccessFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  private void injectIfNeeded() {
    // If both overloads run for one attach, only the first of them wraps and injects.
    if (componentContext == null) {
      Context baseContext = this.baseContext;
      this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
      if (!injected) {
        injected = true;
        ProfileEditAddressSuccessEntryPoint entryPoint = (ProfileEditAddressSuccessEntryPoint) this.generatedComponent();
        ProfileEditAddressSuccessFragment fragment = (ProfileEditAddressSuccessFragment) this;
        entryPoint.injectProfileEditAddressSuccessFragment();
      }
    }
  }

  /**
   * Each call builds a fresh wrapper around the base inflater's context rather than reusing
   * componentContext.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  @Override
  public final Context getContext() {
    return componentContext;
  }

  /**
   * super runs before the check, and injection runs only after the check passes.
   */
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment would be re-attached to a different activity than its wrapped context.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
  }
}
