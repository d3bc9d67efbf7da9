/*
 * Declares the AI calls for Retrofit, each a suspend method whose answer is an ApiResponse with
 * ErrorMessageResponse as second type argument.
 */
package api

import com.soldedor.egov.data.model.ErrorMessageResponse
import com.soldedor.egov.data.model.chatai.request.ChatAiRequest
import com.soldedor.egov.data.model.chatai.request.TranslatorRequest
import com.soldedor.egov.data.model.chatai.response.AiServiceResponse
import com.soldedor.egov.data.model.chatai.response.ChatAiResponse
import com.soldedor.egov.data.model.chatai.response.TranslatorResponse
import com.soldedor.egov.data.model.chatai.response.UploadAiPhotoResponse
import network.ApiResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface AiApi {
    @GET("api/v1/ai/services")
    suspend fun getAiServices(): ApiResponse<AiServiceResponse, ErrorMessageResponse>

    @POST("api/v1/ai/translate")
    suspend fun translate(@Body request: TranslatorRequest): ApiResponse<TranslatorResponse, ErrorMessageResponse>

    /**
     * type fills the path, so one method covers each chat kind, e.g. "x" posts the request to
     * api/v1/ai/chat/x.
     */
    @POST("api/v1/ai/chat/{type}")
    suspend fun updateChat(@Path("type") type: String, @Body request: ChatAiRequest): ApiResponse<ChatAiResponse, ErrorMessageResponse>

    @Multipart
    @POST("api/v1/ai/upload")
    suspend fun uploadPhoto(@Part file: MultipartBody.Part): ApiResponse<UploadAiPhotoResponse, ErrorMessageResponse>
}
