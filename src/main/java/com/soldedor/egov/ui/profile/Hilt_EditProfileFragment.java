/*
 * Wraps this fragment's context for Hilt and injects its members a single time through
 * EditProfileEntryPoint. injectIfNeeded is reached from both onAttach overloads. It creates the
 * FragmentContextWrapper from baseContext, then injects unless inject already did. The shared
 * fields keep repeat attaches harmless, and the wrapper backs both getContext and the inflater.
 */
package com.soldedor.egov.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import editprofile.EditProfileEntryPoint;

public abstract class Hilt_EditProfileFragment extends BaseFragment {
  /**
   * Written once, on the first attach, and never cleared here; the check in onAttach(Activity)
   * reads the first activity from it.
   */
  public FragmentContextWrapper componentContext;

  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      EditProfileEntryPoint entryPoint = (EditProfileEntryPoint) this.generatedComponent();
      EditProfileFragment fragment = (EditProfileFragment) this;
      entryPoint.injectEditProfileFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  private void injectIfNeeded() {
    // The null test, not the injected flag, decides whether the wrapper is built. So if inject
    // runs early, wrapping is still left to the first attach.
    if (componentContext == null) {
      Context baseContext = this.baseContext;
      this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
      if (!injected) {
        injected = true;
        EditProfileEntryPoint entryPoint = (EditProfileEntryPoint) this.generatedComponent();
        EditProfileFragment fragment = (EditProfileFragment) this;
        entryPoint.injectEditProfileFragment();
      }
    }
  }

  /**
   * Replaces the base inflater's context with one wrapped for this fragment, so inflated views see
   * the wrapper.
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

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment would be re-attached to a different activity than its wrapped context.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
  }
}
