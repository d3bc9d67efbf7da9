/*
 * Carries app configuration that Gson maps from snake_case JSON keys: database and worker names,
 * session timing, OTP and screen countdowns, URLs and a reCAPTCHA site key. Every property is a
 * nullable String that defaults to null, so a key absent from the JSON stays null. Timing values
 * are held as text, not numbers. Serializable lets an instance pass through Java serialization.
 */
package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a null default, so the no-argument constructor that defaultBuildConfig calls
 * compiles. The data class copy(...) can then set chosen fields on that empty instance.
 */
data class AppProperties(
        @SerializedName("database_name") val databaseName: String? = null,
        @SerializedName("session_checker_worker_name") val sessionCheckerWorkerName: String? = null,
        @SerializedName("session_checking_interval") val sessionCheckingInterval: String? = null,
        @SerializedName("session_inactivity_timeout") val sessionInactivityTimeout: String? = null,
        @SerializedName("session_manager_secure_pref_salt") val sessionManagerSecurePrefSalt: String? = null,
        @SerializedName("otp_timer_countdown_interval") val otpTimerCountdownInterval: String? = null,
        @SerializedName("otp_timer_millis_in_future") val otpTimerMillisInFuture: String? = null,
        @SerializedName("countdown_interval") val countdownInterval: String? = null,
        @SerializedName("countdown_otp") val countdownOtp: String? = null,
        @SerializedName("countdown_email") val countdownEmail: String? = null,
        @SerializedName("countdown_success") val countdownSuccess: String? = null,
        @SerializedName("countdown_scan") val countdownScan: String? = null,
        @SerializedName("countdown_webview_activation") val countdownWebviewActivation: String? = null,
        @SerializedName("e_id_url") val eIdUrl: String? = null,
        @SerializedName("mock_url") val mockUrl: String? = null,
        @SerializedName("recaptcha_site_key") val recaptchaSiteKey: String? = null,
) : Serializable {

    /** Returns a fresh instance with every property left unset. */
    fun defaultBuildConfig(): AppProperties = AppProperties()
}
