/*
 * Sets up dependency injection for a dialog fragment on attach and gives it a wrapped context.
 * Both onAttach overloads call setupComponent. That method asks Hilt's FragmentComponentManager
 * for a context wrapper around hostContext once, then calls the entry point's inject method.
 * inject() makes the same call, and the injected flag ensures it happens once. getContext returns
 * null before the first attach.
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

import digitalid.DigitalIdBarcodeEntryPoint;

public abstract class Hilt_DigitalIdBarcodeDialogFragment extends BaseDialogFragment {
  public FragmentContextWrapper componentManager;

  /**
   * Set before injecting in setupComponent and inject(), so only the first of those paths reaches
   * the entry point.
   */
  public boolean injected = false;

  // Wraps the host context once and injects the fragment if that has not happened yet.
  private void setupComponent() {
    if (this.componentManager == null) {
      // createContextWrapper is declared to return a Context, so this cast relies on it producing
      // Hilt's FragmentContextWrapper.
      this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(this.hostContext, this);
      if (!injected) {
        injected = true;
        // This cast throws ClassCastException if the concrete class is not
        // DigitalIdBarcodeDialogFragment.
        DigitalIdBarcodeDialogFragment fragment = (DigitalIdBarcodeDialogFragment) this;
        ((DigitalIdBarcodeEntryPoint) hostComponent())
          .injectBarcode();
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
    // A new Hilt wrapper around the superclass inflater on every call, so dialog views inflate
    // with this fragment's context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      DigitalIdBarcodeDialogFragment fragment = (DigitalIdBarcodeDialogFragment) this;
      ((DigitalIdBarcodeEntryPoint) hostComponent())
        .injectBarcode();
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrappedRoot = this.componentManager;
    // This runs before setupComponent. A repeat attach whose stored wrapper belongs to another
    // activity fails, and the same activity passes, leaving the wrapper unchanged.
    dagger.hilt.internal.Preconditions.checkState(wrappedRoot == null || FragmentComponentManager.findActivity(wrappedRoot) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupComponent();
  }

  @Override
  public final Context getContext() {
    return componentManager;
  }
}
