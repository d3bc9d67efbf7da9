package com.soldedor.egov.ui.register.emailotp

import android.os.Handler

// Debounce state shared between the OTP field setup and its text watcher
internal var pendingRunnable: Runnable? = null
/**
 * Null until the view binder runs; until then the watcher neither posts nor cancels.
 */
internal var mainHandler: Handler? = null
