package com.soldedor.egov.ui.kyc.confirmation

/** Keeps the KYC verification token that the review screen hands on. */
object VerificationTokenStore {
    var verificationToken: String? = null
        private set

    fun saveVerificationToken(token: String?) {
        verificationToken = token
    }
}

fun instance() = VerificationTokenStore
