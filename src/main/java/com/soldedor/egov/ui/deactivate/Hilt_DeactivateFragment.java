/*
 * Gives a fragment its injection setup on attach and a wrapped context afterwards. Both onAttach
 * methods feed setupComponent, which builds the wrapper from hostContext only while
 * componentManager is null. It then triggers the entry point's inject call, which inject() can
 * also trigger. The injected flag keeps the two from both running it. getContext yields null
 * before attach.
 */
package com.soldedor.egov.ui.deactivate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import injection.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import deactivate.DeactivateEntryPoint;

public abstract class Hilt_DeactivateFragment extends BaseFragment {
  public FragmentContextWrapper componentManager;

  /**
   * Flipped to true just before injecting, so whichever of setupComponent or inject() runs second
   * skips the entry point.
   */
  public boolean injected = false;

  // Wraps the host context once and injects the fragment if that has not happened yet.
  private void setupComponent() {
    if (this.componentManager == null) {
      this.componentManager = new FragmentContextWrapper(this.hostContext, this);
      if (!injected) {
        injected = true;
        // Throws ClassCastException when the concrete subclass is not DeactivateFragment.
        DeactivateFragment fragment = (DeactivateFragment) this;
        ((DeactivateEntryPoint) hostComponent()).injectDeactivate();
      }
    }
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      DeactivateFragment fragment = (DeactivateFragment) this;
      ((DeactivateEntryPoint) hostComponent()).injectDeactivate();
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
    // Builds a new wrapper per call around the inflater from the superclass, so inflation uses
    // this fragment's context.
    return LayoutInflater.from(new FragmentContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrappedRoot = this.componentManager;
    // This is evaluated before setupComponent. A second attach to a different activity is
    // rejected, and the same activity passes because setupComponent keeps the existing wrapper.
    dagger.hilt.internal.Preconditions.checkState(wrappedRoot == null || FragmentComponentManager.findActivity(wrappedRoot) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupComponent();
  }

  @Override
  public final Context getContext() {
    return componentManager;
  }
}
