/*
 * Holds a mutable error code and description, built directly or from ErrorInfo values.
 */
package com.fennevio.androidsdk.goid.error

import com.fennevio.androidsdk.goid.internal.ErrorInfo

class GOIDError(var code: Int, var description: String) {

    constructor(errorInfo: ErrorInfo) : this(errorInfo.code(), errorInfo.description())
}
