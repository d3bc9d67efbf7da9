/*
 * Declares a callback that passes untyped data onward, so receivers must check its type.
 */
package com.fennevio.androidsdk.goid.interfaces.appaction

interface AppActionCallback {
	fun transferData(data: Any)
}
