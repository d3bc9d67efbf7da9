package com.soldedor.egov.ui.services.lgu;

import com.soldedor.egov.util.common.BaseServiceFragment;

/**
 * Generated-form Hilt base of LGUServiceFragment: nothing is injected, the screen builds its own view model
 * through the app component's view-model factory.
 */
public abstract class Hilt_LGUServiceFragment extends BaseServiceFragment {
}
