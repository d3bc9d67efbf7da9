/*
 * Declares suspending Violations storage; insert returns a Long and getAll returns every record.
 */
package com.fennevio.androidsdk.goid.interfaces.violation

import com.fennevio.androidsdk.goid.violations.Violations

interface ViolationsRepository {

    suspend fun insert(violations: Violations): Long
    suspend fun getAll(): List<Violations>

}
