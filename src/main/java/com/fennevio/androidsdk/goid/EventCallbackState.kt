/*
 * Defines a sealed root type for states delivered to event callback listeners.
 */
package com.fennevio.androidsdk.goid

sealed class EventCallbackState
