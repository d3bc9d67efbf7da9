/*
 * Declares the profile and PIN calls for Retrofit: GETs read the profile, address and picture,
 * PUTs replace parts of the profile with a form or model body, and POSTs check, set, reset or
 * change the PIN and end the session. Every answer is an ApiResponse with ErrorMessageResponse as
 * second type argument, and every call that is not a GET answers DataMessageResponse.
 */
package api

import com.soldedor.egov.data.model.Address
import com.soldedor.egov.data.model.CheckPinForm
import com.soldedor.egov.data.model.DataMessageResponse
import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.MobileNumber
import com.soldedor.egov.data.model.PinResetForm
import com.soldedor.egov.data.model.PinUpdateForm
import com.soldedor.egov.data.model.ProfileAddressResponse
import com.soldedor.egov.data.model.ProfileEmailUpdateForm
import com.soldedor.egov.data.model.ProfileIntUpdateForm
import com.soldedor.egov.data.model.ProfilePictureResponse
import com.soldedor.egov.data.model.ProfilePictureUpdateForm
import com.soldedor.egov.data.model.ProfileResponse
import com.soldedor.egov.data.model.ProfileUpdateForm
import network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ProfileApi {
    @GET("api/v1/profile")
    suspend fun getProfile(): ApiResponse<ProfileResponse, ErrorMessageResponse>

    @PUT("api/v1/profile")
    suspend fun updateProfile(@Body form: ProfileUpdateForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @PUT("api/v1/profile/international")
    suspend fun updateIntProfile(@Body form: ProfileIntUpdateForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @PUT("api/v1/profile/email")
    suspend fun updateEmail(@Body form: ProfileEmailUpdateForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    /**
     * Takes the MobileNumber model itself as body rather than a dedicated form, as updateAddress
     * does with Address.
     */
    @PUT("api/v1/profile/mobile")
    suspend fun updateMobile(@Body profile: MobileNumber): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @GET("api/v1/profile/address")
    suspend fun getProfileAddress(): ApiResponse<ProfileAddressResponse, ErrorMessageResponse>

    @PUT("api/v1/profile/address")
    suspend fun updateAddress(@Body profile: Address): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    /**
     * Picture read and update share the profile/picture path, told apart by GET and PUT.
     */
    @GET("api/v1/profile/picture")
    suspend fun getProfilePicture(): ApiResponse<ProfilePictureResponse, ErrorMessageResponse>

    @PUT("api/v1/profile/picture")
    suspend fun updateProfilePicture(@Body form: ProfilePictureUpdateForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    /**
     * Same POST path as AccountApi.uploadProfilePhoto, with photo as a URL-encoded query parameter
     * and an empty body, but the answer is read here as DataMessageResponse.
     */
    @POST("api/v1/profile/photo")
    suspend fun updateProfilePhoto(@Query("photo") photo: String): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @POST("api/v1/pin/check")
    suspend fun checkPin(@Body form: CheckPinForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @POST("api/v1/pin")
    suspend fun setupPin(@Body form: PinUpdateForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    @POST("api/v1/pin/reset")
    suspend fun resetPin(@Body form: PinResetForm): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    /**
     * Unlike the other PIN calls, the body is a plain String map, so the caller chooses the field
     * names the converter writes.
     */
    @POST("api/v1/pin/change")
    suspend fun changePin(@Body form: Map<String, String>): ApiResponse<DataMessageResponse, ErrorMessageResponse>

    /**
     * Logout is a bodyless POST, so Retrofit sends an empty body.
     */
    @POST("api/v1/auth/logout")
    suspend fun logout(): ApiResponse<DataMessageResponse, ErrorMessageResponse>
}
