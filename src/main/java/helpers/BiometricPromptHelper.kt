/*
 * Wraps the androidx prompt so callers pass three lambdas instead of subclassing its callback.
 */
package helpers

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Shows the system biometric prompt (weak-class biometrics, with a cancel button) and hands its
 * outcome to the given actions.
 */
fun showBiometricPrompt(
    activity: FragmentActivity,
    errorAction: (Int, CharSequence) -> Unit,
    successAction: (BiometricPrompt.AuthenticationResult) -> Unit,
    failureAction: () -> Unit
) {
    // Callbacks run on the activity's main executor, so the actions may touch views directly.
    val prompt = BiometricPrompt(
        activity,
        ContextCompat.getMainExecutor(activity),
        object : BiometricPrompt.AuthenticationCallback() {
            // Ends the prompt, and fires also when the user taps the Use MPIN button, which
            // arrives as a negative-button error code.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) =
                errorAction(errorCode, errString)

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) =
                successAction(result)

            // A biometric that was read but not recognised; the prompt stays open, so this may
            // fire several times.
            override fun onAuthenticationFailed() = failureAction()
        }
    )
    // The negative button text is required because device credentials are not among the allowed
    // authenticators.
    val info = BiometricPrompt.PromptInfo.Builder()
        .setTitle("Biometric login")
        .setSubtitle("Log in using your biometric credential")
        .setNegativeButtonText("Use MPIN")
        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        .build()
    prompt.authenticate(info)
}
