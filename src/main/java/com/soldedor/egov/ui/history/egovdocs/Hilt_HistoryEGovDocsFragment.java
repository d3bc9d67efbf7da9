package com.soldedor.egov.ui.history.egovdocs;

import com.soldedor.egov.util.common.BaseServiceFragment;

/**
 * Generated-form Hilt base of HistoryEGovDocsFragment: nothing is injected, the screen builds its own view model
 * through the app component's view-model factory.
 */
public abstract class Hilt_HistoryEGovDocsFragment extends BaseServiceFragment {
}
