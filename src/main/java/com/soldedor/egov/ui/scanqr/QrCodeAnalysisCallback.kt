/*
 * Picks the value to report for a raw scanned string and hands it, with the raw string, to
 * processQrCode in a new coroutine.
 */
package com.soldedor.egov.ui.scanqr

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

internal class QrCodeAnalysisCallback(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val onQrCodeDetected: (String) -> Unit,
    private val isScanning: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(rawValue: String) {
        // Needs a JSON object or array parse plus both braces, so [1,2] gives false.
        val isJsonObj =
            (try { JSONObject(rawValue); true } catch (e: Exception) { false } ||
                    try { JSONArray(rawValue); true } catch (e: Exception) { false }) &&
                    (rawValue.contains("{") && rawValue.contains("}"))

        // JSON payloads without a "subject" are reduced to their "pcn" field
        val qrValue = if (isJsonObj) {
            // For [{"a":1}] or an object without "pcn", qrValue ends up null and processQrCode
            // falls back to rawValue.
            val obj = try { JSONObject(rawValue) } catch (e: Exception) { null }
            if (obj?.has("subject") == true) rawValue else obj?.optString("pcn", null)
        } else rawValue

        coroutineScope.launch {
            processQrCode(context, onQrCodeDetected, qrValue, rawValue, isScanning)
        }
    }
}
