/*
 * Gives the ID-photo capture fragment its Hilt setup. The first attach wraps baseContext in a
 * FragmentContextWrapper tied to this fragment, then injects through the CaptureIdPhotoEntryPoint
 * cast from generatedComponent(). The injected flag is shared by initializeInjector() and
 * inject(), so whichever runs first injects and the other returns without doing anything.
 */
package com.soldedor.egov.ui.kyc.id.capture;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import com.soldedor.egov.util.common.BaseFragment;

import og.CaptureIdPhotoEntryPoint;

public abstract class Hilt_KycCaptureIDPhotoFragment extends BaseFragment {

    /**
     * Stays null until the first attach, so getContext() returns null before then.
     */
    public FragmentContextWrapper componentContext;
    /**
     * Set to true before injectFragment() is called, so each injection path runs at most once per
     * instance.
     */
    public boolean injected = false;

    private void initializeInjector() {
        // A non-null wrapper means an earlier attach already ran, so a repeat attach skips both
        // wrapping and injection.
        if (componentContext == null) {
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(this.baseContext, this);
            if (!injected) {
                injected = true;
                CaptureIdPhotoEntryPoint entryPoint = (CaptureIdPhotoEntryPoint) generatedComponent();
                KycCaptureIDPhotoFragment fragment = (KycCaptureIDPhotoFragment) this;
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
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to a
        // different activity; on the first attach the wrapper is null and the check passes.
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
            CaptureIdPhotoEntryPoint entryPoint = (CaptureIdPhotoEntryPoint) generatedComponent();
            KycCaptureIDPhotoFragment fragment = (KycCaptureIDPhotoFragment) this;
            entryPoint.injectFragment();
        }
    }
}
