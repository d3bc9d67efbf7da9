/*
 * Connects a fragment to Hilt. Attach runs setupComponent, which creates the fragment context
 * wrapper from hostContext once and performs the DigitalSignatureConfirmEntryPoint injection once.
 * The public inject method shares the injected flag, so whichever of the two runs first is the
 * only one that injects. getContext returns the stored wrapper, and onGetLayoutInflater wraps each
 * inflater. Reattaching a fragment that already has a wrapper must target the same activity, or
 * the state check in onAttach(Activity) fails.
 */
package com.soldedor.egov.ui.profile.edit.signature.confirm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import signatureconfirm.DigitalSignatureConfirmEntryPoint;

public abstract class Hilt_DigitalSignatureConfirmFragment extends BaseFragment {
    /**
     * Null until the first attach. getContext returns it unchanged, so callers get null before
     * then.
     */
    public FragmentContextWrapper componentManager;

    /**
     * Set to true once and never cleared in this class, which limits each instance to a single
     * injection.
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
        // A null wrapper means this is the first attach and the check passes. Otherwise the
        // wrapper's activity must be the very same instance as the activity passed in.
        Preconditions.checkState(fragmentContextWrapper == null
                        || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Does nothing when a wrapper already exists, so the original wrapper survives repeat
        // attaches.
        setupComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater from the base class, so inflated views resolve their
        // context through this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        return componentManager;
    }

    private void setupComponent() {
        if (componentManager == null) {
            // Built before injection, so getContext returns the wrapper during and after
            // injection.
            componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(hostContext, this);
            if (!injected) {
                // Setting the flag before the entry point call keeps a nested setupComponent or
                // inject from injecting again.
                injected = true;
                DigitalSignatureConfirmEntryPoint entryPoint = (DigitalSignatureConfirmEntryPoint) generatedComponent();
                DigitalSignatureConfirmFragment fragment = (DigitalSignatureConfirmFragment) this;
                entryPoint.injectDigitalSignatureConfirmFragment();
            }
        }
    }

    @Override
    public final void inject() {
        // After any attach, the flag is already true and this returns at once.
        if (!injected) {
            injected = true;
            DigitalSignatureConfirmEntryPoint entryPoint = (DigitalSignatureConfirmEntryPoint) generatedComponent();
            DigitalSignatureConfirmFragment fragment = (DigitalSignatureConfirmFragment) this;
            entryPoint.injectDigitalSignatureConfirmFragment();
        }
    }

}
