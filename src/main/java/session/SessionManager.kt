/*
 * Declares the session and profile store: the access and temporary tokens, the sign-in state, the
 * user's identity and contact details, KYC attempt tracking, and feature and preference flags.
 * requiresEmailVerification is the only member with a body; every other member is left to the
 * implementation.
 */
package session

import com.soldedor.egov.data.model.CountryDetail

/**
 * The app's session and profile store. DefaultSessionManager keeps it in the "SessionManager"
 * preferences file.
 */
interface SessionManager {
    /**
     * Takes the token and the signed-in flag together from one SessionData, whose defaults are an
     * empty token and signed out.
     */
    fun saveSession(session: SessionData)
    fun getToken(): String
    fun setAccessToken(token: String)
    fun getTempToken(): String
    fun setTempToken(tempToken: String)
    fun isLoggedIn(): Boolean
    fun setSessionValid(valid: Boolean)
    fun setLoggedOut()
    fun clearSession()

    fun getUniqueId(): String
    fun setUniqueId(uniqueId: String)
    fun setUserSetupComplete(complete: Boolean)
    fun setUserId(userId: String)
    fun getUserId(): String
    fun setUserName(userName: String)
    fun setUsername(username: String)
    fun getEmailAddress(): String
    fun getMobileNo(): String
    fun setPhotoUrl(photoUrl: String)
    fun setHasPin(hasPin: Boolean)
    fun getCountryDetail(): CountryDetail
    fun setCountryDetail(countryDetail: String)

    /**
     * A KYC attempt is kept as a count paired with a timestamp. saveKycAttempt writes both in one
     * call, and resetKycAttempts resets them.
     */
    fun getKycCountAttempt(): Int
    fun getKycTimestamp(): Long
    fun saveKycAttempt(attempt: Int, timestamp: Long)
    fun resetKycAttempts()

    fun setTutorialDone(isDone: Boolean)
    fun isTutorialDone(): Boolean
    fun setMobileVerified(isVerified: Boolean)
    fun isMobileVerified(): Boolean
    fun setEmailVerified(isVerified: Boolean)
    fun isEmailVerified(): Boolean
    /** An account with an email address verifies it; one without verifies its mobile number. */
    fun requiresEmailVerification(): Boolean = getEmailAddress().isNotEmpty()
    fun setPremiumAccount(isPremiumAccount: Boolean)
    fun setBasicAccount(isBasicAccount: Boolean)
    fun isBasicAccount(): Boolean
    fun setChatAiEnabled(isEnabled: Boolean)
    fun isChatAiEnabled(): Boolean
    fun setFirstTimeLoggingIn(isFirst: Boolean)
    fun isFirstTimeLoggingIn(): Boolean
    fun setBiometricEnabled(enabled: Boolean)
    fun isBiometricEnabled(): Boolean
    /**
     * enableNotifications and setRatingActivated take no argument, so this interface can turn
     * these settings on but has no call to turn them off.
     */
    fun enableNotifications()
    fun isPushEnabled(): Boolean
    fun setRatingActivated()
    fun isRateAmazing(): Boolean
    fun isAppRated(): Boolean
    fun isVerifiedBadgeEnabled(): Boolean
    fun getDarkMode(): Boolean
}
