/*
 * Ties KycConfirmationFragment into Hilt: either onAttach overload calls initComponent, which on
 * first run wraps hostContext in a FragmentContextWrapper, stores it in componentManager and calls
 * inject() to fetch the KycConfirmationEntryPoint from generatedComponent(). getContext hands back
 * that wrapper, and the layout inflater is rebuilt around a wrapper bound to this fragment.
 */
package com.soldedor.egov.ui.kyc.confirmation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import kycconfirmation.KycConfirmationEntryPoint;

public abstract class Hilt_KycConfirmationFragment extends BaseFragment {
    public FragmentContextWrapper componentManager;
    /**
     * Set before the entry point lookup, so the injection body runs at most once per instance even
     * if a later attach reaches initComponent again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponent();
    }

    // Wraps the host context on first attach and injects the fragment once.
    private void initComponent() {
        if (componentManager == null) {
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(hostContext, this);
            inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        return componentManager;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper componentManager =
                this.componentManager;

        // Fails with IllegalStateException if a wrapper already exists for another activity; a
        // first attach, or a repeat attach to the same activity, passes.
        Preconditions.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initComponent();
    }

    @Override
    public final void inject(){
        if (!injected) {
            injected = true;
            // Because the flag is already raised, a throw from this cast or lookup leaves the
            // fragment marked injected and it will not retry.
            KycConfirmationEntryPoint entryPoint = (KycConfirmationEntryPoint) generatedComponent();
            KycConfirmationFragment fragment = (KycConfirmationFragment) this;
            entryPoint.injectFragment();
        }
    }



}
