/*
 * Sets out the KYC lookups as suspend calls. The reads and submissions return a Result, while the
 * save and purge calls return nothing, so only an exception can report their failure.
 */
package ob

import com.soldedor.egov.data.model.Barangay
import com.soldedor.egov.data.model.Country
import com.soldedor.egov.data.model.Information
import com.soldedor.egov.data.model.KycAddressForm
import com.soldedor.egov.data.model.KycValidIdsForm
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.data.model.Province
import com.soldedor.egov.data.model.RequirementIdType
import com.soldedor.egov.data.model.Result

/**
 * Where the KYC repository reads and stores its lookups: KycRemoteDataSource asks the server,
 * KycLocalDataSource keeps the copies in the database.
 */
interface KycDataSource {
    suspend fun getFilteredRequiredIdTypes(): Result<List<RequirementIdType>>
    suspend fun getRequiredIdTypes(): Result<List<RequirementIdType>>
    suspend fun getCountries(): Result<List<Country>>
    /**
     * Fetches a single country by its integer id, unlike the list reads around it.
     */
    suspend fun getCountry(id: Int): Result<Country>
    suspend fun getProvinces(): Result<List<Province>>
    suspend fun getMunicipalities(query: String): Result<List<Municipality>>
    suspend fun getBarangays(query: String, code: String): Result<List<Barangay>>
    /**
     * Each save call takes a whole list of one lookup kind, matching a list read above.
     */
    suspend fun saveCountries(countries: List<Country>)
    suspend fun saveProvinces(provinces: List<Province>)
    suspend fun saveMunicipalities(municipalities: List<Municipality>)
    suspend fun saveBarangays(barangays: List<Barangay>)
    suspend fun saveRequiredIdTypes(idTypes: List<RequirementIdType>)
    suspend fun getInformation(key: String): Result<Information>
    /**
     * submitAddress answers with a String and submitValidIds with Unit, so only the address
     * submission carries data back on success.
     */
    suspend fun submitAddress(form: KycAddressForm): Result<String>
    suspend fun submitValidIds(form: KycValidIdsForm): Result<Unit>
    suspend fun purgeData()
    suspend fun purgeCountries()
    suspend fun purgeProvinces()
    suspend fun purgeMunicipalities()
    suspend fun purgeBarangays()
}
