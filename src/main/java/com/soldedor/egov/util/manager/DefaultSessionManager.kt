/*
 * Keeps the user's session and app settings as key-value pairs in one preferences store,
 * implementing SessionManager. Each setter opens an editor, writes one or a few keys and calls
 * apply, which updates the in-memory values at once and writes to disk in the background, so a
 * getter called right after sees the new value. Getters fall back to a fixed default when a key is
 * absent. The reset methods either write those defaults back or remove keys so the defaults apply
 * again. Country detail is the one structured value: it is stored as JSON text and parsed with
 * Gson on read.
 */
package com.soldedor.egov.util.manager

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import com.soldedor.egov.data.model.CountryDetail
import com.google.gson.reflect.TypeToken
import json.JsonHelper
import session.SessionData
import session.SessionManager
import androidx.security.crypto.MasterKeys
import java.lang.reflect.Type

class DefaultSessionManager(context: Context) : SessionManager {

    /**
     * If creating the encrypted store throws for any reason, an ordinary MODE_PRIVATE preferences
     * file with the same name is opened instead. Every method below reads and writes through
     * whichever store this expression produced.
     */
    val preferences = try {
        EncryptedSharedPreferences.create(
            /* fileName = */  "SessionManager",
            /* masterKeyAlias = */  MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            /* context = */  context,
            /* prefKeyEncryptionScheme = */  EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            /* prefValueEncryptionScheme = */  EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    } catch (e: Exception) {
        context.getSharedPreferences("SessionManager", Context.MODE_PRIVATE)
    }

    /**
     * All keys share the one store and the SessionManager. prefix. Renaming a constant leaves the
     * value saved under the old name unread.
     */
    companion object {
        private const val KEY_TOKEN = "SessionManager.KEY_TOKEN"
        private const val KEY_TEMP_TOKEN = "SessionManager.KEY_TEMP_TOKEN"
        private const val KEY_PHOTO_URL = "SessionManager.KEY_PHOTO_URL"
        private const val KEY_MOBILE_NO = "SessionManager.KEY_MOBILE_NO"
        private const val KEY_USER_NAME = "SessionManager.KEY_USER_NAME"
        private const val KEY_USER_ID = "SessionManager.KEY_USER_ID"
        private const val KEY_COUNTRY_DETAIL = "SessionManager.KEY_COUNTRY_DETAIL"
        private const val KEY_IS_FIRST_TIME_LOGGING_IN = "SessionManager.KEY_IS_FIRST_TIME_LOGGING_IN"
        private const val KEY_IS_LOGGED_IN = "SessionManager.KEY_IS_LOGGED_IN"
        private const val KEY_IS_RATE_AMAZING = "SessionManager.KEY_IS_RATE_AMAZING"
        private const val KEY_HAS_RATING_ACTIVATED = "SessionManager.KEY_HAS_RATING_ACTIVATED"
        private const val KEY_IS_BASIC_ACCOUNT = "SessionManager.KEY_IS_BASIC_ACCOUNT"
        private const val KEY_IS_PREMIUM_ACCOUNT = "SessionManager.KEY_IS_PREMIUM_ACCOUNT"
        private const val KEY_IS_ENABLED_BIOMETRIC = "SessionManager.KEY_IS_ENABLED_BIOMETRIC"
        private const val KEY_IS_ENABLED_NOTIFICATION = "SessionManager.KEY_IS_ENABLED_NOTIFICATION"
        private const val KEY_IS_ENABLED_CHAT_AI = "SessionManager.KEY_IS_ENABLED_CHAT_AI"
        private const val KEY_IS_TUTORIAL_DONE = "SessionManager.KEY_IS_TUTORIAL_DONE"
        private const val KEY_IS_EMAIL_VERIFIED = "SessionManager.KEY_IS_EMAIL_VERIFIED"
        private const val KEY_IS_MOBILE_VERIFIED = "SessionManager.KEY_IS_MOBILE_VERIFIED"
        private const val KEY_KYC_COUNT_ATTEMPT = "SessionManager.KEY_KYC_COUNT_ATTEMPT"
        private const val KEY_KYC_TIMESTAMP = "SessionManager.KEY_KYC_TIMESTAMP"
        private const val KEY_EMAIL_ADDRESS = "SessionManager.KEY_EMAIL_ADDRESS"
        private const val KEY_HAS_PIN = "SessionManager.KEY_HAS_PIN"
        private const val KEY_UNIQUE_ID = "SessionManager.KEY_UNIQUE_ID"
        private const val KEY_IS_USER_SETUP_COMPLETE = "SessionManager.KEY_IS_USER_SETUP_COMPLETE"
        private const val KEY_IS_DARK_MODE = "SessionManager.KEY_IS_DARK_MODE"
    }

    override fun setHasPin(hasPin: Boolean) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putBoolean(KEY_HAS_PIN, hasPin)
        editor.apply()
    }

    /**
     * Stores the text exactly as given. getCountryDetail expects it to be JSON for CountryDetail.
     */
    override fun setCountryDetail(countryDetail: String) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString(KEY_COUNTRY_DETAIL, countryDetail)
        editor.apply()
    }

    override fun getCountryDetail(): CountryDetail {
        // An absent key reads as "{}", which Gson parses into a CountryDetail with no fields set.
        val countryDetail = preferences.getString(KEY_COUNTRY_DETAIL, "{}") ?: "{}"
        val type: Type = object : TypeToken<CountryDetail>() {}.type
        // Gson returns null for empty text, which is what clearSession leaves behind. The elvis
        // below turns that null into a default CountryDetail, so callers never receive null.
        val detail = JsonHelper.gson.fromJson(countryDetail, type) as CountryDetail?
        return detail ?: CountryDetail()
    }

    override fun getKycCountAttempt(): Int {
        return preferences.getInt(KEY_KYC_COUNT_ATTEMPT, 0)
    }

    override fun getKycTimestamp(): Long {
        return preferences.getLong(KEY_KYC_TIMESTAMP, 0L)
    }

    /**
     * Both values go through one editor, so the count and the time are applied together.
     */
    override fun saveKycAttempt(attempt: Int, timestamp: Long) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putInt(KEY_KYC_COUNT_ATTEMPT, attempt)
        editor.putLong(KEY_KYC_TIMESTAMP, timestamp)
        editor.apply()
    }

    /**
     * Zero matches the getter defaults, so after a reset the attempt state reads the same as one
     * that was never saved.
     */
    override fun resetKycAttempts() {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putInt(KEY_KYC_COUNT_ATTEMPT, 0)
        editor.putLong(KEY_KYC_TIMESTAMP, 0L)
        editor.apply()
    }

    override fun setUserId(userId: String) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString(KEY_USER_ID, userId)

        editor.apply()
    }

    override fun getUserId(): String {
        return preferences.getString(KEY_USER_ID, "") ?: ""
    }

    override fun setUserName(userName: String) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString(KEY_USER_NAME, userName)
        editor.apply()
    }

    override fun setUsername(username: String) {
        if (username.contains("@", true)) {
            val editor: SharedPreferences.Editor = preferences.edit()
            editor.putString(KEY_EMAIL_ADDRESS, username)
            editor.apply()
        } else {
            val editor: SharedPreferences.Editor = preferences.edit()
            editor.putString(KEY_MOBILE_NO, username)
            editor.apply()
        }
    }

    override fun getEmailAddress(): String {
        return preferences.getString(KEY_EMAIL_ADDRESS, "") ?: ""
    }

    override fun getMobileNo(): String {
        return preferences.getString(KEY_MOBILE_NO, "") ?: ""
    }

    override fun setPhotoUrl(photoUrl: String) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString(KEY_PHOTO_URL, photoUrl)
        editor.apply()
    }

    override fun setTutorialDone(isDone: Boolean) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putBoolean(KEY_IS_TUTORIAL_DONE, isDone)
        editor.apply()
    }

    override fun setMobileVerified(isVerified: Boolean) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putBoolean(KEY_IS_MOBILE_VERIFIED, isVerified)
        editor.apply()
    }

    override fun setEmailVerified(isVerified: Boolean) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putBoolean(KEY_IS_EMAIL_VERIFIED, isVerified)
        editor.apply()
    }

    override fun setPremiumAccount(isPremiumAccount: Boolean) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putBoolean(KEY_IS_PREMIUM_ACCOUNT, isPremiumAccount)
        editor.apply()
    }

    override fun setChatAiEnabled(isEnabled: Boolean) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putBoolean(KEY_IS_ENABLED_CHAT_AI, isEnabled)
        editor.apply()
    }

    override fun setBasicAccount(isBasicAccount: Boolean) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putBoolean(KEY_IS_BASIC_ACCOUNT, isBasicAccount)
        editor.apply()
    }

    override fun setFirstTimeLoggingIn(isFirst: Boolean) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putBoolean(KEY_IS_FIRST_TIME_LOGGING_IN, isFirst)
        editor.apply()
    }

    override fun isChatAiEnabled(): Boolean {
        // Defaults to true, so chat AI counts as on until setChatAiEnabled(false) stores
        // otherwise.
        return preferences.getBoolean(KEY_IS_ENABLED_CHAT_AI, true)
    }

    override fun isMobileVerified(): Boolean {
        return preferences.getBoolean(KEY_IS_MOBILE_VERIFIED, false)
    }

    override fun isEmailVerified(): Boolean {
        return preferences.getBoolean(KEY_IS_EMAIL_VERIFIED, false)
    }

    override fun isTutorialDone(): Boolean {
        return preferences.getBoolean(KEY_IS_TUTORIAL_DONE, false)
    }

    /**
     * Only ever stores true. The flag returns to its false default only when resetSettings removes
     * it.
     */
    override fun enableNotifications() {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putBoolean(KEY_IS_ENABLED_NOTIFICATION, true)
        editor.apply()
    }

    override fun isFirstTimeLoggingIn(): Boolean {
        // Defaults to true when never set, and clearSession writes true back. A fresh install and
        // a cleared session therefore both read as a first login.
        return preferences.getBoolean(KEY_IS_FIRST_TIME_LOGGING_IN, true)
    }

    override fun setBiometricEnabled(enabled: Boolean) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putBoolean(KEY_IS_ENABLED_BIOMETRIC, enabled)
        editor.apply()
    }

    override fun setTempToken(tempToken: String) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString(KEY_TEMP_TOKEN, tempToken)
        editor.apply()
    }

    /**
     * Stores true. clearSession writes false and resetSettings removes the key.
     */
    override fun setRatingActivated() {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putBoolean(KEY_HAS_RATING_ACTIVATED, true)
        editor.apply()
    }

    /**
     * The token and the login flag are written in one apply. setAccessToken and setSessionValid
     * each update only one of these same two keys.
     */
    override fun saveSession(session: SessionData) {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString(KEY_TOKEN, session.token)
        editor.putBoolean(KEY_IS_LOGGED_IN, session.loggedIn)
        editor.apply()
    }

    override fun isBiometricEnabled(): Boolean {
        return preferences.getBoolean(KEY_IS_ENABLED_BIOMETRIC, false)
    }

    /**
     * Ends the login by blanking both tokens and the login flag. Unlike clearSession, it keeps
     * profile, verification, KYC and settings values.
     */
    override fun setLoggedOut() {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString(KEY_TOKEN, "")
        editor.putString(KEY_TEMP_TOKEN, "")
        editor.putBoolean(KEY_IS_LOGGED_IN, false)
        editor.apply()
    }

    override fun getToken(): String {
        return preferences.getString(KEY_TOKEN, "") ?: ""
    }

    override fun getTempToken(): String {
        return preferences.getString(KEY_TEMP_TOKEN, "") ?: ""
    }

    /**
     * Writes empty strings, false and zero instead of removing keys, which the getters read the
     * same as absent values; first-login is set back to true. The temp token, user id, unique id,
     * setup-complete, tutorial, chat AI, notification, rate and dark mode values are left as they
     * were.
     */
    override fun clearSession() {
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString(KEY_TOKEN, "")
        editor.putString(KEY_MOBILE_NO, "")
        editor.putBoolean(KEY_IS_LOGGED_IN, false)
        editor.putBoolean(KEY_IS_PREMIUM_ACCOUNT, false)
        editor.putString(KEY_PHOTO_URL, "")
        editor.putString(KEY_USER_NAME, "")
        editor.putBoolean(KEY_IS_BASIC_ACCOUNT, false)
        editor.putBoolean(KEY_IS_ENABLED_BIOMETRIC, false)
        editor.putBoolean(KEY_IS_EMAIL_VERIFIED, false)
        editor.putBoolean(KEY_IS_MOBILE_VERIFIED, false)
        editor.putInt(KEY_KYC_COUNT_ATTEMPT, 0)
        editor.putLong(KEY_KYC_TIMESTAMP, 0L)
        // An empty string here makes getCountryDetail fall back to a default CountryDetail.
        editor.putString(KEY_COUNTRY_DETAIL, "")
        editor.putString(KEY_EMAIL_ADDRESS, "")
        editor.putBoolean(KEY_HAS_PIN, false)
        editor.putBoolean(KEY_IS_FIRST_TIME_LOGGING_IN, true)
        editor.putBoolean(KEY_HAS_RATING_ACTIVATED, false)
        editor.apply()
    }

    /** Puts the app settings (tutorial, chat AI, notifications, rating) back to their defaults. */
    fun resetSettings() {
        // Keys are removed rather than overwritten, so each getter returns its default again.
        // isChatAiEnabled becomes true, while isTutorialDone, isPushEnabled, isRateAmazing and
        // isAppRated become false.
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.remove(KEY_IS_TUTORIAL_DONE)
        editor.remove(KEY_IS_ENABLED_CHAT_AI)
        editor.remove(KEY_IS_ENABLED_NOTIFICATION)
        editor.remove(KEY_IS_RATE_AMAZING)
        editor.remove(KEY_HAS_RATING_ACTIVATED)
        editor.apply()
    }

    override fun isRateAmazing(): Boolean {
        return preferences.getBoolean(KEY_IS_RATE_AMAZING, false)
    }

    override fun isBasicAccount(): Boolean {
        return preferences.getBoolean(KEY_IS_BASIC_ACCOUNT, false)
    }

    override fun setAccessToken(token: String) {
        // Writes the same key as saveSession but leaves the login flag as it was.
        preferences.edit().putString(KEY_TOKEN, token).apply()
    }

    override fun isLoggedIn(): Boolean = preferences.getBoolean(KEY_IS_LOGGED_IN, false)

    override fun setSessionValid(valid: Boolean) {
        // Writes the flag that isLoggedIn reads, without touching the token.
        preferences.edit().putBoolean(KEY_IS_LOGGED_IN, valid).apply()
    }

    /**
     * Returns an empty string when no id has been stored.
     */
    override fun getUniqueId(): String = preferences.getString(KEY_UNIQUE_ID, "") ?: ""

    override fun setUniqueId(uniqueId: String) {
        preferences.edit().putString(KEY_UNIQUE_ID, uniqueId).apply()
    }

    override fun setUserSetupComplete(complete: Boolean) {
        preferences.edit().putBoolean(KEY_IS_USER_SETUP_COMPLETE, complete).apply()
    }

    /**
     * Reads the flag set by enableNotifications. It is false until that call, and again after
     * resetSettings.
     */
    override fun isPushEnabled(): Boolean = preferences.getBoolean(KEY_IS_ENABLED_NOTIFICATION, false)

    /**
     * True only from setRatingActivated until the next clearSession or resetSettings.
     */
    override fun isAppRated(): Boolean = preferences.getBoolean(KEY_HAS_RATING_ACTIVATED, false)

    /**
     * Shares the chat AI flag and its true default, so setChatAiEnabled also changes this result.
     */
    override fun isVerifiedBadgeEnabled(): Boolean = isChatAiEnabled()

    /**
     * Returns false when nothing has been stored under the dark mode key.
     */
    override fun getDarkMode(): Boolean = preferences.getBoolean(KEY_IS_DARK_MODE, false)
}
