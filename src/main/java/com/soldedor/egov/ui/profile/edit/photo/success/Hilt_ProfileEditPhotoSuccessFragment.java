/*
 * Connects a fragment to Hilt dependency injection. Both onAttach overloads call setupComponent,
 * which wraps the host context in a FragmentContextWrapper once and runs the
 * ProfileEditPhotoSuccessEntryPoint injection once. inject offers the same one-time injection
 * apart from attach, and the injected flag is shared so only the first of the two paths injects.
 * getContext and onGetLayoutInflater both hand out wrapped contexts, not the raw host context.
 */
package com.soldedor.egov.ui.profile.edit.photo.success;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import photosuccess.ProfileEditPhotoSuccessEntryPoint;

public abstract class Hilt_ProfileEditPhotoSuccessFragment extends BaseFragment {
    /**
     * Wrapper around the host context, kept for the instance's life. It is null until
     * setupComponent first runs, and getContext returns this field directly, so getContext yields
     * null before attach.
     */
    public FragmentContextWrapper componentManager;

    /**
     * Shared by setupComponent and inject. The shown code only ever sets it to true, so each
     * instance injects at most once.
     */
    public boolean injected;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        setupComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = componentManager;
        // The check fails when a wrapper from an earlier attach belongs to a different activity. A
        // first attach always passes, because the wrapper is still null.
        Preconditions.checkState(fragmentContextWrapper == null
                        || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // If the wrapper already exists, setupComponent does nothing, so a repeat attach to the
        // same activity keeps the first wrapper.
        setupComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The base inflater is wrapped so views inflated for this fragment get a fragment-bound
        // context. A new wrapper is built on every call.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        return componentManager;
    }

    private void setupComponent() {
        if (componentManager == null) {
            // The field is assigned before injection runs, so any code called during injection
            // that uses getContext already sees the wrapper.
            componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(hostContext, this);
            if (!injected) {
                // The flag is set before the entry point call, so re-entering setupComponent or
                // inject cannot inject a second time.
                injected = true;
                ProfileEditPhotoSuccessEntryPoint entryPoint = (ProfileEditPhotoSuccessEntryPoint) generatedComponent();
                ProfileEditPhotoSuccessFragment fragment = (ProfileEditPhotoSuccessFragment) this;
                entryPoint.injectProfileEditPhotoSuccessFragment();
            }
        }
    }

    @Override
    public final void inject() {
        // If attach came first, setupComponent has already set the flag and this does nothing. If
        // inject came first, a later setupComponent still builds the wrapper but skips injection.
        if (!injected) {
            injected = true;
            ProfileEditPhotoSuccessEntryPoint entryPoint = (ProfileEditPhotoSuccessEntryPoint) generatedComponent();
            ProfileEditPhotoSuccessFragment fragment = (ProfileEditPhotoSuccessFragment) this;
            entryPoint.injectProfileEditPhotoSuccessFragment();
        }
    }

}
