/*
 * Sets up Hilt for the ID-upload intro fragment. On the first attach it builds a fragment-bound
 * FragmentContextWrapper from baseContext and injects through the IdUploadEntryPoint obtained from
 * generatedComponent(). initializeInjector() and inject() share the injected flag, so injection
 * happens once whichever runs first. getContext() and the inflater returned by
 * onGetLayoutInflater() both hand out the wrapped context.
 */
package com.soldedor.egov.ui.kyc.id.passport;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import app.kyc2.IdUploadEntryPoint;

public abstract class Hilt_KycIntroIdUploadFragment extends BaseFragment {

    /**
     * Null before the first attach; afterwards it is the context that getContext() returns.
     */
    public FragmentContextWrapper componentContext;
    public boolean injected = false;

    private void initializeInjector() {
        // Only the first attach builds the wrapper; a later attach finds it non-null and does
        // nothing here.
        if (componentContext == null) {
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(this.baseContext, this);
            if (!injected) {
                injected = true;
                IdUploadEntryPoint entryPoint = (IdUploadEntryPoint) generatedComponent();
                KycIntroIdUploadFragment fragment = (KycIntroIdUploadFragment) this;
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
        // On a re-attach, fails with IllegalStateException unless the stored wrapper resolves to
        // the same activity being attached.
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
        // Rewraps the inflater's context so views inflated for this fragment see the
        // fragment-bound context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            IdUploadEntryPoint entryPoint = (IdUploadEntryPoint) generatedComponent();
            KycIntroIdUploadFragment fragment = (KycIntroIdUploadFragment) this;
            entryPoint.injectFragment();
        }
    }
}
