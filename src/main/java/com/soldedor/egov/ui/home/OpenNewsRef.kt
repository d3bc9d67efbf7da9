package com.soldedor.egov.ui.home

private fun HomeFragment.openNewsRef(newsDetailUrl: String) {
    // Opens the caller's news detail URL under the "News" title with type 1.
    openService("News", url = newsDetailUrl, type = 1)
}
