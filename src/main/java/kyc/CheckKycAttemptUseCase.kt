package kyc

import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result
import session.SessionManager

/**
 * Checks whether identity verification may be tried again: after MAX_ATTEMPTS tries the user
 * waits LOCK_MILLIS from the last one, after which the count starts anew.
 */
class CheckKycAttemptUseCase(private val sessionManager: SessionManager) {

    suspend fun execute(): Result<Boolean> {
        if (sessionManager.getKycCountAttempt() < MAX_ATTEMPTS) {
            return Result.Success(true)
        }
        if (System.currentTimeMillis() - sessionManager.getKycTimestamp() >= LOCK_MILLIS) {
            sessionManager.resetKycAttempts()
            return Result.Success(true)
        }
        return Result.Error(ErrorMessageResponse(message = MESSAGE))
    }

    companion object {
        const val MAX_ATTEMPTS = 3
        const val LOCK_MILLIS = 24 * 60 * 60 * 1000L
        const val MESSAGE =
            "You have reached the maximum number of verification attempts. Please try again tomorrow."
    }
}
