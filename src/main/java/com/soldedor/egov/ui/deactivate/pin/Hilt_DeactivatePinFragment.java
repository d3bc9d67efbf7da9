/*
 * Wires a fragment into dependency injection at attach time and exposes a wrapped context. Both
 * onAttach overloads go through setupComponent. It wraps hostContext once and calls the entry
 * point's inject method, unless inject() already did so. The injected flag records that the call
 * has happened. getContext returns componentManager, which is null before attach.
 */
package com.soldedor.egov.ui.deactivate.pin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import injection.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import pin.DeactivatePinEntryPoint;

public abstract class Hilt_DeactivatePinFragment extends BaseFragment {
  public FragmentContextWrapper componentManager;

  /**
   * Set before injection in both paths, so the entry point's inject runs at most once for this
   * instance.
   */
  public boolean injected = false;

  // Wraps the host context once and injects the fragment if that has not happened yet.
  private void setupComponent() {
    if (this.componentManager == null) {
      this.componentManager = new FragmentContextWrapper(this.hostContext, this);
      if (!injected) {
        injected = true;
        // The cast throws ClassCastException if the concrete subclass is not
        // DeactivatePinFragment.
        DeactivatePinFragment fragment = (DeactivatePinFragment) this;
        ((DeactivatePinEntryPoint) hostComponent()).injectPin();
      }
    }
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      DeactivatePinFragment fragment = (DeactivatePinFragment) this;
      ((DeactivatePinEntryPoint) hostComponent()).injectPin();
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
    // Builds a new wrapper on every call, so views inflated here see this fragment's context.
    return LayoutInflater.from(new FragmentContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrappedRoot = this.componentManager;
    // This check comes before setupComponent. If a wrapper exists and resolves to a different
    // activity, the check fails, while a repeat attach with the same activity passes and changes
    // nothing.
    dagger.hilt.internal.Preconditions.checkState(wrappedRoot == null || FragmentComponentManager.findActivity(wrappedRoot) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupComponent();
  }

  @Override
  public final Context getContext() {
    return componentManager;
  }
}
