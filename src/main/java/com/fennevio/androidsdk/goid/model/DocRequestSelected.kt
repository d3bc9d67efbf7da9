package com.fennevio.androidsdk.goid.model

/** One document request with the user's selection, handed back through UserConsentCallback.approve. */
class DocRequestSelected
