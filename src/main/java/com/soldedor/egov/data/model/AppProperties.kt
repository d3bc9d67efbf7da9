package com.soldedor.egov.data.model

import com.google.gson.annotations.SerializedName as FieldAlias
import java.io.Serializable

/**
 * Every setting is an optional String defaulting to null, intervals and millisecond counts
 * included, so callers must parse numbers and handle absent values. No serialVersionUID is
 * declared, so adding or removing a property changes the computed ID and older serialized copies
 * fail to read.
 */
data class AppProperties(
        @FieldAlias("database_name") val databaseName: String? = null,
        @FieldAlias("session_checker_worker_name") val sessionCheckerWorkerName: String? = null,
        @FieldAlias("session_checking_interval") val sessionCheckingInterval: String? = null,
        @FieldAlias("session_inactivity_timeout") val sessionInactivityTimeout: String? = null,
        @FieldAlias("session_manager_secure_pref_salt") val sessionManagerSecurePrefSalt: String? = null,
        @FieldAlias("otp_timer_countdown_interval") val otpTimerCountdownInterval: String? = null,
        @FieldAlias("otp_timer_millis_in_future") val otpTimerMillisInFuture: String? = null,
        @FieldAlias("countdown_interval") val countdownInterval: String? = null,
        @FieldAlias("countdown_otp") val countdownOtp: String? = null,
        @FieldAlias("countdown_email") val countdownEmail: String? = null,
        @FieldAlias("countdown_success") val countdownSuccess: String? = null,
        @FieldAlias("countdown_scan") val countdownScan: String? = null,
        @FieldAlias("countdown_webview_activation") val countdownWebviewActivation: String? = null,
        @FieldAlias("e_id_url") val eIdUrl: String? = null,
        @FieldAlias("mock_url") val mockUrl: String? = null,
        @FieldAlias("recaptcha_site_key") val recaptchaSiteKey: String? = null,
) : Serializable {

    /** Returns a fresh instance with every property left unset. */
    fun defaultBuildConfig(): AppProperties = AppProperties()
}
