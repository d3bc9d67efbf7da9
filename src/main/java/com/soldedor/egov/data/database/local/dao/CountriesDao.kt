/*
 * Blocking access to countries: a bulk replace-on-conflict insert, a full read, a full delete and
 * two single-row lookups.
 */
package com.soldedor.egov.data.database.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soldedor.egov.data.model.CountryEntity

@Dao
interface CountriesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(countries: List<CountryEntity>)

    @Query("SELECT * FROM countries")
    fun getCountries(): List<CountryEntity>

    @Query("DELETE FROM countries")
    fun purgeData()

    /**
     * Both lookups return null when nothing matches; when several rows match, only the first row
     * read comes back.
     */
    @Query("SELECT * FROM countries WHERE id = :id")
    fun getCountriesById(id: Int): CountryEntity?

    @Query("SELECT * FROM countries WHERE nationality = :nationality")
    fun getCountriesByNationality(nationality: String): CountryEntity?
}
