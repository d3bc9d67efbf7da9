/*
 * Shows the success layout through data binding.
 */
package com.soldedor.egov.ui.mineria.id.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import binding.PhilsysSuccessBinding
import egov.app.R

/** The national ID service's last step: the captured ID was sent. */
class MineriaSuccessFragment : Hilt_MineriaSuccessFragment() {
    /**
     * Only the root is returned; the binding object is not kept.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<PhilsysSuccessBinding>(inflater, R.layout.fragment_mineria_success, container, false).root
}
