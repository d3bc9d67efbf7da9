/*
 * Gives the address fragment its Hilt setup. The first attach wraps baseContext in a
 * FragmentContextWrapper tied to this fragment, then injects through the AddressEntryPoint cast
 * from generatedComponent(). initializeInjector() and inject() share the injected flag, so
 * injection happens once per instance whichever path runs first. The wrapped context is what
 * getContext() returns and what the layout inflater uses.
 */
package com.soldedor.egov.ui.kyc.local.address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import vg.AddressEntryPoint;

public abstract class Hilt_KycAddressFragment extends BaseFragment {

    public FragmentContextWrapper componentContext;
    /**
     * Guard shared by both injection paths; it is never reset to false.
     */
    public boolean injected = false;

    private void initializeInjector() {
        // Only the first attach gets past this test; later attaches change nothing.
        if (componentContext == null) {
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(this.baseContext, this);
            if (!injected) {
                injected = true;
                AddressEntryPoint entryPoint = (AddressEntryPoint) generatedComponent();
                KycAddressFragment fragment = (KycAddressFragment) this;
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
        // Rejects a second attach to a different activity with an IllegalStateException; the first
        // attach, with a null wrapper, passes.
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
        // If the attach path already injected, this returns at once.
        if (!injected) {
            injected = true;
            AddressEntryPoint entryPoint = (AddressEntryPoint) generatedComponent();
            KycAddressFragment fragment = (KycAddressFragment) this;
            entryPoint.injectFragment();
        }
    }
}
