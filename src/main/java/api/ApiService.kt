package api

/** A service with one suspend call taking a single value (MiscHelpers.fetchWithDefault calls it). */
interface ApiService {
    suspend fun fetch(value: String): Any?
}
