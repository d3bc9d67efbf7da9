package com.fennevio.androidsdk.goid

/** A request has arrived from the other device. */
class Request : EventCallbackState()
