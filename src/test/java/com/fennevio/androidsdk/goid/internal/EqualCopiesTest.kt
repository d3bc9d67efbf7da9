package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.document.Document
import com.google.gson.Gson
import org.junit.Assert.assertTrue
import org.junit.Test

/** Request, key and document objects kept in a hash set are found again by an equal copy. */
class EqualCopiesTest {
    private val gson = Gson()
    private val key = """{"kty":"EC","crv":"P-256","x":"AQ","y":"Ag","use":"enc","kid":"reader-1"}"""
    private val field = """{"path":["$['org.iso.18013.5.1']['family_name']"],"intent_to_retain":false}"""

    @Test
    fun equalCopiesAreFoundInAHashSet() {
        // Each verifier message parsed twice from the same JSON.
        val messages = listOf(
            JsonWebKey::class.java to key,
            KeyList::class.java to """{"keys":[$key]}""",
            PathRetention::class.java to field,
            DisclosureRequest::class.java to """{"limit_disclosure":"required","fields":[$field]}""",
            PresentationDefinition::class.java to """{"id":"mdl-request"}""",
            MsoMdocContainer::class.java to "{}",
            ClientMetadata::class.java to """{"jwks":{"keys":[$key]},"require_signed_request_object":true}""",
            RedirectUriResponse::class.java to """{"redirect_uri":"https://verifier.example/done"}""",
        )
        for ((type, json) in messages) {
            assertTrue(type.simpleName, hashSetOf(gson.fromJson(json, type)).contains(gson.fromJson(json, type)))
        }
        // A document and its copy, whose issuer parameters sit in another array.
        val params = byteArrayOf(1, 2, 3)
        fun document(params: ByteArray) =
            Document("mdl", "org.iso.18013.5.1.mDL", "https://issuer.example", "123456", "object-1", true, params)
        assertTrue(hashSetOf(document(params)).contains(document(params.copyOf())))
    }
}
