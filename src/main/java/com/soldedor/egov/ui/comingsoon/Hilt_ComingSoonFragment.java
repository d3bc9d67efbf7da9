/*
 * Hooks a fragment into dependency injection when it attaches, and hands out a wrapped context in
 * place of the raw host. Both onAttach overloads call setupComponent, which wraps hostContext once
 * and then calls the entry point's inject method. That call is guarded by the injected flag, which
 * it shares with inject(). getContext returns null until the first attach has run.
 */
package com.soldedor.egov.ui.comingsoon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import injection.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import actions.ComingSoonEntryPoint;

public abstract class Hilt_ComingSoonFragment extends BaseFragment {
  public FragmentContextWrapper componentManager;

  /**
   * A shared guard, so the entry point's inject call happens at most once per instance, whichever
   * path reaches it first.
   */
  public boolean injected = false;

  // Wraps the host context once and injects the fragment if that has not happened yet.
  private void setupComponent() {
    if (this.componentManager == null) {
      this.componentManager = new FragmentContextWrapper(this.hostContext, this);
      if (!injected) {
        injected = true;
        // The cast fails with ClassCastException unless the concrete class is ComingSoonFragment.
        ComingSoonFragment fragment = (ComingSoonFragment) this;
        ((ComingSoonEntryPoint) hostComponent()).injectComingSoon();
      }
    }
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ComingSoonFragment fragment = (ComingSoonFragment) this;
      ((ComingSoonEntryPoint) hostComponent()).injectComingSoon();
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
    // Each call builds a fresh wrapper, so views inflated through it get a context bound to this
    // fragment.
    return LayoutInflater.from(new FragmentContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrappedRoot = this.componentManager;
    // Checked before setupComponent runs. A repeat attach to a different activity fails here,
    // while the same activity passes and setupComponent then does nothing.
    Preconditions.checkState(wrappedRoot == null || FragmentComponentManager.findActivity(wrappedRoot) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupComponent();
  }

  @Override
  public final Context getContext() {
    return componentManager;
  }
}
