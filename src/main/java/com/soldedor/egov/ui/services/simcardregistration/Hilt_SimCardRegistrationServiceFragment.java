package com.soldedor.egov.ui.services.simcardregistration;

import com.soldedor.egov.util.common.BaseServiceFragment;

/**
 * Generated-form Hilt base of SimCardRegistrationServiceFragment: nothing is injected, the screen builds its own view model
 * through the app component's view-model factory.
 */
public abstract class Hilt_SimCardRegistrationServiceFragment extends BaseServiceFragment {
}
