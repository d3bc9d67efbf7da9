package com.soldedor.egov.ui.chatai.settings;

import com.soldedor.egov.util.common.BaseFragment;

/**
 * The generated Hilt base of SettingsChatAiFragment: the fragment's view model comes from the
 * app's view model factory, so it has nothing to inject.
 */
public abstract class Hilt_SettingsChatAiFragment extends BaseFragment {
}
