/*
 * Attaches a Hilt context wrapper to this fragment and runs its member injection once through
 * MineriaSuccessEntryPoint. Either attach callback builds the wrapper from the base class's
 * baseContext and then injects. The componentContext and injected fields make any later pass do
 * nothing. getContext and the layout inflater both hand out the wrapped context.
 */
package com.soldedor.egov.ui.mineria.id.success;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import philsyssuccess.MineriaSuccessEntryPoint;

public abstract class Hilt_MineriaSuccessFragment extends BaseFragment {
  public FragmentContextWrapper componentContext;

  /**
   * Set before the entry-point call, so injection happens at most once per instance even when both
   * inject and an attach callback run.
   */
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      MineriaSuccessEntryPoint entryPoint = (MineriaSuccessEntryPoint) this.generatedComponent();
      MineriaSuccessFragment fragment = (MineriaSuccessFragment) this;
      entryPoint.injectMineriaSuccessFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  private void injectIfNeeded() {
    // A second attach callback finds the wrapper already built and skips both wrapping and
    // injection.
    if (componentContext == null) {
      Context baseContext = this.baseContext;
      this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
      if (!injected) {
        injected = true;
        MineriaSuccessEntryPoint entryPoint = (MineriaSuccessEntryPoint) this.generatedComponent();
        MineriaSuccessFragment fragment = (MineriaSuccessFragment) this;
        entryPoint.injectMineriaSuccessFragment();
      }
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  /**
   * Null until the first onAttach has run.
   */
  @Override
  public final Context getContext() {
    return componentContext;
  }

  @Override
  public final void onAttach(Activity activity) {
    // Calls super first. The check then passes on a first attach, because componentContext is
    // still null.
    super.onAttach(activity);
    // A retained fragment would be re-attached to a different activity than its wrapped context.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
  }
}
