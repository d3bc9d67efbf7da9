package com.fennevio.androidsdk.goid

/** A transfer has connected to the other device. */
class Connected : EventCallbackState()
