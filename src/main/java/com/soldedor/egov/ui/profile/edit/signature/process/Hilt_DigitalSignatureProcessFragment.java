/*
 * Connects a fragment to Hilt dependency injection. setupComponent runs on either onAttach
 * overload; it wraps hostContext in a FragmentContextWrapper once and triggers the
 * DigitalSignatureProcessEntryPoint injection if nothing has injected yet. inject shares the same
 * flag, so injection happens once whether it starts from attach or from a direct call. getContext
 * returns the wrapper, and onGetLayoutInflater wraps each inflater for this fragment.
 */
package com.soldedor.egov.ui.profile.edit.signature.process;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import signatureprocess.DigitalSignatureProcessEntryPoint;

import com.soldedor.egov.util.common.BaseFragment;

public abstract class Hilt_DigitalSignatureProcessFragment extends BaseFragment {
    /**
     * Null until setupComponent first runs. Because getContext returns it directly, getContext is
     * null before attach.
     */
    public FragmentContextWrapper componentManager;

    /**
     * Never reset once true, so the entry point is called at most once per instance.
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
        // The first attach passes because the wrapper is null. A later attach must pass the same
        // activity that the wrapper was built from.
        Preconditions.checkState(fragmentContextWrapper == null
                        || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // A no-op when the wrapper already exists, so the first wrapper is kept.
        setupComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper around the base inflater on each call, so inflated views use a
        // context tied to this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        return componentManager;
    }

    private void setupComponent() {
        if (componentManager == null) {
            // Assigned before injection, so code that runs during injection and calls getContext
            // sees the wrapper.
            componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(hostContext, this);
            if (!injected) {
                // Marked before the entry point call, so re-entry cannot inject twice.
                injected = true;
                DigitalSignatureProcessEntryPoint entryPoint = (DigitalSignatureProcessEntryPoint) generatedComponent();
                DigitalSignatureProcessFragment fragment = (DigitalSignatureProcessFragment) this;
                entryPoint.injectDigitalSignatureProcessFragment();
            }
        }
    }

    @Override
    public final void inject() {
        // Returns at once after any attach, because setupComponent has already set the flag.
        if (!injected) {
            injected = true;
            DigitalSignatureProcessEntryPoint entryPoint = (DigitalSignatureProcessEntryPoint) generatedComponent();
            DigitalSignatureProcessFragment fragment = (DigitalSignatureProcessFragment) this;
            entryPoint.injectDigitalSignatureProcessFragment();
        }
    }

}
