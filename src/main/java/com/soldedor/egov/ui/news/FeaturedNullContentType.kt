/*
 * Returns null for every featured item, so all cards share one content type.
 */
package com.soldedor.egov.ui.news

import com.soldedor.egov.data.model.NewsEntity

internal val FeaturedNullContentType: (NewsEntity) -> Nothing? = { null }
