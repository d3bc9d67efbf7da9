/*
 * Declares AddSaveBiller as a subclass of SaveBiller that adds no members of its own.
 */
package com.soldedor.egov.data.model

class AddSaveBiller : SaveBiller
