/*
 * Builds a featured card's target by joining redirectUrl, "/" and id, so "x" with id 5 becomes
 * "x/5", then passes it to onNavigateToWebView.
 */
package com.soldedor.egov.ui.news

import com.soldedor.egov.data.model.NewsEntity

internal fun OpenFeaturedNewsLambda(
    onNavigateToWebView: (String) -> Unit
): (selectFeaturedNewsEntity: NewsEntity) -> Unit =
        { selectFeaturedNewsEntity ->
            val redirectUrl : String = selectFeaturedNewsEntity.redirectUrl + "/" + selectFeaturedNewsEntity.id
            onNavigateToWebView(redirectUrl)
        }
