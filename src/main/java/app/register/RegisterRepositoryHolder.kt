/*
 * Holds one RegisterRepository in a read-only property and nothing else.
 */
package app.register

import repository.RegisterRepository

class RegisterRepositoryHolder(val registerRepository: RegisterRepository)
