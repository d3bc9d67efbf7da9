/*
 * Domain model for one news category, built from NewsCategoriesItemResponse.
 */
package com.soldedor.egov.data.model

data class NewsCategoriesEntity(val id: Int = 0, val name: String, val status: String, val sequence: Int)
