/*
 * Builds the suffix choices and always wraps them in Success. The list starts with an "N/A" entry,
 * followed by the repository's suffixes, or by the bundled suffix string array when the lookup
 * fails or returns nothing.
 */
package com.soldedor.egov.domain.lookup

import android.content.Context
import com.soldedor.egov.data.model.Result
import egov.app.R
import lookup.LookupRepository

class GetSuffixUseCase(
    private val context: Context,
    private val lookupRepository: LookupRepository,
) {
    suspend fun loadSuffixes(): Result<List<String>> {
        val response = lookupRepository.getSuffix()
        return Result.Success(
            MutableList<String>(1) { "N/A" }.apply {
                when (response) {
                    is Result.Success -> if (response.data.isEmpty()) {
                        addAll(context.resources.getStringArray(R.array.suffix))
                    } else {
                        addAll(response.data)
                    }
                    else -> addAll(context.resources.getStringArray(R.array.suffix))
                }
            }
        )
    }
}
