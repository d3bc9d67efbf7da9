package com.soldedor.egov.ui.notifications;

import com.soldedor.egov.util.common.BaseFragment;

/**
 * Generated-form Hilt base of NotificationsFragment: nothing is injected, the screen builds its own view model
 * through the app component's view-model factory.
 */
public abstract class Hilt_NotificationsFragment extends BaseFragment {
}
