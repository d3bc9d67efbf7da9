package com.soldedor.egov.ui.drawer.logout;

import com.soldedor.egov.util.common.BaseDialogFragment;

/**
 * Generated-form Hilt base of LogoutFragment: nothing is injected, the screen builds its own view model
 * through the app component's view-model factory.
 */
public abstract class Hilt_LogoutFragment extends BaseDialogFragment {
}
