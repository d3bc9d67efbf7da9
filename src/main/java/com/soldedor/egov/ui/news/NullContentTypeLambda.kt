package com.soldedor.egov.ui.news

import com.soldedor.egov.data.model.NewsEntity

/** Content type for category news items; all items share the same (null) type. */
internal val NullContentTypeLambda: (NewsEntity) -> Nothing? = { null }
