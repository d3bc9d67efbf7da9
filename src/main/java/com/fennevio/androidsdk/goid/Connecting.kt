package com.fennevio.androidsdk.goid

/** A transfer is connecting to the other device. */
class Connecting : EventCallbackState()
