/*
 * Supplies Hilt setup for the live-selfie fragment. The first attach wraps baseContext in a
 * fragment-bound FragmentContextWrapper and injects through the LiveSelfieEntryPoint cast from
 * generatedComponent(). The injected flag links initializeInjector() and inject(), so injection
 * happens once no matter which runs first. getContext() returns the wrapper, which is null before
 * any attach.
 */
package com.soldedor.egov.ui.kyc.liveselfie;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import sg.LiveSelfieEntryPoint;

public abstract class Hilt_KycLiveSelfieFragment extends BaseFragment {

    /**
     * Assigned only inside initializeInjector(), on the first attach.
     */
    public FragmentContextWrapper componentContext;
    public boolean injected = false;

    private void initializeInjector() {
        if (componentContext == null) {
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(this.baseContext, this);
            // Injection is skipped here if inject() already ran earlier.
            if (!injected) {
                injected = true;
                LiveSelfieEntryPoint entryPoint = (LiveSelfieEntryPoint) generatedComponent();
                KycLiveSelfieFragment fragment = (KycLiveSelfieFragment) this;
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
        // Stops a second attach to a different activity with an IllegalStateException; attaching
        // again to the same activity passes.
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
        // Wraps the inflater so inflated views resolve against this fragment's wrapped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        // Leaves the flag set and returns if either path already injected.
        if (!injected) {
            injected = true;
            LiveSelfieEntryPoint entryPoint = (LiveSelfieEntryPoint) generatedComponent();
            KycLiveSelfieFragment fragment = (KycLiveSelfieFragment) this;
            entryPoint.injectFragment();
        }
    }
}
