/*
 * Fixed set of field kinds; NULL is an ordinary constant, not a Kotlin null.
 */
package com.soldedor.egov.data.model

enum class ViewType {
  TEXT,
  OPTIONS,
  TEXTAREA,
  CALENDAR,
  NUMBER,
  MONTH,
  YEAR,
  MOBILE_NUMBER,
  NULL
}
