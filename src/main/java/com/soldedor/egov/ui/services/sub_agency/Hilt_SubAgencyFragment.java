package com.soldedor.egov.ui.services.sub_agency;

import com.soldedor.egov.util.common.BaseServiceFragment;

/**
 * Generated-form Hilt base of SubAgencyFragment: nothing is injected, the screen builds its own view model
 * through the app component's view-model factory.
 */
public abstract class Hilt_SubAgencyFragment extends BaseServiceFragment {
}
