package com.soldedor.egov.util.manager

import com.soldedor.egov.data.database.local.entity.ThemeEntity
import com.google.gson.reflect.TypeToken

/**
 * Gson [TypeToken] for [ThemeEntity].
 */
class ThemeEntityTypeToken : TypeToken<ThemeEntity>()
