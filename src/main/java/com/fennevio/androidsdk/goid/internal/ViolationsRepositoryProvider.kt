/*
 * Provides one process-wide ViolationsRepository that forwards getAll and insert unchanged to the
 * ViolationsDao it was built with. get uses double-checked locking on a volatile field: only the
 * DAO passed by the first successful caller is kept, and later arguments are ignored.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.internal.ViolationsDao as RepositoryType
import com.fennevio.androidsdk.goid.interfaces.violation.ViolationsRepository
import com.fennevio.androidsdk.goid.violations.Violations

class ViolationsRepositoryProvider private constructor(private val repositoryProvider: RepositoryType) :
    ViolationsRepository {

    companion object {
        @Volatile
        private var instance: ViolationsRepository? = null

        fun get(repositoryProvider: RepositoryType): ViolationsRepository {
            return instance ?: synchronized(this) {
                // Checking again inside the lock stops two threads that both saw null from each
                // creating an instance.
                instance ?: ViolationsRepositoryProvider(repositoryProvider)
                    .also { instance = it }
            }
        }
    }

    override suspend fun getAll(): List<Violations> {
        return repositoryProvider.getAll()
    }

    override suspend fun insert(violations: Violations): Long {
        return repositoryProvider.insert(violations)
    }

}
