package com.soldedor.egov.data.repository.theme

import api.ThemeApi
import com.soldedor.egov.data.database.local.dao.ThemeDao
import com.soldedor.egov.data.database.local.entity.ThemeEntity
import com.soldedor.egov.data.model.Result
import network.ApiResponse
import theme.ThemeRepository

/**
 * The app theme: the server's active theme, kept in the local database. With
 * respectOldTimestamp, a theme already stored is used without asking the server; a failed fetch
 * falls back to the stored one.
 */
class DefaultThemeRepository(
    private val api: ThemeApi,
    private val themeDao: ThemeDao
) : ThemeRepository {

    override suspend fun fetchTheme(respectOldTimestamp: Boolean): Result<ThemeEntity> {
        if (respectOldTimestamp) {
            stored()?.let { return Result.Success(it) }
        }
        return when (val response = api.getActiveTheme()) {
            is ApiResponse.Success -> {
                val theme = response.body.data?.toEntity()
                if (theme != null) {
                    themeDao.insertAll(theme)
                    Result.Success(theme)
                } else {
                    stored()?.let { Result.Success(it) } ?: Result.Error()
                }
            }
            is ApiResponse.Error -> stored()?.let { Result.Success(it) } ?: Result.Error(response.body)
            else -> stored()?.let { Result.Success(it) } ?: Result.Error()
        }
    }

    /** The stored theme, or null when there is none (getTheme throws on an empty table). */
    private suspend fun stored(): ThemeEntity? = try {
        themeDao.getTheme()
    } catch (e: Exception) {
        null
    }
}
