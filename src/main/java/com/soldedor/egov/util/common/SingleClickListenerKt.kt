/*
 * Adds a View extension that replaces the view's click listener with a SingleClickListener, which
 * forwards the clicked view to the given lambda.
 */
@file:JvmName("SingleClickListenerKt")

package com.soldedor.egov.util.common

import android.view.View

import ui.SingleClickListener

fun View.setSingleClickListener(onSingleCLick: (View) -> Unit) {
    this.setOnClickListener(SingleClickListener { onSingleCLick(it) })
}
