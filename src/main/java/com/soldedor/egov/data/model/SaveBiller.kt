/*
 * Declares an empty interface with no members for types to implement.
 */
package com.soldedor.egov.data.model

interface SaveBiller
