/*
 * Inflates the failure layout and sends its try-again button to KycFailedDirection(true); the
 * screen keeps no state of its own.
 */
package com.soldedor.egov.ui.kyc.local.selfie.failed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import egov.app.R
import kycfailed.KycFailedDirection

/** The KYC failure screen: the verification did not go through; trying again retakes the ID. */
class KycFailedFragment : Fragment() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_kyc_failed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a layout without btnTryAgain throw when the view is created.
        view.findViewById<View>(R.id.btnTryAgain)!!.setOnClickListener {
            findNavController().navigate(KycFailedDirection(true))
        }
    }
}
