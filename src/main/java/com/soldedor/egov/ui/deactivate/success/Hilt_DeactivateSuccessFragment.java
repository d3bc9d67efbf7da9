/*
 * Injects a fragment during attach and substitutes a wrapped context for the host. The two
 * onAttach overloads share setupComponent. It creates the wrapper from hostContext only while
 * componentManager is null, then runs the entry point's inject method. inject() runs the same
 * call, and the injected flag keeps it to a single execution. getContext is null until the first
 * attach.
 */
package com.soldedor.egov.ui.deactivate.success;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import injection.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import success.DeactivateSuccessEntryPoint;

public abstract class Hilt_DeactivateSuccessFragment extends BaseFragment {
  public FragmentContextWrapper componentManager;

  /**
   * The shared guard: it becomes true before the entry point is called, so the call never repeats
   * for this instance.
   */
  public boolean injected = false;

  // Wraps the host context once and injects the fragment if that has not happened yet.
  private void setupComponent() {
    if (this.componentManager == null) {
      this.componentManager = new FragmentContextWrapper(this.hostContext, this);
      if (!injected) {
        injected = true;
        // The cast throws ClassCastException unless the concrete subclass is
        // DeactivateSuccessFragment.
        DeactivateSuccessFragment fragment = (DeactivateSuccessFragment) this;
        ((DeactivateSuccessEntryPoint) hostComponent())
          .injectSuccess();
      }
    }
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      DeactivateSuccessFragment fragment = (DeactivateSuccessFragment) this;
      ((DeactivateSuccessEntryPoint) hostComponent())
        .injectSuccess();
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
    // A new wrapper each call around the inflater from the superclass, so inflated views get this
    // fragment's context.
    return LayoutInflater.from(new FragmentContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrappedRoot = this.componentManager;
    // Checked before setupComponent so that a repeat attach to another activity is rejected. With
    // the same activity, setupComponent finds the wrapper already set and does nothing.
    dagger.hilt.internal.Preconditions.checkState(wrappedRoot == null || FragmentComponentManager.findActivity(wrappedRoot) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupComponent();
  }

  @Override
  public final Context getContext() {
    return componentManager;
  }
}
