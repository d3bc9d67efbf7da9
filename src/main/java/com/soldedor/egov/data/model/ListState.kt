/*
 * Enumerates a list's load states, including paging and when paging is exhausted.
 */
package com.soldedor.egov.data.model

enum class ListState {
    IDLE,
    LOADING,
    PAGINATING,
    ERROR,
    PAGINATION_EXHAUST
}
