package app.login

import app.auth.LoginRepository

/**
 * Holds the repository only and declares no members of its own.
 */
class LoginUseCase(
    private val loginRepository: LoginRepository
)
