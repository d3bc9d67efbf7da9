/*
 * Connects a fragment to dependency injection when attached and returns a wrapped context from
 * then on. Each onAttach overload calls setupComponent. That method makes the wrapper from
 * hostContext once and calls the entry point's inject method. inject() can make the same call, and
 * the shared injected flag ensures only one of the two paths does it. Before attach, getContext
 * gives null.
 */
package com.soldedor.egov.ui.deactivate.smsotp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import injection.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import app.deactivate.DeactivateOtpEntryPoint;

public abstract class Hilt_DeactivateOtpFragment extends BaseFragment {
  public FragmentContextWrapper componentManager;

  /**
   * Set ahead of the injection call in both methods, so a second path finds it true and skips
   * injecting.
   */
  public boolean injected = false;

  // Wraps the host context once and injects the fragment if that has not happened yet.
  private void setupComponent() {
    if (this.componentManager == null) {
      this.componentManager = new FragmentContextWrapper(this.hostContext, this);
      if (!injected) {
        injected = true;
        // This throws ClassCastException if the concrete class is not DeactivateOtpFragment.
        DeactivateOtpFragment fragment = (DeactivateOtpFragment) this;
        ((DeactivateOtpEntryPoint) hostComponent()).injectOtp();
      }
    }
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      DeactivateOtpFragment fragment = (DeactivateOtpFragment) this;
      ((DeactivateOtpEntryPoint) hostComponent()).injectOtp();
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
    // Wraps the superclass inflater afresh per call, so inflation resolves through a context bound
    // to this fragment.
    return LayoutInflater.from(new FragmentContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrappedRoot = this.componentManager;
    // Evaluated before setupComponent: a repeat attach to a different activity fails. Attaching
    // again to the same activity passes, and the existing wrapper is kept.
    dagger.hilt.internal.Preconditions.checkState(wrappedRoot == null || FragmentComponentManager.findActivity(wrappedRoot) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupComponent();
  }

  @Override
  public final Context getContext() {
    return componentManager;
  }
}
