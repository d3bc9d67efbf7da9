package com.soldedor.egov.ui.digitalid.offline.components.nationalid

import y1.v_2

/**
 * Shared stateless object, so every composition passes the same instance to s_2.i with the fixed
 * 90f argument.
 */
internal object BackIdContentRotation : (v_2) -> Unit {
    override fun invoke(it: v_2) {
        it.h(90f)
    }
}
