package com.soldedor.egov.ui.services.galdatro;

import com.soldedor.egov.util.common.BaseFragment;

/**
 * Generated-form Hilt base of GaldaTroServiceFragment: nothing is injected, the screen builds its own view model
 * through the app component's view-model factory.
 */
public abstract class Hilt_GaldaTroServiceFragment extends BaseFragment {
}
