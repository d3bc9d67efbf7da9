/*
 * Names which text input of the deactivation state an edit targets.
 */
package com.soldedor.egov.ui.deactivate.pin

import androidx.annotation.Keep

@Keep enum class Field { SUBJECT, MESSAGE, OTP, PIN }
