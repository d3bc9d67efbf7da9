/*
 * Inflates the eTravel success layout and wires its Done button to a LiveSelfieClickListener given
 * this fragment and 1. The navigation arguments are read lazily through args.
 */
package com.soldedor.egov.ui.services.galdatro.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.galdatro.GaldaTroServiceSuccessFragmentArgs
import com.soldedor.egov.ui.kyc.local.selfie.LiveSelfieClickListener
import com.soldedor.egov.util.common.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R

/** The ID was saved; Done leaves the flow it came from (eTravel or mineria). */
@AndroidEntryPoint
class GaldaTroServiceSuccessFragment : BaseFragment() {

    val args by navArgs<GaldaTroServiceSuccessFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_galda_tro_service_success, container, false).apply {
            // The !! makes a layout without btnDone fail when the view is created, instead of
            // leaving Done without a listener.
            findViewById<View>(R.id.btnDone)!!.setOnClickListener(LiveSelfieClickListener(this@GaldaTroServiceSuccessFragment, 1))
        }
}
