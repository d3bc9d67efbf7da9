package com.soldedor.egov.ui.drawer;

import com.soldedor.egov.util.common.BaseVerificationFragment;

/**
 * Generated-form Hilt base of ProfileFragment: nothing is injected, the screen builds its own view model
 * through the app component's view-model factory.
 */
public abstract class Hilt_ProfileFragment extends BaseVerificationFragment {
}
