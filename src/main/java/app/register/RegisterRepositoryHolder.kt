package app.register

import app.repository.RegisterRepository

/**
 * Holds one RegisterRepository, fixed when the holder is built.
 */
class RegisterRepositoryHolder(val registerRepository: RegisterRepository)
