/*
 * Suspending store for Violations: inserts one record, reads all back.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.violations.Violations

interface ViolationsDao {
    suspend fun insert(violations: Violations): Long

    suspend fun getAll(): List<Violations>
}
