/*
 * Each test stores an attempt count and the time of the last attempt through the same session the
 * use case reads, then calls execute and checks the Result type. The last test also checks that
 * the stored count is reset.
 */
package kyc

import androidx.test.core.app.ApplicationProvider
import org.robolectric.RobolectricTestRunner
import com.soldedor.egov.data.model.Result
import com.soldedor.egov.util.manager.DefaultSessionManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

// The rule behind "verify your account": after three tries the user waits a day from the last one.
@RunWith(RobolectricTestRunner::class)
class CheckKycAttemptUseCaseTest {

    private val session = DefaultSessionManager(ApplicationProvider.getApplicationContext())
    private val useCase = CheckKycAttemptUseCase(session)

    @Test
    fun fewerThanThreeAttemptsMayTryAgain() = runBlocking {
        session.saveKycAttempt(2, System.currentTimeMillis())
        assertTrue(useCase.execute() is Result.Success)
    }

    @Test
    fun threeRecentAttemptsAreRefusedWithTheMessage() = runBlocking {
        session.saveKycAttempt(3, System.currentTimeMillis() - 60_000)
        val result = useCase.execute()
        assertTrue(result is Result.Error)
        assertEquals(CheckKycAttemptUseCase.MESSAGE, (result as Result.Error).message)
    }

    @Test
    fun aDayAfterTheLastAttemptTheCountStartsAnew() = runBlocking {
        // The last attempt here is one millisecond older than LOCK_MILLIS, just outside the lock,
        // so execute should allow a new try and store a count of 0.
        session.saveKycAttempt(3, System.currentTimeMillis() - CheckKycAttemptUseCase.LOCK_MILLIS - 1)
        assertTrue(useCase.execute() is Result.Success)
        assertEquals(0, session.getKycCountAttempt())
    }
}
