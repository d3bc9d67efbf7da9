/*
 * Declares suspending storage operations: list, count and insert Document objects; load, fetch,
 * find, delete or store one by a string, where storing also takes a tree URI.
 */
package com.fennevio.androidsdk.goid.internal

import com.fennevio.androidsdk.goid.document.Document

interface DocumentStore {

    suspend fun findAll(): List<Document>

    suspend fun load(document: String): String

    suspend fun insert(document: Document): Long

    suspend fun count(): Int

    suspend fun delete(document: String): Int

    suspend fun fetch(document: String): String

    suspend fun find(document: String): Document

    suspend fun store(document: String, treeUri: String)
}
