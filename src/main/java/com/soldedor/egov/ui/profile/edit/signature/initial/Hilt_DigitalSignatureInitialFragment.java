/*
 * Connects a fragment to Hilt by wrapping its context and injecting it once. Either onAttach
 * overload calls setupComponent, which creates the FragmentContextWrapper only while
 * componentManager is null and then runs the DigitalSignatureInitialEntryPoint injection unless
 * inject already did. The activity overload first checks that a fragment holding a wrapper is not
 * being moved to another activity. getContext exposes the stored wrapper, and onGetLayoutInflater
 * builds a fresh wrapped inflater on each call.
 */
package com.soldedor.egov.ui.profile.edit.signature.initial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import signatureinitial.DigitalSignatureInitialEntryPoint;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

public abstract class Hilt_DigitalSignatureInitialFragment extends BaseFragment {
    /**
     * Holds the wrapped host context. It stays null before attach, and getContext returns it
     * without a fallback.
     */
    public FragmentContextWrapper componentManager;

    /**
     * One-way flag shared by setupComponent and inject, ensuring at most one injection per
     * instance.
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
        // Compares activity identity, so a second attach to the same activity passes and one to a
        // different activity fails.
        Preconditions.checkState(fragmentContextWrapper == null
                        || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Once the wrapper exists this call is a no-op, so no new wrapper and no second injection.
        setupComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is wrapped anew on every call, tying inflated views to this fragment's
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        return componentManager;
    }

    private void setupComponent() {
        if (componentManager == null) {
            // hostContext comes from the base class. The wrapper is assigned before injection so
            // getContext already answers during it.
            componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(hostContext, this);
            if (!injected) {
                // Setting the flag first means a re-entrant call during injection finds it true
                // and returns.
                injected = true;
                DigitalSignatureInitialEntryPoint entryPoint = (DigitalSignatureInitialEntryPoint) generatedComponent();
                DigitalSignatureInitialFragment fragment = (DigitalSignatureInitialFragment) this;
                entryPoint.injectDigitalSignatureInitialFragment();
            }
        }
    }

    @Override
    public final void inject() {
        // This path injects only when called before any attach. Afterwards setupComponent finds
        // the flag set and only creates the wrapper.
        if (!injected) {
            injected = true;
            DigitalSignatureInitialEntryPoint entryPoint = (DigitalSignatureInitialEntryPoint) generatedComponent();
            DigitalSignatureInitialFragment fragment = (DigitalSignatureInitialFragment) this;
            entryPoint.injectDigitalSignatureInitialFragment();
        }
    }

}
