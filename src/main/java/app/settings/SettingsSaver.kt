package app.settings

import com.soldedor.egov.data.model.Result

/**
 * Interface for saving settings with a boolean value.
 */
interface SettingsSaver {
    /**
     * Saves a setting of a boolean value.
     *
     * @param value The boolean value to be saved.
     * @param key The key for storing the value.
     * @return A [Result] indicating whether the operation was successful.
     */
    suspend fun saveSetting(value: Boolean, key: String): Result<Unit>
}
