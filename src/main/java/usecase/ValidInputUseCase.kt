package usecase

import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Result

/** A required text field: Success with the trimmed text, Error when it is left empty. */
class ValidInputUseCase {
    fun execute(input: String?): Result<String> {
        val text = input?.trim().orEmpty()
        return if (text.isEmpty()) Result.Error(ErrorMessageResponse("This field is required."))
        else Result.Success(text)
    }
}
