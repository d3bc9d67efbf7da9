package com.soldedor.egov.ui.news

import com.soldedor.egov.data.model.NewsEntity

/** Content type for all-news items; all items share the same (null) type. */
internal val NullContentTypeLambda2: (NewsEntity) -> Nothing? = { null }
