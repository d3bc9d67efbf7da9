/*
 * Declares the account server's HTTP calls for Retrofit: each annotation names the verb and a path
 * that Retrofit appends to the client's base URL, and each suspend method runs its request when
 * called from a coroutine. Every answer is an ApiResponse with ErrorMessageResponse as its second
 * type argument. Inputs reach the request in four ways: @Path fills a braced segment, @Query adds
 * one query parameter, @QueryMap adds one per entry, and @Body is serialized by the client's
 * converter. Some paths also appear in ProfileApi, typed differently there.
 */
package api

import com.soldedor.egov.data.model.AppServicesResponse
import com.soldedor.egov.data.model.AuthForm
import com.soldedor.egov.data.model.AuthResponse
import com.soldedor.egov.data.model.BarangayResponse
import com.soldedor.egov.data.model.ContactUsForm
import com.soldedor.egov.data.model.CountriesResponse
import com.soldedor.egov.data.model.DataMessageResponse
import com.soldedor.egov.data.model.DeleteAccountForm
import com.soldedor.egov.data.model.DowngradeAccountForm
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.FavoriteSelteVioForm
import com.soldedor.egov.data.model.KycSubmitAddressRequest
import com.soldedor.egov.data.model.KycValidIdsForm
import com.soldedor.egov.data.model.LGUForm
import com.soldedor.egov.data.model.LGUResponse
import com.soldedor.egov.data.model.MerchantIdForm
import com.soldedor.egov.data.model.MerchantIdListResponse
import com.soldedor.egov.data.model.MunicipalitiesResponse
import com.soldedor.egov.data.model.NGAResponse
import com.soldedor.egov.data.model.NewsResponse
import com.soldedor.egov.data.model.PanelResponse
import com.soldedor.egov.data.model.ProfileResponse
import com.soldedor.egov.data.model.ProvincesResponse
import com.soldedor.egov.data.model.RefreshTokenResponse
import com.soldedor.egov.data.model.RequiredIdTypesResponse
import com.soldedor.egov.data.model.SelteVioResponse
import com.soldedor.egov.data.model.SimCardRegistrationResponse
import com.soldedor.egov.data.model.SubAgenciesResponse
import com.soldedor.egov.data.model.SubServiceResponse
import com.soldedor.egov.data.model.UploadPhotoResponse
import com.soldedor.egov.data.model.VerifyEmailResponse
import com.soldedor.egov.data.model.contacts.ContactsResponse
import com.soldedor.egov.data.model.language.LanguageResponse
import com.soldedor.egov.data.model.merchant_id.PassportResponse
import network.ApiResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The account server's endpoints (sign-in, profile data, services, lookups, KYC, notifications).
 */
interface AccountApi {
    @POST("api/v1/auth/login")
    suspend fun authenticate(@Body form: AuthForm): ApiResponse<AuthResponse, ErrorMessageResponse>

    @POST("api/v1/auth/refresh")
    suspend fun refreshToken(@Query("device_id") deviceId: String): ApiResponse<RefreshTokenResponse, ErrorMessageResponse>

    /**
     * Same GET path and ProfileResponse type as ProfileApi.getProfile, so either interface can
     * read the profile.
     */
    @GET("api/v1/profile")
    suspend fun getProfile(): ApiResponse<ProfileResponse, ErrorMessageResponse>

    /**
     * photo is sent as a URL-encoded query parameter with an empty body;
     * ProfileApi.updateProfilePhoto posts to this same path but reads the answer as
     * DataMessageResponse, where this method expects UploadPhotoResponse.
     */
    @POST("api/v1/profile/photo")
    suspend fun uploadProfilePhoto(@Query("photo") photo: String): ApiResponse<UploadPhotoResponse, ErrorMessageResponse>

    /**
     * Takes no input, so the request names no recipient; like each bodyless POST here it carries
     * an empty body.
     */
    @POST("api/v1/account/deactivate/send-otp")
    suspend fun sendDeactivateOtp(): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    /**
     * Deletion goes out as a POST carrying DeleteAccountForm, not as an HTTP DELETE.
     */
    @POST("api/v1/account/delete")
    suspend fun deleteAccount(@Body deleteAccountForm: DeleteAccountForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @POST("api/v1/account/downgrade")
    suspend fun downgradeAccount(@Body downgradeAccountForm: DowngradeAccountForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @GET("api/v1/services")
    suspend fun getAppServices(): ApiResponse<AppServicesResponse, ErrorMessageResponse>

    /**
     * serviceId fills the braces after URL-encoding, so "a/b" becomes a%2Fb and stays one segment:
     * api/v1/services/a%2Fb/sub-services.
     */
    @GET("api/v1/services/{serviceId}/sub-services")
    suspend fun getSubServices(@Path("serviceId") serviceId: String): ApiResponse<SubServiceResponse, ErrorMessageResponse>

    /**
     * Suggested and favorite services share the SelteVioResponse answer type and differ only in
     * path.
     */
    @GET("api/v1/services/suggested")
    suspend fun getSuggestedServices(): ApiResponse<SelteVioResponse, ErrorMessageResponse>

    @GET("api/v1/services/favorites")
    suspend fun getFavoriteSuggestedServices(): ApiResponse<SelteVioResponse, ErrorMessageResponse>

    /**
     * Same path as getFavoriteSuggestedServices; only the verb differs, POST with a
     * FavoriteSelteVioForm body instead of GET.
     */
    @POST("api/v1/services/favorites")
    suspend fun addFavoriteService(@Body form: FavoriteSelteVioForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    /**
     * Each map entry becomes one query parameter, so an empty map requests the bare path and a
     * one-entry map k to v requests api/v1/agencies/nga?k=v.
     */
    @GET("api/v1/agencies/nga")
    suspend fun fetchNgas(@QueryMap query: Map<String, String>): ApiResponse<NGAResponse, ErrorMessageResponse>

    /**
     * Takes filters the same way as fetchNgas, one query parameter per map entry.
     */
    @GET("api/v1/agencies/lgu")
    suspend fun searchLgus(@QueryMap query: Map<String, String>): ApiResponse<LGUResponse, ErrorMessageResponse>

    @POST("api/v1/agencies/lgu/favorite")
    suspend fun addFavoriteLGU(@Body form: LGUForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @GET("api/v1/agencies/{agencyId}/sub-agencies")
    suspend fun getSubAgencies(@Path("agencyId") agencyId: String?): ApiResponse<SubAgenciesResponse, ErrorMessageResponse>

    @GET("api/v1/promos")
    suspend fun getPromos(): ApiResponse<PanelResponse, ErrorMessageResponse>

    /**
     * getFeaturedNews and getNews share NewsResponse; only getNews takes filters, one query
     * parameter per map entry.
     */
    @GET("api/v1/news/featured")
    suspend fun getFeaturedNews(): ApiResponse<NewsResponse, ErrorMessageResponse>

    @GET("api/v1/news")
    suspend fun getNews(@QueryMap query: Map<String, String>): ApiResponse<NewsResponse, ErrorMessageResponse>

    @PUT("api/v1/notifications/in-app")
    suspend fun updateInAppNotification(): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @GET("api/v1/sim-registration/telcos")
    suspend fun fetchTelcos(): ApiResponse<SimCardRegistrationResponse, ErrorMessageResponse>

    /**
     * type fills the last segment, e.g. "x" requests api/v1/ids/x, and the answer is read as
     * PassportResponse for any type.
     */
    @GET("api/v1/ids/{type}")
    suspend fun getDetails(@Path("type") type: String): ApiResponse<PassportResponse, ErrorMessageResponse>

    /**
     * Email and mobile each use a send-otp, confirm-otp pair; the send calls take no input and
     * POST an empty body.
     */
    @POST("api/v1/verification/email/send-otp")
    suspend fun sendEmailOtp(): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    /**
     * The code travels as the URL-encoded otp query parameter of a bodyless POST.
     */
    @POST("api/v1/verification/email/confirm-otp")
    suspend fun confirmEmailOtp(@Query("otp") otp: String): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @POST("api/v1/verification/mobile/send-otp")
    suspend fun sendMobileOtp(): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    /**
     * Same shape as confirmEmailOtp, on the mobile path.
     */
    @POST("api/v1/verification/mobile/confirm-otp")
    suspend fun confirmMobileOtp(@Query("otp") otp: String): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @GET("api/v1/lookup/countries")
    suspend fun getCountries(): ApiResponse<CountriesResponse, ErrorMessageResponse>

    @GET("api/v1/lookup/provinces")
    suspend fun getProvinces(): ApiResponse<ProvincesResponse, ErrorMessageResponse>

    /**
     * provinceCode fills the braces, so a code "01" requests
     * api/v1/lookup/provinces/01/municipalities.
     */
    @GET("api/v1/lookup/provinces/{provinceCode}/municipalities")
    suspend fun getMunicipalities(@Path("provinceCode") provinceCode: String): ApiResponse<MunicipalitiesResponse, ErrorMessageResponse>

    /**
     * Each code fills its own braces, e.g. "01" and "02" give
     * api/v1/lookup/provinces/01/municipalities/02/barangays.
     */
    @GET("api/v1/lookup/provinces/{provinceCode}/municipalities/{municipalityCode}/barangays")
    suspend fun getBarangays(
        @Path("provinceCode") provinceCode: String,
        @Path("municipalityCode") municipalityCode: String
    ): ApiResponse<BarangayResponse, ErrorMessageResponse>

    @GET("api/v1/lookup/id-types")
    suspend fun getRequiredIdTypes(): ApiResponse<RequiredIdTypesResponse, ErrorMessageResponse>

    @GET("api/v1/lookup/languages")
    suspend fun getLanguages(): ApiResponse<LanguageResponse, ErrorMessageResponse>

    @POST("api/v1/kyc/address")
    suspend fun submitKycAddress(@Body request: KycSubmitAddressRequest): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    /** A picture (an ID, a selfie) the server keeps; the answer's data.file is its URL. */
    @Multipart
    @POST("api/v1/files")
    suspend fun uploadFile(@Part file: MultipartBody.Part): ApiResponse<UploadPhotoResponse, ErrorMessageResponse>

    @POST("api/v1/kyc/valid-ids")
    suspend fun submitKycValidId(@Body form: KycValidIdsForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    /**
     * The email goes in the query string of a POST with an empty body, and the answer is a
     * VerifyEmailResponse rather than the DataMessageResponse of the OTP calls.
     */
    @POST("api/v1/kyc/email-verification")
    suspend fun requestEmailVerification(@Query("email") email: String): ApiResponse<VerifyEmailResponse, ErrorMessageResponse>

    @GET("api/v1/contacts")
    suspend fun getContacts(): ApiResponse<ContactsResponse, ErrorMessageResponse>

    @POST("api/v1/contact-us")
    suspend fun submitContactUs(@Body form: ContactUsForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    /**
     * GET lists merchant ids and POST adds one; addForeignMerchantId posts the same MerchantIdForm
     * to its own path.
     */
    @GET("api/v1/merchant-ids")
    suspend fun getMerchantIds(): ApiResponse<MerchantIdListResponse, ErrorMessageResponse>

    @POST("api/v1/merchant-ids")
    suspend fun addMerchantId(@Body form: MerchantIdForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @POST("api/v1/merchant-ids/foreign")
    suspend fun addForeignMerchantId(@Body form: MerchantIdForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    /**
     * PUT to the record named by merchantTokenId with the form as body, e.g. "t1" targets
     * api/v1/merchant-ids/t1.
     */
    @PUT("api/v1/merchant-ids/{merchantTokenId}")
    suspend fun updateMerchantId(
        @Path("merchantTokenId") merchantTokenId: String,
        @Body form: MerchantIdForm
    ): ApiResponse<DataMessageResponse, ErrorMessageResponse>
}
