/*
 * Holds this fragment's Hilt context wrapper and makes a single injection call on
 * ProfileEditMobileEntryPoint. Attachment drives the work: injectIfNeeded creates the wrapper from
 * baseContext on the first pass and injects if the flag is still false. getContext returns the
 * wrapper, while onGetLayoutInflater wraps the base inflater's context separately.
 */
package com.soldedor.egov.ui.profile.edit.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import editmobile.ProfileEditMobileEntryPoint;

public abstract class Hilt_ProfileEditMobileFragment extends BaseFragment {
  public FragmentContextWrapper componentContext;

  /**
   * One flag covers both injection paths; it is set to true before the entry point is called.
   */
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ProfileEditMobileEntryPoint entryPoint = (ProfileEditMobileEntryPoint) this.generatedComponent();
      ProfileEditMobileFragment fragment = (ProfileEditMobileFragment) this;
      entryPoint.injectProfileEditMobileFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  /**
   * Reached from both onAttach overloads; it does nothing once componentContext is non-null.
   */
  private void injectIfNeeded() {
    if (componentContext == null) {
      Context baseContext = this.baseContext;
      // Uses baseContext from the base class, not the argument given to onAttach.
      this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
      if (!injected) {
        injected = true;
        ProfileEditMobileEntryPoint entryPoint = (ProfileEditMobileEntryPoint) this.generatedComponent();
        ProfileEditMobileFragment fragment = (ProfileEditMobileFragment) this;
        entryPoint.injectProfileEditMobileFragment();
      }
    }
  }

  /**
   * Views inflated through the result see a context wrapped for this fragment.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  /**
   * Before any attach this returns null.
   */
  @Override
  public final Context getContext() {
    return componentContext;
  }

  /**
   * A first attach passes the check because componentContext is still null.
   */
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment would be re-attached to a different activity than its wrapped context.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
  }
}
