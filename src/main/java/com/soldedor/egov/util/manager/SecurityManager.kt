/*
 * Builds the app's configuration objects from strings returned by native-lib functions. The
 * library is loaded once, when the object is first used. After a successful load, getAppProperties
 * and getEnvironmentProperties call one external getter per field and pass each result through
 * MpinHasher.hash before setting it; otherwise they return default-constructed objects.
 * getInstance hands out a single AppProperties built lazily on its first call, while
 * getAppProperties and getEnvironmentProperties build a new object on every call.
 */
package com.soldedor.egov.util.manager

import security.MpinHasher
import com.soldedor.egov.data.model.AppProperties
import com.soldedor.egov.data.model.EnvironmentProperties

/**
 * SecurityManager
 *
 * Provides app and environment properties built from values held in the native library.
 */
object SecurityManager {
    /**
     * Loads native library and initializes JNI bindings required
     * for accessing native-lib library.
     */
    /**
     * True when native-lib loaded on first access to this object. Where it can't be had (the JVM
     * test host), no external function below is called and every hidden value reads as null.
     */
    private val loaded = try {
        // Only UnsatisfiedLinkError is caught, which loadLibrary throws when the library cannot be
        // found or linked. Any other error propagates out of the object's initialisation.
        System.loadLibrary("native-lib")
        true
    } catch (e: UnsatisfiedLinkError) {
        false
    }

    /**
     * The lazy delegate is synchronized by default, so concurrent first callers share one build.
     * The loaded flag is already set by then, because it is initialised when the object is.
     */
    private val cachedProperties: AppProperties by lazy { getAppProperties() }

    /** The app's properties, read from native-lib once. */
    fun getInstance(): AppProperties = cachedProperties

    /** This object, as most callers reach it. */
    @get:JvmName("instance")
    val instance: SecurityManager
        get() = this

    /**
     * Returns All App Properties/Constants
     *
     * @return [AppProperties] built from the native-lib values
     */
    fun getAppProperties(): AppProperties {
        // Without the library, every field keeps the default from the AppProperties constructor.
        if (!loaded) return AppProperties()
        return AppProperties(
            databaseName = MpinHasher.hash(getEncryptedDatabaseName()),
            sessionCheckerWorkerName = MpinHasher.hash(getEncryptedSessionCheckerWorkerName()),
            sessionCheckingInterval = MpinHasher.hash(getEncryptedSessionCheckingInterval()),
            sessionInactivityTimeout = MpinHasher.hash(getEncryptedSessionInactivityTimeout()),
            sessionManagerSecurePrefSalt = MpinHasher.hash(getEncryptedSessionManagerSecurePrefSalt()),
            otpTimerCountdownInterval = MpinHasher.hash(getEncryptedOtpTimerCountdownInterval()),
            otpTimerMillisInFuture = MpinHasher.hash(getEncryptedOtpTimerMillisInFuture()),
            countdownInterval = MpinHasher.hash(getEncryptedCountdownInterval()),
            countdownOtp = MpinHasher.hash(getEncryptedCountdownOtp()),
            countdownEmail = MpinHasher.hash(getEncryptedCountdownEmail()),
            countdownSuccess = MpinHasher.hash(getEncryptedCountdownSuccess()),
            countdownScan = MpinHasher.hash(getEncryptedCountdownScan()),
            countdownWebviewActivation = MpinHasher.hash(getEncryptedCountdownWebviewActivation()),
            eIdUrl = MpinHasher.hash(getEncryptedEIdUrl()),
            mockUrl = MpinHasher.hash(getEncryptedMockUrl()),
            recaptchaSiteKey = MpinHasher.hash(getEncryptedRecaptchaSiteKey())
        )
    }

    /**
     * Returns All Environment-Related Properties/Constants
     *
     * @return [EnvironmentProperties] for the current environment
     */
    fun getEnvironmentProperties(): EnvironmentProperties {
        // Same fallback as getAppProperties: a default object is returned with no native calls.
        if (!loaded) return EnvironmentProperties()
        // The selector is a fixed literal, so the production getters are the ones called.
        // Replacing it with staging or preproduction switches to those getter groups, since
        // lowercase makes the match case-insensitive. Any other text returns default
        // EnvironmentProperties.
        return when ("production".lowercase()) {
            "staging" -> EnvironmentProperties(
                apiHost = MpinHasher.hash(getStagingEncryptedApiBaseUrl()),
                coreHostUrl = MpinHasher.hash(getStagingEncryptedCoreHostUrl()),
                ssoHostUrl = MpinHasher.hash(getStagingEncryptedSsoHostUrl()),
                eSignatureHostUrl = MpinHasher.hash(getStagingEncryptedESignatureHostUrl()),
                galdaTroHostUrl = MpinHasher.hash(getStagingEncryptedGaldaTroHostUrl())
            )
            "preproduction" -> EnvironmentProperties(
                apiHost = MpinHasher.hash(getPreProductionEncryptedApiBaseUrl()),
                coreHostUrl = MpinHasher.hash(getPreProductionEncryptedCoreHostUrl()),
                ssoHostUrl = MpinHasher.hash(getPreProductionEncryptedSsoHostUrl()),
                eSignatureHostUrl = MpinHasher.hash(getPreProductionEncryptedESignatureHostUrl()),
                galdaTroHostUrl = MpinHasher.hash(getPreProductionEncryptedGaldaTroHostUrl())
            )
            "production" -> EnvironmentProperties(
                apiHost = MpinHasher.hash(getProductionEncryptedApiBaseUrl()),
                coreHostUrl = MpinHasher.hash(getProductionEncryptedCoreHostUrl()),
                ssoHostUrl = MpinHasher.hash(getProductionEncryptedSsoHostUrl()),
                eSignatureHostUrl = MpinHasher.hash(getProductionEncryptedESignatureHostUrl()),
                galdaTroHostUrl = MpinHasher.hash(getProductionEncryptedGaldaTroHostUrl())
            )
            else -> EnvironmentProperties()
        }
    }

    /**
     * Each external getter is implemented in native-lib and may be called only once loaded is
     * true. Its string goes straight into MpinHasher.hash in getAppProperties.
     */
    private external fun getEncryptedDatabaseName(): String
    private external fun getEncryptedSessionCheckerWorkerName(): String
    private external fun getEncryptedSessionCheckingInterval(): String
    private external fun getEncryptedSessionInactivityTimeout(): String
    private external fun getEncryptedSessionManagerSecurePrefSalt(): String
    private external fun getEncryptedOtpTimerCountdownInterval(): String
    private external fun getEncryptedOtpTimerMillisInFuture(): String
    private external fun getEncryptedCountdownInterval(): String
    private external fun getEncryptedCountdownOtp(): String
    private external fun getEncryptedCountdownEmail(): String
    private external fun getEncryptedCountdownSuccess(): String
    private external fun getEncryptedCountdownScan(): String
    private external fun getEncryptedCountdownWebviewActivation(): String
    private external fun getEncryptedEIdUrl(): String
    private external fun getEncryptedMockUrl(): String
    private external fun getEncryptedRecaptchaSiteKey(): String

    /**
     * Staging host getters, called only when the getEnvironmentProperties selector is staging.
     */
    private external fun getStagingEncryptedApiBaseUrl(): String
    private external fun getStagingEncryptedCoreHostUrl(): String
    private external fun getStagingEncryptedSsoHostUrl(): String
    private external fun getStagingEncryptedESignatureHostUrl(): String
    private external fun getStagingEncryptedGaldaTroHostUrl(): String

    /**
     * Preproduction host getters, called only when the selector is preproduction.
     */
    private external fun getPreProductionEncryptedApiBaseUrl(): String
    private external fun getPreProductionEncryptedCoreHostUrl(): String
    private external fun getPreProductionEncryptedSsoHostUrl(): String
    private external fun getPreProductionEncryptedESignatureHostUrl(): String
    private external fun getPreProductionEncryptedGaldaTroHostUrl(): String

    /**
     * Production host getters, used by the selector as it stands. Each fills the
     * EnvironmentProperties field of the same name.
     */
    private external fun getProductionEncryptedApiBaseUrl(): String
    private external fun getProductionEncryptedCoreHostUrl(): String
    private external fun getProductionEncryptedSsoHostUrl(): String
    private external fun getProductionEncryptedESignatureHostUrl(): String
    private external fun getProductionEncryptedGaldaTroHostUrl(): String
}
