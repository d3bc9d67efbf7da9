/*
 * Address and identity-verification data: location lists from country down to barangay, the ID
 * types the user may submit, and submission of the address and ID forms.
 */
package jb

import com.soldedor.egov.data.model.Barangay
import com.soldedor.egov.data.model.Country
import com.soldedor.egov.data.model.Information
import com.soldedor.egov.data.model.KycAddressForm
import com.soldedor.egov.data.model.KycValidIdsForm
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.data.model.Province
import com.soldedor.egov.data.model.RequirementIdType
import com.soldedor.egov.data.model.Result

interface KycRepository {
    suspend fun getCountries(forceUpdate: Boolean): Result<List<Country>>
    suspend fun getProvinces(forceUpdate: Boolean): Result<List<Province>>
    /**
     * The province code narrows the municipalities returned.
     */
    suspend fun getMunicipalities(forceUpdate: Boolean, provinceCode: String): Result<List<Municipality>>
    /**
     * Barangays need both the province code and the municipal code.
     */
    suspend fun getBarangays(forceUpdate: Boolean, provinceCode: String, municipalCode: String): Result<List<Barangay>>
    suspend fun getCountry(countryId: Int): Result<Country>
    suspend fun submitAddress(form: KycAddressForm): Result<String>
    suspend fun getRequiredIdTypes(forceUpdate: Boolean): Result<List<RequirementIdType>>
    suspend fun getFilteredRequiredIdTypes(forceUpdate: Boolean): Result<List<RequirementIdType>>
    suspend fun getInformation(reference: String): Result<Information>
    /**
     * Unlike submitAddress, success carries Unit, so there is no message to read.
     */
    suspend fun submitValidIds(form: KycValidIdsForm): Result<Unit>
}
