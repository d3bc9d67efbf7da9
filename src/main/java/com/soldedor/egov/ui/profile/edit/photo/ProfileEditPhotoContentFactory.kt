package com.soldedor.egov.ui.profile.edit.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import egov.app.R

/** Inflates the KYC live-selfie layout used by the edit-photo screen. */
internal object ProfileEditPhotoContentFactory : (Context) -> View {
    /**
     * Passes no parent and does not attach, so the caller must add the returned view itself.
     */
    override fun invoke(context: Context): View =
        LayoutInflater.from(context).inflate(R.layout.fragment_kyc_live_selfie, null, false)
}
