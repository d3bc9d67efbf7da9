/*
 * Attaches a dialog fragment to dependency injection and swaps its context for a Hilt wrapper.
 * Both onAttach overloads call setupComponent. That method gets a wrapper for hostContext from
 * FragmentComponentManager once, then invokes the entry point's inject method. inject() can make
 * that call too, and the shared injected flag keeps it to one run. getContext returns null until
 * the first attach.
 */
package com.soldedor.egov.ui.digitalid.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseDialogFragment;

import digitalid.DigitalIdQREntryPoint;

public abstract class Hilt_DigitalIdQRDialogFragment extends BaseDialogFragment {
  public FragmentContextWrapper componentManager;

  /**
   * Set before the entry point is called in both setupComponent and inject(), so injection happens
   * at most once.
   */
  public boolean injected = false;

  // Wraps the host context once and injects the fragment if that has not happened yet.
  private void setupComponent() {
    if (this.componentManager == null) {
      // createContextWrapper is typed to return Context, so this cast relies on it yielding Hilt's
      // FragmentContextWrapper.
      this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(this.hostContext, this);
      if (!injected) {
        injected = true;
        // This throws ClassCastException when the concrete class is not DigitalIdQRDialogFragment.
        DigitalIdQRDialogFragment fragment = (DigitalIdQRDialogFragment) this;
        ((DigitalIdQREntryPoint) hostComponent())
          .injectQr();
      }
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
    // Builds a new Hilt wrapper per call around the superclass inflater, so inflated dialog views
    // resolve this fragment's context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      DigitalIdQRDialogFragment fragment = (DigitalIdQRDialogFragment) this;
      ((DigitalIdQREntryPoint) hostComponent())
        .injectQr();
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrappedRoot = this.componentManager;
    // Runs before setupComponent so that a repeat attach to another activity fails. The same
    // activity passes, and setupComponent leaves the wrapper as it is.
    dagger.hilt.internal.Preconditions.checkState(wrappedRoot == null || FragmentComponentManager.findActivity(wrappedRoot) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupComponent();
  }

  @Override
  public final Context getContext() {
    return componentManager;
  }
}
