/*
 * Injects a fragment on attach and replaces its context with a wrapper. The Context and Activity
 * forms of onAttach both call setupComponent. That method creates the wrapper from hostContext the
 * first time only, then calls the entry point's inject method. inject() performs the same call,
 * and the injected flag it shares with setupComponent keeps the call to a single run. getContext
 * stays null until attach.
 */
package com.soldedor.egov.ui.deactivate.emailotp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import injection.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import emailotp.DeactivateEmailOtpEntryPoint;

public abstract class Hilt_DeactivateEmailOtpFragment extends BaseFragment {
  public FragmentContextWrapper componentManager;

  /**
   * Guards the injection call across setupComponent and inject(): it is set before calling, so
   * later attempts do nothing.
   */
  public boolean injected = false;

  // Wraps the host context once and injects the fragment if that has not happened yet.
  private void setupComponent() {
    if (this.componentManager == null) {
      this.componentManager = new FragmentContextWrapper(this.hostContext, this);
      if (!injected) {
        injected = true;
        // Unless the concrete class is DeactivateEmailOtpFragment, this cast throws
        // ClassCastException.
        DeactivateEmailOtpFragment fragment = (DeactivateEmailOtpFragment) this;
        ((DeactivateEmailOtpEntryPoint) hostComponent()).injectEmailOtp();
      }
    }
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      DeactivateEmailOtpFragment fragment = (DeactivateEmailOtpFragment) this;
      ((DeactivateEmailOtpEntryPoint) hostComponent()).injectEmailOtp();
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    setupComponent();
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper around the superclass inflater on each call, so inflated views resolve this
    // fragment's context.
    return LayoutInflater.from(new FragmentContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrappedRoot = this.componentManager;
    // Runs before setupComponent so that a repeat attach to a different activity fails. With the
    // same activity, the wrapper already exists and setupComponent skips its body.
    dagger.hilt.internal.Preconditions.checkState(wrappedRoot == null || FragmentComponentManager.findActivity(wrappedRoot) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupComponent();
  }

  @Override
  public final Context getContext() {
    return componentManager;
  }
}
