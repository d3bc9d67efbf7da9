package com.soldedor.egov.ui.history.notifications;

import com.soldedor.egov.util.common.BaseFragment;

/**
 * Generated-form Hilt base of HistoryNotificationsFragment: nothing is injected, the screen builds its own view model
 * through the app component's view-model factory.
 */
public abstract class Hilt_HistoryNotificationsFragment extends BaseFragment {
}
