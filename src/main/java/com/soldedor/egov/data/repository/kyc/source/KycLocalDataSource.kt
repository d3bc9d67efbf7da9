/*
 * Serves KYC reference data (ID types, countries, provinces, municipalities and barangays) from
 * local DAOs through the KycDataSource contract. Each read switches to Dispatchers.IO, maps stored
 * rows to models and turns any exception into Result.Error carrying the generic error string from
 * resources. Writes and purges also run on IO but swallow exceptions and return normally.
 * Municipality and barangay lookups read the whole table and filter it in memory, so they return
 * rows only after the matching save calls have stored them. Information lookup and form submission
 * are not served here and always return a fixed error.
 */
package com.soldedor.egov.data.repository.kyc.source

import android.content.Context
import com.soldedor.egov.data.database.local.dao.BarangayDao
import com.soldedor.egov.data.database.local.dao.CountriesDao
import com.soldedor.egov.data.database.local.dao.MunicipalitiesDao
import com.soldedor.egov.data.database.local.dao.ProvincesDao
import com.soldedor.egov.data.database.local.dao.RequirementIdTypeDao
import com.soldedor.egov.data.model.Barangay
import com.soldedor.egov.data.model.Country
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.Information
import com.soldedor.egov.data.model.KycAddressForm
import com.soldedor.egov.data.model.KycValidIdsForm
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.data.model.Province
import com.soldedor.egov.data.model.RequirementIdType
import com.soldedor.egov.data.model.Result
import ob.KycDataSource
import egov.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Context is used only to resolve the generic error message string; each DAO backs one
 * reference table.
 */
class KycLocalDataSource(
    private val context: Context,
    private val requirementIdTypeDao: RequirementIdTypeDao,
    private val countriesDao: CountriesDao,
    private val provincesDao: ProvincesDao,
    private val municipalitiesDao: MunicipalitiesDao,
    private val barangayDao: BarangayDao
) : KycDataSource {

    /**
     * Any DAO exception is caught, so callers always get a Result and never a thrown error.
     */
    override suspend fun getFilteredRequiredIdTypes(): Result<List<RequirementIdType>> = withContext(Dispatchers.IO) {
        try {
            val ids = requirementIdTypeDao.getFilteredIdTypes()
            Result.Success(ids)
        } catch (e: Exception) {
            Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
        }
    }

    /**
     * Same as the filtered variant, but reads the full ID type list via getIdTypes.
     */
    override suspend fun getRequiredIdTypes(): Result<List<RequirementIdType>> = withContext(Dispatchers.IO) {
        try {
            val ids = requirementIdTypeDao.getIdTypes()
            Result.Success(ids)
        } catch (e: Exception) {
            Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
        }
    }

    override suspend fun getCountries(): Result<List<Country>> = withContext(Dispatchers.IO) {
        try {
            val objects = countriesDao.getCountries()
            Result.Success(objects.map { it.toCountry() })
        } catch (e: Exception) {
            Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
        }
    }

    /**
     * If no row has this id, the !! throws a NullPointerException, which the catch turns into the
     * generic Result.Error rather than a Success.
     */
    override suspend fun getCountry(id: Int): Result<Country> = withContext(Dispatchers.IO) {
        try {
            val country = countriesDao.getCountriesById(id)!!.toCountry()
            Result.Success(country)
        } catch (e: Exception) {
            Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
        }
    }

    override suspend fun getProvinces(): Result<List<Province>> = withContext(Dispatchers.IO) {
        try {
            val objects = provincesDao.getProvinces()
            Result.Success(objects.map { it.toProvince() })
        } catch (e: Exception) {
            Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
        }
    }

    /**
     * query is matched against provinceCode by exact string equality after loading every
     * municipality. For example, a query of "0128" keeps only rows whose provinceCode is exactly
     * "0128". If no row matches, the result is Success with an empty list, not an Error.
     */
    override suspend fun getMunicipalities(query: String): Result<List<Municipality>> = withContext(Dispatchers.IO) {
        try {
            val objects = municipalitiesDao.getMunicipalities().filter { it.provinceCode == query }
            Result.Success(objects.map { it.toMunicipality() })
        } catch (e: Exception) {
            Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
        }
    }

    override suspend fun getBarangays(query: String, code: String): Result<List<Barangay>> = withContext(Dispatchers.IO) {
        try {
            // Both codes must match, because barangays are looked up within one municipality of
            // one province. A matching municipalityCode under a different province is excluded.
            val objects = barangayDao.getBarangays().filter { it.provinceCode == query && it.municipalityCode == code }
            Result.Success(objects.map { it.toBarangay() })
        } catch (e: Exception) {
            Result.Error(ErrorMessageResponse(context.getString(R.string.generic_error_message)))
        }
    }

    /**
     * The explicit Unit type argument fixes the return type to Unit whatever insertAll returns.
     * Any exception from mapping or insertion is dropped, so the caller cannot tell whether the
     * rows were stored.
     */
    override suspend fun saveCountries(countries: List<Country>) = withContext<Unit>(Dispatchers.IO) {
        try {
            val countryEntities = countries.map { it.toCountryEntity() }
            countriesDao.insertAll(countryEntities)
        } catch (e: Exception) {

        }
    }

    /**
     * Domain models are mapped to entities before insertion; a failure in either step is
     * swallowed.
     */
    override suspend fun saveProvinces(provinces: List<Province>) = withContext(Dispatchers.IO) {
        try {
            val provinceEntities = provinces.map { it.toProvinceEntity() }
            provincesDao.insertAll(provinceEntities)
        } catch (e: Exception) {

        }
    }

    override suspend fun saveMunicipalities(municipalities: List<Municipality>) = withContext(Dispatchers.IO) {
        try {
            val municipalityEntities = municipalities.map { it.toMunicipalityEntity()  }
            municipalitiesDao.insertAll(municipalityEntities)
        } catch (e: Exception) {

        }
    }

    override suspend fun saveBarangays(barangays: List<Barangay>) = withContext(Dispatchers.IO) {
        try {
            val barangayEntities = barangays.map { it.toBarangayEntity() }
            barangayDao.insertAll(barangayEntities)
        } catch (e: Exception) {

        }
    }

    /**
     * RequirementIdType goes to the DAO unmapped, since the same type serves as both the model and
     * the stored row.
     */
    override suspend fun saveRequiredIdTypes(idTypes: List<RequirementIdType>) = withContext(Dispatchers.IO) {
        try {
            requirementIdTypeDao.insertAll(idTypes)
        } catch (e: Exception) {

        }
    }

    /**
     * This call does no I/O, so it does not switch dispatchers; the message is a literal, not a
     * localized resource.
     */
    override suspend fun getInformation(key: String): Result<Information> {
        return Result.Error(
            ErrorMessageResponse(
                "Local data not supported."
            )
        )
    }

    /**
     * The local source cannot submit forms, so this always fails with the same fixed message.
     */
    override suspend fun submitAddress(form: KycAddressForm): Result<String> {
        return Result.Error(
            ErrorMessageResponse(
                "Local data not supported."
            )
        )
    }
    override suspend fun submitValidIds(form: KycValidIdsForm): Result<Unit> {
        return Result.Error(
            ErrorMessageResponse(
                "Local data not supported."
            )
        )
    }

    /**
     * Only the requirement ID type table is cleared here; each geographic table has its own purge
     * method below.
     */
    override suspend fun purgeData() = withContext(Dispatchers.IO) {
        try {
            requirementIdTypeDao.purgeData()
        } catch (e: Exception) {

        }
    }

    override suspend fun purgeCountries() = withContext(Dispatchers.IO) {
        try {
            countriesDao.purgeData()
        } catch (e: Exception) {

        }
    }

    override suspend fun purgeProvinces() = withContext(Dispatchers.IO) {
        try {
            provincesDao.purgeData()
        } catch (e: Exception) {

        }
    }

    override suspend fun purgeMunicipalities() = withContext(Dispatchers.IO) {
        try {
            municipalitiesDao.purgeData()
        } catch (e: Exception) {

        }
    }

    /**
     * Like the other purges, errors are ignored and the call returns normally.
     */
    override suspend fun purgeBarangays() = withContext(Dispatchers.IO) {
        try {
            barangayDao.purgeData()
        } catch (e: Exception) {

        }
    }
}
