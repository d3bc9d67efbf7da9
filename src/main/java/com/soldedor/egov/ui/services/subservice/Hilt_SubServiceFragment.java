package com.soldedor.egov.ui.services.subservice;

import com.soldedor.egov.util.common.BaseServiceFragment;

/**
 * Generated-form Hilt base of SubServiceFragment: nothing is injected, the screen builds its own view model
 * through the app component's view-model factory.
 */
public abstract class Hilt_SubServiceFragment extends BaseServiceFragment {
}
