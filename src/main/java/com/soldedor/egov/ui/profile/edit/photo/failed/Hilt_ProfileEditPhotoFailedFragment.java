/*
 * Connects this fragment to Hilt: on first attach it wraps baseContext in a FragmentContextWrapper
 * and runs the injection method of ProfileEditPhotoFailedEntryPoint, at most once. A repeat attach
 * that passes the check does nothing, while attaching to another activity trips a precondition.
 * getContext returns the stored wrapper, and onGetLayoutInflater wraps the base inflater's context
 * as well.
 */
package com.soldedor.egov.ui.profile.edit.photo.failed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import editphotofailed.ProfileEditPhotoFailedEntryPoint;

public abstract class Hilt_ProfileEditPhotoFailedFragment extends BaseFragment {
  /**
   * Assigned here only in injectIfNeeded; it stays null if no attach callback runs.
   */
  public FragmentContextWrapper componentContext;

  /**
   * Set before the injection call, so if that call throws, injection is not attempted again.
   */
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ProfileEditPhotoFailedEntryPoint entryPoint = (ProfileEditPhotoFailedEntryPoint) this.generatedComponent();
      ProfileEditPhotoFailedFragment fragment = (ProfileEditPhotoFailedFragment) this;
      entryPoint.injectProfileEditPhotoFailedFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  private void injectIfNeeded() {
    // Both onAttach overloads reach this test; only the one that finds null wraps and injects.
    if (componentContext == null) {
      Context baseContext = this.baseContext;
      this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
      if (!injected) {
        injected = true;
        ProfileEditPhotoFailedEntryPoint entryPoint = (ProfileEditPhotoFailedEntryPoint) this.generatedComponent();
        ProfileEditPhotoFailedFragment fragment = (ProfileEditPhotoFailedFragment) this;
        entryPoint.injectProfileEditPhotoFailedFragment();
      }
    }
  }

  /**
   * The returned inflater carries a context wrapped for this fragment, not the base inflater's
   * own.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  @Override
  public final Context getContext() {
    return componentContext;
  }

  /**
   * Checked only after super.onAttach, and injection follows only if the check passes.
   */
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment would be re-attached to a different activity than its wrapped context.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
  }
}
