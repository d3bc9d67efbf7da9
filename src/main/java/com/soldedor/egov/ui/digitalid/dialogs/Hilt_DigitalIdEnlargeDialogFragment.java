/*
 * Gives a dialog fragment injection on attach and a wrapped context afterwards. The Context and
 * Activity forms of onAttach both reach setupComponent. It builds a wrapper around hostContext
 * through Hilt's FragmentComponentManager while componentManager is null, then calls the entry
 * point's inject method. The injected flag, also used by inject(), stops the call from repeating.
 * getContext is null before attach.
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

import digitalid.DigitalIdEnlargeEntryPoint;

public abstract class Hilt_DigitalIdEnlargeDialogFragment extends BaseDialogFragment {
  public FragmentContextWrapper componentManager;

  /**
   * Becomes true before the entry point is called in either path, so a second injection attempt is
   * skipped.
   */
  public boolean injected = false;

  // Wraps the host context once and injects the fragment if that has not happened yet.
  private void setupComponent() {
    if (this.componentManager == null) {
      // createContextWrapper has a Context return type, so this cast depends on it returning
      // Hilt's FragmentContextWrapper.
      this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(this.hostContext, this);
      if (!injected) {
        injected = true;
        // The cast throws ClassCastException unless the concrete subclass is
        // DigitalIdEnlargeDialogFragment.
        DigitalIdEnlargeDialogFragment fragment = (DigitalIdEnlargeDialogFragment) this;
        ((DigitalIdEnlargeEntryPoint) hostComponent())
          .injectEnlarge();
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
    // Each call wraps the superclass inflater in a fresh Hilt wrapper, so dialog views get this
    // fragment's context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      DigitalIdEnlargeDialogFragment fragment = (DigitalIdEnlargeDialogFragment) this;
      ((DigitalIdEnlargeEntryPoint) hostComponent())
        .injectEnlarge();
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrappedRoot = this.componentManager;
    // Checked ahead of setupComponent: a later attach to a different activity fails. The same
    // activity passes, and the existing wrapper stays.
    dagger.hilt.internal.Preconditions.checkState(wrappedRoot == null || FragmentComponentManager.findActivity(wrappedRoot) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupComponent();
  }

  @Override
  public final Context getContext() {
    return componentManager;
  }
}
