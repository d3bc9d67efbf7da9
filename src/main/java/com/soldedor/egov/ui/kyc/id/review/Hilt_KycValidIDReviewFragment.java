/*
 * Handles Hilt setup for the valid-ID review fragment. On the first attach it creates a
 * FragmentContextWrapper around baseContext for this fragment and, if needed, injects through the
 * ValidIdReviewEntryPoint taken from generatedComponent(). Because the injected flag is set before
 * injection, initializeInjector() and inject() between them inject only once. Layout inflation and
 * getContext() use the wrapped context.
 */
package com.soldedor.egov.ui.kyc.id.review;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import kyc.validid.ValidIdReviewEntryPoint;

public abstract class Hilt_KycValidIDReviewFragment extends BaseFragment {

    public FragmentContextWrapper componentContext;
    /**
     * Shared once-only guard for both injection paths in this class.
     */
    public boolean injected = false;

    private void initializeInjector() {
        // Skips all work on any attach after the first, since the wrapper is then already set.
        if (componentContext == null) {
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(this.baseContext, this);
            if (!injected) {
                injected = true;
                ValidIdReviewEntryPoint entryPoint = (ValidIdReviewEntryPoint) generatedComponent();
                KycValidIDReviewFragment fragment = (KycValidIDReviewFragment) this;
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
        // The check passes when no wrapper exists yet or when the stored one's activity is the one
        // now attaching; in any other case it throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity
                , "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");

        initializeInjector();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Unlike the Activity overload, this path does no activity-match check; it relies on the
        // null test inside initializeInjector().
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
            ValidIdReviewEntryPoint entryPoint = (ValidIdReviewEntryPoint) generatedComponent();
            KycValidIDReviewFragment fragment = (KycValidIDReviewFragment) this;
            entryPoint.injectFragment();
        }
    }
}
