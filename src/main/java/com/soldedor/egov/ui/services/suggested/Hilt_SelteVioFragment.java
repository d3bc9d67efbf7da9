package com.soldedor.egov.ui.services.suggested;

import com.soldedor.egov.util.common.BaseFragment;

/**
 * Generated-form Hilt base of SelteVioFragment: nothing is injected, the screen builds its own view model
 * through the app component's view-model factory.
 */
public abstract class Hilt_SelteVioFragment extends BaseFragment {
}
