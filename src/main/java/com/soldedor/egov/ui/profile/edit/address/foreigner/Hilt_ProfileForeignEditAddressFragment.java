/*
 * Provides the Hilt plumbing for this fragment: a context wrapper made on first attach and a
 * one-time injection call on ProfileForeignEditAddressEntryPoint. Both onAttach overloads lead
 * into injectIfNeeded, where a null componentContext marks the first pass. After that, getContext
 * returns the wrapper, and onGetLayoutInflater wraps the base inflater's context the same way.
 */
package com.soldedor.egov.ui.profile.edit.address.foreigner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import foreigneditaddress.ProfileForeignEditAddressEntryPoint;

public abstract class Hilt_ProfileForeignEditAddressFragment extends BaseFragment {
  /**
   * Null before attach; once set, later attaches reuse it.
   */
  public FragmentContextWrapper componentContext;

  /**
   * Guards the entry-point call in both inject and injectIfNeeded, whichever runs first.
   */
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ProfileForeignEditAddressEntryPoint entryPoint = (ProfileForeignEditAddressEntryPoint) this.generatedComponent();
      ProfileForeignEditAddressFragment fragment = (ProfileForeignEditAddressFragment) this;
      entryPoint.injectProfileForeignEditAddressFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  private void injectIfNeeded() {
    if (componentContext == null) {
      Context baseContext = this.baseContext;
      // Built before injection, so getContext already returns the wrapper while members are being
      // injected.
      this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
      if (!injected) {
        injected = true;
        ProfileForeignEditAddressEntryPoint entryPoint = (ProfileForeignEditAddressEntryPoint) this.generatedComponent();
        ProfileForeignEditAddressFragment fragment = (ProfileForeignEditAddressFragment) this;
        entryPoint.injectProfileForeignEditAddressFragment();
      }
    }
  }

  /**
   * Starts from the inflater the base class supplies and returns a new one over a fragment-wrapped
   * context.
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
   * When componentContext is already set, the activity passed here must be the one found from it;
   * otherwise the check fails.
   */
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment would be re-attached to a different activity than its wrapped context.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
  }
}
