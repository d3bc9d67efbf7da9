/*
 * Connects a dialog fragment to Hilt. Both onAttach overloads funnel into setupComponent, which
 * wraps hostContext in a FragmentContextWrapper only while componentManager is null and then runs
 * the SharedPhysicalIdInformationDialogEntryPoint injection if the injected flag is still false.
 * inject uses the same flag, so the first path to run is the only one that injects. The activity
 * overload checks that a reattach targets the same activity, getContext returns the wrapper, and
 * onGetLayoutInflater wraps every inflater.
 */
package com.soldedor.egov.ui.scanqr.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import injection.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseDialogFragment;

import scanqrdialog.SharedPhysicalIdInformationDialogEntryPoint;

public abstract class Hilt_SharedPhysicalIdInformationDialogFragment extends BaseDialogFragment {
    /**
     * Holds the wrapped host context. It is null before the first attach, and getContext returns
     * it directly.
     */
    public FragmentContextWrapper componentManager;

    /**
     * One-way flag shared by setupComponent and inject, so the entry point is called at most once.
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
        // A first attach passes with a null wrapper. Any later attach must be to the same activity
        // instance that the wrapper came from.
        Preconditions.checkState(fragmentContextWrapper == null
                        || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Returns early in setupComponent once the wrapper exists, so repeat attaches change
        // nothing.
        setupComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper around the base inflater on each call, so the dialog's views inflate with
        // this fragment's context.
        return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        return componentManager;
    }

    private void setupComponent() {
        if (componentManager == null) {
            // Assigned before injection, so code run during injection that calls getContext sees
            // the wrapper.
            componentManager = new FragmentContextWrapper(hostContext, this);
            // False here only if inject was not called before attach. Otherwise the wrapper is
            // built and injection is skipped.
            if (!injected) {
                // Set before the entry point call, so a nested setupComponent or inject
                // never injects twice.
                injected = true;
                SharedPhysicalIdInformationDialogEntryPoint entryPoint = (SharedPhysicalIdInformationDialogEntryPoint) generatedComponent();
                SharedPhysicalIdInformationDialogFragment fragment = (SharedPhysicalIdInformationDialogFragment) this;
                entryPoint.injectSharedPhysicalIdInformationDialogFragment();
            }
        }
    }

    @Override
    public final void inject() {
        // Injects only when called before any attach; after attach the flag is already true.
        if (!injected) {
            injected = true;
            SharedPhysicalIdInformationDialogEntryPoint entryPoint = (SharedPhysicalIdInformationDialogEntryPoint) generatedComponent();
            SharedPhysicalIdInformationDialogFragment fragment = (SharedPhysicalIdInformationDialogFragment) this;
            entryPoint.injectSharedPhysicalIdInformationDialogFragment();
        }
    }

}
