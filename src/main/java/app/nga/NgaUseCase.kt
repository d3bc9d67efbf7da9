/*
 * Holds an NgaRepository as a public property and declares no operations of its own.
 */
package app.nga

import nga.repository.NgaRepository

class NgaUseCase(val ngaRepository: NgaRepository)
