/*
 * Serves KYC reference lists such as countries, provinces, municipalities, barangays and ID types
 * by combining two KycDataSource instances, and passes address and ID submissions and information
 * lookups straight to the remote source. Every list read queries the remote source before the
 * local one, so each call costs a network round trip even when the cache answers. Only a forced,
 * successful remote read writes to the local source.
 */
package com.soldedor.egov.data.repository.kyc

import com.soldedor.egov.data.model.Barangay
import com.soldedor.egov.data.model.Country
import com.soldedor.egov.data.model.Information
import com.soldedor.egov.data.model.KycAddressForm
import com.soldedor.egov.data.model.KycValidIdsForm
import com.soldedor.egov.data.model.Municipality
import com.soldedor.egov.data.model.Province
import com.soldedor.egov.data.model.RequirementIdType
import com.soldedor.egov.data.model.Result
import jb.KycRepository
import ob.KycDataSource

/**
 * Reference data is always fetched remotely first; on a forced update a successful remote
 * result replaces the local cache, otherwise a successful local result is preferred and the
 * remote result is the fallback.
 */
class DefaultKycRepository(
    private val remoteDataSource: KycDataSource,
    private val localDataSource: KycDataSource
) : KycRepository {

    override suspend fun getCountries(forceUpdate: Boolean): Result<List<Country>> {
        // This remote call runs even when forceUpdate is false, because its result is kept as the
        // fallback if the local read fails.
        val fetchRemote = remoteDataSource.getCountries()

        // The cache is purged before saving so that entries missing from the new remote list do
        // not survive. If the remote read fails on a forced update, control falls through to the
        // local read instead of returning the error.
        if (forceUpdate && fetchRemote is Result.Success) {
            localDataSource.purgeCountries()
            localDataSource.saveCountries(fetchRemote.data)
            return fetchRemote
        }

        val fetchLocal = localDataSource.getCountries()
        // If forceUpdate is false, the remote succeeds and the local read fails, the remote list
        // is returned but not saved. The cache stays empty until a forced update.
        return if (fetchLocal is Result.Success) fetchLocal else fetchRemote
    }

    override suspend fun getProvinces(forceUpdate: Boolean): Result<List<Province>> {
        val fetchRemote = remoteDataSource.getProvinces()

        if (forceUpdate && fetchRemote is Result.Success) {
            localDataSource.purgeProvinces()
            localDataSource.saveProvinces(fetchRemote.data)
            return fetchRemote
        }

        val fetchLocal = localDataSource.getProvinces()
        return if (fetchLocal is Result.Success) fetchLocal else fetchRemote
    }

    override suspend fun getMunicipalities(
        forceUpdate: Boolean,
        provinceCode: String
    ): Result<List<Municipality>> {
        val fetchRemote = remoteDataSource.getMunicipalities(provinceCode)

        if (forceUpdate && fetchRemote is Result.Success) {
            // The purge takes no province code, so a forced fetch for one province also drops
            // cached municipalities of every other province.
            localDataSource.purgeMunicipalities()
            localDataSource.saveMunicipalities(fetchRemote.data)
            return fetchRemote
        }

        val fetchLocal = localDataSource.getMunicipalities(provinceCode)
        return if (fetchLocal is Result.Success) fetchLocal else fetchRemote
    }

    override suspend fun getBarangays(
        forceUpdate: Boolean,
        provinceCode: String,
        municipalCode: String
    ): Result<List<Barangay>> {
        val fetchRemote = remoteDataSource.getBarangays(provinceCode, municipalCode)

        if (forceUpdate && fetchRemote is Result.Success) {
            localDataSource.purgeBarangays()
            localDataSource.saveBarangays(fetchRemote.data)
            return fetchRemote
        }

        val fetchLocal = localDataSource.getBarangays(provinceCode, municipalCode)
        return if (fetchLocal is Result.Success) fetchLocal else fetchRemote
    }

    /**
     * Reads only the local source, so it finds a country only after a forced getCountries has
     * stored the list.
     */
    override suspend fun getCountry(countryId: Int): Result<Country> =
        localDataSource.getCountry(countryId)

    /**
     * Submissions go only to the remote source and are never cached.
     */
    override suspend fun submitAddress(form: KycAddressForm): Result<String> =
        remoteDataSource.submitAddress(form)

    override suspend fun getRequiredIdTypes(forceUpdate: Boolean): Result<List<RequirementIdType>> {
        val fetchRemote = remoteDataSource.getRequiredIdTypes()

        if (forceUpdate && fetchRemote is Result.Success) {
            // This path clears through purgeData rather than a list-specific purge.
            localDataSource.purgeData()
            localDataSource.saveRequiredIdTypes(fetchRemote.data)
            return fetchRemote
        }

        val fetchLocal = localDataSource.getRequiredIdTypes()
        return if (fetchLocal is Result.Success) fetchLocal else fetchRemote
    }

    override suspend fun getFilteredRequiredIdTypes(forceUpdate: Boolean): Result<List<RequirementIdType>> {
        val fetchRemote = remoteDataSource.getFilteredRequiredIdTypes()

        if (forceUpdate && fetchRemote is Result.Success) {
            // Stores the filtered list through the same saveRequiredIdTypes call that
            // getRequiredIdTypes uses.
            localDataSource.purgeData()
            localDataSource.saveRequiredIdTypes(fetchRemote.data)
            return fetchRemote
        }

        val fetchLocal = localDataSource.getFilteredRequiredIdTypes()
        return if (fetchLocal is Result.Success) fetchLocal else fetchRemote
    }

    /**
     * Looked up remotely on every call, with no local fallback.
     */
    override suspend fun getInformation(reference: String): Result<Information> =
        remoteDataSource.getInformation(reference)

    override suspend fun submitValidIds(form: KycValidIdsForm): Result<Unit> =
        remoteDataSource.submitValidIds(form)
}
