/*
 * Attaches a fragment to dependency injection and swaps its context for a wrapper. Either onAttach
 * overload leads to setupComponent, which creates the wrapper from hostContext on the first call
 * and then injects through the entry point. The injected flag, shared with inject(), limits that
 * to one call. Until attach, componentManager and getContext are null.
 */
package com.soldedor.egov.ui.contactus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import injection.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import contactus.ContactUsFormEntryPoint;

public abstract class Hilt_ContactUsFormFragment extends BaseFragment {
  public FragmentContextWrapper componentManager;

  /**
   * Set before the injection call in both setupComponent and inject(), so the entry point is
   * invoked at most once per instance.
   */
  public boolean injected = false;

  // Wraps the host context once and injects the fragment if that has not happened yet.
  private void setupComponent() {
    if (this.componentManager == null) {
      this.componentManager = new FragmentContextWrapper(this.hostContext, this);
      if (!injected) {
        injected = true;
        // This cast throws ClassCastException if the subclass is anything other than
        // ContactUsFormFragment.
        ContactUsFormFragment fragment = (ContactUsFormFragment) this;
        ((ContactUsFormEntryPoint) hostComponent()).injectContactUs();
      }
    }
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ContactUsFormFragment fragment = (ContactUsFormFragment) this;
      ((ContactUsFormEntryPoint) hostComponent()).injectContactUs();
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
    // The superclass inflater is wrapped anew on every call, giving inflated views a context tied
    // to this fragment.
    return LayoutInflater.from(new FragmentContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper wrappedRoot = this.componentManager;
    // This runs ahead of setupComponent. A later attach whose stored wrapper resolves to another
    // activity fails, and a repeat with the same activity leaves the existing wrapper in place.
    Preconditions.checkState(wrappedRoot == null || FragmentComponentManager.findActivity(wrappedRoot) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupComponent();
  }

  @Override
  public final Context getContext() {
    return componentManager;
  }
}
