package com.soldedor.egov.ui.kyc.local.details

/**
 * Clear profile form
 */
fun KycProfileDetailsViewModel.clearProfileForm() {
    // Passes null, so readers of profileForm must handle an absent form.
    profileForm.value = null
}
