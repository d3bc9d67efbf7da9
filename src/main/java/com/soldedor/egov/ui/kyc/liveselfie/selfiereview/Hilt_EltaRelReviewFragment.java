/*
 * Sets up Hilt for the selfie review fragment. The first attach wraps baseContext in a
 * FragmentContextWrapper for this fragment and injects through the SelfieReviewEntryPoint cast
 * from generatedComponent(). The injected flag is shared by initializeInjector() and inject(), so
 * whichever runs first does the injection and the other returns. getContext() and the inflater
 * both expose the wrapper.
 */
package com.soldedor.egov.ui.kyc.liveselfie.selfiereview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import ug.SelfieReviewEntryPoint;

/**
 * Base for EltaRelReviewFragment; creates the wrapped context once and injects once.
 */
public abstract class Hilt_EltaRelReviewFragment extends BaseFragment {

    /**
     * Stays null before the first attach, so getContext() returns null until then.
     */
    public FragmentContextWrapper componentContext;
    public boolean injected = false;

    private void initializeInjector() {
        if (componentContext == null) {
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(this.baseContext, this);
            // If inject() was called before attach, this step only creates the wrapper and skips
            // injection.
            if (!injected) {
                injected = true;
                SelfieReviewEntryPoint entryPoint = (SelfieReviewEntryPoint) generatedComponent();
                EltaRelReviewFragment fragment = (EltaRelReviewFragment) this;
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
        // On a repeat attach, passes only if the existing wrapper resolves to this same activity;
        // otherwise it throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity
                , "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");

        initializeInjector();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Has no activity-match check of its own; a repeat attach is turned away by the null test
        // in initializeInjector().
        initializeInjector();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns an inflater built on the fragment-bound wrapper, so inflated views get that
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            SelfieReviewEntryPoint entryPoint = (SelfieReviewEntryPoint) generatedComponent();
            EltaRelReviewFragment fragment = (EltaRelReviewFragment) this;
            entryPoint.injectFragment();
        }
    }
}
