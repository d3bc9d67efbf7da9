/*
 * Provides Hilt wiring for the passport details fragment. The first attach wraps baseContext in a
 * FragmentContextWrapper bound to this fragment, then runs injection through the
 * PassportDetailsEntryPoint cast from generatedComponent(). One injected flag guards both
 * initializeInjector() and inject(), so a second call to either one, or a call to one after the
 * other, has no effect.
 */
package com.soldedor.egov.ui.kyc.id.passport.details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import qg.PassportDetailsEntryPoint;

public abstract class Hilt_PassportDetailsFragment extends BaseFragment {

    /**
     * Created once on the first attach and kept for the rest of this instance's life.
     */
    public FragmentContextWrapper componentContext;
    public boolean injected = false;

    private void initializeInjector() {
        if (componentContext == null) {
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(this.baseContext, this);
            // This check matters when inject() ran before the first attach; in that case only the
            // wrapper is created here.
            if (!injected) {
                injected = true;
                PassportDetailsEntryPoint entryPoint = (PassportDetailsEntryPoint) generatedComponent();
                PassportDetailsFragment fragment = (PassportDetailsFragment) this;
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
        // If the stored wrapper belongs to another activity, the check throws
        // IllegalStateException with the message below instead of reusing it.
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
        // Returns at once if injection already happened, for example through initializeInjector()
        // during attach.
        if (!injected) {
            injected = true;
            PassportDetailsEntryPoint entryPoint = (PassportDetailsEntryPoint) generatedComponent();
            PassportDetailsFragment fragment = (PassportDetailsFragment) this;
            entryPoint.injectFragment();
        }
    }
}
