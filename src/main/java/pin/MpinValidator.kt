/*
 * Validates an MPIN by length alone: six characters succeed, while "12345" or "1234567" gives an
 * Invalid MPIN error.
 */
package pin

import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result

class MpinValidator {
    fun validatePin(pin: String): Result<Unit> = if (pin.length != 6) {
        Result.Error(
            ErrorMessageResponse(
                message = "Invalid MPIN."
            )
        )
    } else {
        Result.Success(Unit)
    }
}
