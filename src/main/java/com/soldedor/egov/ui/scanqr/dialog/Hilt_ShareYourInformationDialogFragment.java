/*
 * Connects a dialog fragment to Hilt. Its context wrapper is built directly from the injection
 * package's FragmentContextWrapper. Either onAttach overload calls setupComponent, which builds
 * the wrapper from hostContext once and runs the ShareYourInformationDialogEntryPoint injection
 * once. inject shares the injected flag, so injection happens once, whichever path starts it. The
 * activity overload refuses a reattach to a different activity, getContext returns the stored
 * wrapper, and onGetLayoutInflater wraps each inflater.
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

import scanqrdialog.ShareYourInformationDialogEntryPoint;

public abstract class Hilt_ShareYourInformationDialogFragment extends BaseDialogFragment {
    /**
     * Null until the first attach. getContext hands it out directly, so it returns null before
     * attach.
     */
    public FragmentContextWrapper componentManager;

    /**
     * A one-way guard shared by setupComponent and inject.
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
        // Passes on the first attach, when there is no wrapper. On later attaches the wrapper's
        // activity must be the one passed in.
        Preconditions.checkState(
                fragmentContextWrapper == null
                        || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Keeps the first wrapper, because setupComponent returns early once it exists.
        setupComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater from the base class on each call, so dialog views inflate with this
        // fragment's context.
        return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        return componentManager;
    }

    private void setupComponent() {
        if (this.componentManager == null) {
            // Assigned before injection, so getContext already returns it while injection runs.
            this.componentManager = new FragmentContextWrapper(this.hostContext, this);
            // Still false only if inject was not called before attach.
            if (!this.injected) {
                // Set before the entry point call, so a nested setupComponent or inject
                // never injects twice.
                this.injected = true;
                ShareYourInformationDialogEntryPoint entryPoint = (ShareYourInformationDialogEntryPoint) generatedComponent();
                ShareYourInformationDialogFragment fragment = (ShareYourInformationDialogFragment) this;
                entryPoint.injectShareYourInformationDialogFragment();
            }
        }
    }

    @Override
    public final void inject() {
        // A no-op after attach, since setupComponent has already set the flag.
        if (!this.injected) {
            this.injected = true;
            ShareYourInformationDialogEntryPoint entryPoint = (ShareYourInformationDialogEntryPoint) generatedComponent();
            ShareYourInformationDialogFragment fragment = (ShareYourInformationDialogFragment) this;
            entryPoint.injectShareYourInformationDialogFragment();
        }
    }
}
