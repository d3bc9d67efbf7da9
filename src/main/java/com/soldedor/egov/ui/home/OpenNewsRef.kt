package com.soldedor.egov.ui.home

internal fun HomeFragment.openNewsRef(newsDetailUrl: String) {
    // Opens the caller's news detail URL in the web view under the "News" title.
    openService("News", "News", "", newsDetailUrl, "", false, 0, "v1", "")
}
