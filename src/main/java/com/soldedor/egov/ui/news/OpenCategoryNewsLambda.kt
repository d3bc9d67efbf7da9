/*
 * For a category news entry, appends "/" and the entry's id to its redirectUrl (for example "x"
 * and 3 give "x/3") and navigates there through onNavigateToWebView.
 */
package com.soldedor.egov.ui.news

import com.soldedor.egov.data.model.NewsEntity

internal fun OpenCategoryNewsLambda(
    onNavigateToWebView: (String) -> Unit
): (selectNewsEntity: NewsEntity) -> Unit = { selectNewsEntity ->
                                val redirectUrl : String = selectNewsEntity.redirectUrl + "/" + selectNewsEntity.id
                                onNavigateToWebView(redirectUrl)
                            }
