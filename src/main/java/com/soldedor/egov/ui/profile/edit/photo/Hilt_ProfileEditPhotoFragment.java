/*
 * Wraps this fragment's context through FragmentComponentManager and injects it once through
 * ProfileEditPhotoEntryPoint. componentContext records whether the first attach has happened, and
 * injected records whether injection has. inject and injectIfNeeded both check and set injected,
 * so whichever runs first does the work. getContext and the inflater expose the wrapped context.
 */
package com.soldedor.egov.ui.profile.edit.photo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import editphoto.ProfileEditPhotoEntryPoint;

public abstract class Hilt_ProfileEditPhotoFragment extends BaseFragment {
  /**
   * Set on the first attach and then left alone. findActivity on it supplies the activity that the
   * check compares against.
   */
  public FragmentContextWrapper componentContext;

  public boolean injected = false;

  /**
   * Leaves componentContext untouched, so a later attach still builds the wrapper but skips
   * injection.
   */
  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ProfileEditPhotoEntryPoint entryPoint = (ProfileEditPhotoEntryPoint) this.generatedComponent();
      ProfileEditPhotoFragment fragment = (ProfileEditPhotoFragment) this;
      entryPoint.injectProfileEditPhotoFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  private void injectIfNeeded() {
    if (componentContext == null) {
      Context baseContext = this.baseContext;
      // Created ahead of injection, so the wrapper is in place while the entry point runs.
      this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
      if (!injected) {
        injected = true;
        ProfileEditPhotoEntryPoint entryPoint = (ProfileEditPhotoEntryPoint) this.generatedComponent();
        ProfileEditPhotoFragment fragment = (ProfileEditPhotoFragment) this;
        entryPoint.injectProfileEditPhotoFragment();
      }
    }
  }

  /**
   * Rebuilt on each call around whatever inflater the base class returns.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  /**
   * Null until the first attach.
   */
  @Override
  public final Context getContext() {
    return componentContext;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment would be re-attached to a different activity than its wrapped context.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
  }
}
