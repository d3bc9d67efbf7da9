/*
 * Connects the camera-selfie fragment to Hilt. On the first attach it wraps baseContext in a
 * FragmentContextWrapper bound to this fragment, then injects through the CameraSelfieEntryPoint
 * obtained from generatedComponent(). Both initializeInjector() and inject() check and set the
 * same injected flag before injecting, so injection runs once per instance. getContext() and
 * onGetLayoutInflater() hand the wrapped context to callers and to views.
 */
package com.soldedor.egov.ui.kyc.liveselfie.cameraselfie;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import tg.CameraSelfieEntryPoint;

public abstract class Hilt_KycCameraSelfieFragment extends BaseFragment {

    /**
     * Null until onAttach() first runs; getContext() returns it unchanged.
     */
    public FragmentContextWrapper componentContext;
    /**
     * Flipped to true just before the entry point is used, which makes repeat calls no-ops.
     */
    public boolean injected = false;

    private void initializeInjector() {
        // The null test makes wrapper creation one-time; every later attach leaves the wrapper and
        // injection state untouched.
        if (componentContext == null) {
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(this.baseContext, this);
            if (!injected) {
                injected = true;
                CameraSelfieEntryPoint entryPoint = (CameraSelfieEntryPoint) generatedComponent();
                KycCameraSelfieFragment fragment = (KycCameraSelfieFragment) this;
                entryPoint.injectFragment();
            }
        }
    }

    @Override
    public final Context getContext() {
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        FragmentContextWrapper contextWrapper = componentContext;
        // Throws IllegalStateException if a wrapper already exists for a different activity; a
        // null wrapper always passes.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity
                , "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");

        initializeInjector();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initializeInjector();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            CameraSelfieEntryPoint entryPoint = (CameraSelfieEntryPoint) generatedComponent();
            KycCameraSelfieFragment fragment = (KycCameraSelfieFragment) this;
            entryPoint.injectFragment();
        }
    }
}
