/*
 * Adds a field-free EventCallbackState subtype; as a class, each instance is distinct.
 */
package com.fennevio.androidsdk.goid

class ResponseSent : EventCallbackState()
