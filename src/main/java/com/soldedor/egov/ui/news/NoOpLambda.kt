package com.soldedor.egov.ui.news

/** Handler that does nothing. */
internal val NoOpLambda: () -> Unit = {}
