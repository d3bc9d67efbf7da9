/*
 * Base of AccountFragment on top of BaseVerificationFragment. On the first attach it wraps
 * hostContext in a Hilt fragment context and asks the component's entry point to inject. After
 * that, getContext and the layout inflater both go through that wrapper. Both onAttach overloads
 * end in initComponent, whose null check lets only the first call create the wrapper, and the
 * injected flag separately stops inject from running twice.
 */
package com.soldedor.egov.ui.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseVerificationFragment;

/**
 * Generated-form Hilt base of AccountFragment: wraps the host context on first attach and injects once.
 */
public abstract class Hilt_AccountFragment extends BaseVerificationFragment {
    /**
     * Null until the first attach; getContext returns it unchanged, so it yields null before then.
     */
    public FragmentContextWrapper componentManager;
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponent();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for another activity, as when
        // a kept instance is attached to a new one.
        Preconditions.checkState(componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponent();
    }

    private void initComponent() {
        if (componentManager == null) {
            componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(hostContext, this);
            inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        return componentManager;
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Set before the entry point is called, so a nested call to inject returns at once.
            injected = true;
            AccountFragment_GeneratedInjector entryPoint = (AccountFragment_GeneratedInjector) generatedComponent();
            AccountFragment fragment = (AccountFragment) this;
            entryPoint.injectFragment();
        }
    }
}
