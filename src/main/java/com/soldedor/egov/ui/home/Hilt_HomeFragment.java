package com.soldedor.egov.ui.home;

import com.soldedor.egov.util.common.BaseVerificationFragment;

/**
 * Generated-form Hilt base of HomeFragment: nothing is injected, the screen builds its own view model
 * through the app component's view-model factory.
 */
public abstract class Hilt_HomeFragment extends BaseVerificationFragment {
}
