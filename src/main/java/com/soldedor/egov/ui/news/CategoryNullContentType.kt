/*
 * Returns null for every category, so all chips share one content type.
 */
package com.soldedor.egov.ui.news

import com.soldedor.egov.data.model.NewsCategoriesEntity

internal val CategoryNullContentType: (NewsCategoriesEntity) -> Nothing? = { null }
