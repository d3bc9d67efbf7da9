package com.soldedor.egov.ui.settings;

import com.soldedor.egov.util.common.BaseFragment;

/**
 * Generated-form Hilt base of SettingsFragment: nothing is injected, the screen builds its own view model
 * through the app component's view-model factory.
 */
public abstract class Hilt_SettingsFragment extends BaseFragment {
}
