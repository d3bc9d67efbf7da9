package com.soldedor.egov.ui.services.nga;

import com.soldedor.egov.util.common.BaseServiceFragment;

/**
 * Generated-form Hilt base of NGAServiceFragment: nothing is injected, the screen builds its own view model
 * through the app component's view-model factory.
 */
public abstract class Hilt_NGAServiceFragment extends BaseServiceFragment {
}
