package session

/**
 * What a sign-in step hands to the session store: the bearer token and whether the user is
 * signed in.
 */
data class SessionData(
    val token: String = "",
    val loggedIn: Boolean = false
)
