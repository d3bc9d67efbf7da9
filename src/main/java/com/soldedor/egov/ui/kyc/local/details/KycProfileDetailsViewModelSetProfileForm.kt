/*
 * Replaces the stored form, which clearProfileForm resets to null.
 */
package com.soldedor.egov.ui.kyc.local.details

import com.soldedor.egov.data.model.ProfileUpdateForm

/**
 * Set profile form
 */
fun KycProfileDetailsViewModel.setProfileForm(profileForm: ProfileUpdateForm) {
    this.profileForm.value = profileForm
}
