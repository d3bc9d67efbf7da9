/*
 * Holds a LoginRepository for the login flow but defines no operations itself.
 */
package app.login

import auth.LoginRepository

class LoginUseCase(
    val repository: LoginRepository
)
