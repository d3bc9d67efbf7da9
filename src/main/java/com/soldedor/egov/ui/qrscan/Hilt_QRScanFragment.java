/*
 * Connects a QR scanning fragment to Hilt using the FragmentContextWrapper from the injection
 * package, built directly with its constructor. Both onAttach overloads call setupComponent, which
 * creates the wrapper from hostContext once and runs the QRScanCallback injection once. inject
 * shares the injected flag, so only the first path to run injects. getContext returns the wrapper,
 * and onGetLayoutInflater wraps each inflater.
 */
package com.soldedor.egov.ui.qrscan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import injection.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import qrscan.QRScanCallback;

public abstract class Hilt_QRScanFragment extends BaseFragment {
    /**
     * Null until the first attach, and returned as is by getContext.
     */
    public FragmentContextWrapper componentManager;
    /**
     * A one-way flag that both setupComponent and inject check, limiting injection to once.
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
        // The first attach passes because there is no wrapper yet. A later attach must be to the
        // activity the existing wrapper belongs to.
        Preconditions.checkState(fragmentContextWrapper == null
                        || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Does nothing once the wrapper exists, so the wrapper from the first attach is kept.
        setupComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the base inflater anew on every call, so inflated views get this fragment's
        // context.
        return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        return componentManager;
    }

    private void setupComponent() {
        if (componentManager == null) {
            // Assigned before injection, so getContext already returns the wrapper during
            // injection.
            componentManager = new FragmentContextWrapper(hostContext, this);
            // Skipped when inject was called before attach. The wrapper is still created, but
            // injection does not repeat.
            if (!injected) {
                // Set before the entry point call, so a nested setupComponent or inject never
                // injects twice.
                injected = true;
                QRScanCallback entryPoint = (QRScanCallback) generatedComponent();
                QRScanFragment fragment = (QRScanFragment) this;
                entryPoint.injectQRScanFragment();
            }
        }
    }

    @Override
    public final void inject() {
        // After attach the flag is true and this does nothing.
        if (!injected) {
            injected = true;
            QRScanCallback entryPoint = (QRScanCallback) generatedComponent();
            QRScanFragment fragment = (QRScanFragment) this;
            entryPoint.injectQRScanFragment();
        }
    }

}
