/*
 * Inflates the fragment_qr_scan layout with no parent and returns it, acting as a function from
 * Context to View. No listeners are attached here.
 */
package com.soldedor.egov.ui.qrscan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import egov.app.R

object QRScanContentFactory : (Context) -> View {

    override fun invoke(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_qr_scan, null, false)

        return view
    }
}
