package com.soldedor.egov.ui.services.galdatro.review;

import com.soldedor.egov.util.common.BaseFragment;

/**
 * Generated-form Hilt base of GaldaTroServiceReviewFragment: nothing is injected, the screen builds its own view model
 * through the app component's view-model factory.
 */
public abstract class Hilt_GaldaTroServiceReviewFragment extends BaseFragment {
}
