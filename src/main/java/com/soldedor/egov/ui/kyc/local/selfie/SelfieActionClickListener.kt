/*
 * Handles one click in one of two ways, chosen by kind. Kind 0 returns the selfie card switcher to
 * its first child and restarts the fragment's profile photo setup. Every other kind passes the
 * given NGAEntity to the adapter's item click listener.
 */
package com.soldedor.egov.ui.kyc.local.selfie

import android.view.View
import com.soldedor.egov.data.model.NGAEntity
import app.binding.CardSwitcherBaseBinding
import nga.NgaAdapter

class SelfieActionClickListener(
    val target: Any,
    val argument: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val binding = target as CardSwitcherBaseBinding
                val fragment = argument as KycLiveSelfieFragment
                // The first child is shown before the photo setup begins.
                binding.pinSwitcher.displayedChild = 0
                fragment.setupProfilePhoto()
            }
            else -> {
                val adapter = target as NgaAdapter
                val item = argument as NGAEntity
                adapter.itemClickListener.onItemClick(item)
            }
        }
    }
}
