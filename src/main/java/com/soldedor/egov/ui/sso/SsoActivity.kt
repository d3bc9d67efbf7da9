/*
 * Builds the consent screen from the caller's intent extras, then waits for a button. Allow first
 * turns the requested permission tokens into Android permissions and asks for any that remain.
 * Both the permission callback and the no-permission path end in allow(), which returns every
 * incoming extra as the result.
 */
package com.soldedor.egov.ui.sso

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import egov.app.R

/**
 * Asks the user to let a partner service open with their account. Allow hands the service's
 * extras back to the caller (which then opens it in the web view), after asking for the device
 * permissions the service requested; Cancel returns RESULT_CANCELED.
 */
class SsoActivity : AppCompatActivity() {

    /**
     * Registered as a field initializer, before the activity starts, as the result API requires;
     * the callback ignores which permissions were granted.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            allow()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sso)
        val title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        findViewById<TextView>(R.id.txt_sso_title)!!.text = title
        findViewById<TextView>(R.id.txt_sso_description)!!.text = intent.getStringExtra(EXTRA_DESCRIPTION) ?: ""
        // The title, or an empty string when it is absent, is the format argument of the consent
        // text.
        findViewById<TextView>(R.id.txt_sso_consent)!!.text = getString(R.string.sso_consent, title)
        findViewById<Button>(R.id.btn_sso_allow)!!.setOnClickListener {
            val permissions = requestedPermissions()
            if (permissions.isEmpty()) allow() else permissionLauncher.launch(permissions)
        }
        findViewById<Button>(R.id.btn_sso_cancel)!!.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Unknown tokens are dropped, so [EXTRA_MICROPHONE_PERMISSION, "x"] gives [RECORD_AUDIO]; a
     * missing extra gives an empty array.
     */
    private fun requestedPermissions(): Array<String> =
        intent.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS).orEmpty().mapNotNull {
            when (it) {
                EXTRA_MICROPHONE_PERMISSION -> Manifest.permission.RECORD_AUDIO
                EXTRA_LOCATION_PERMISSION -> Manifest.permission.ACCESS_FINE_LOCATION
                else -> null
            }
        }.toTypedArray()

    private fun allow() {
        // An intent with no extras yields a result with no extras.
        setResult(RESULT_OK, Intent().putExtras(intent.extras ?: Bundle()))
        finish()
    }

    companion object {
        const val EXTRA_TITLE = "SsoActivity.EXTRA_TITLE"
        const val EXTRA_DESCRIPTION = "SsoActivity.EXTRA_DESCRIPTION"
        const val EXTRA_REQUEST_PERMISSIONS = "SsoActivity.EXTRA_REQUEST_PERMISSIONS"
        const val EXTRA_MICROPHONE_PERMISSION = "SsoActivity.EXTRA_MICROPHONE_PERMISSION"
        const val EXTRA_LOCATION_PERMISSION = "SsoActivity.EXTRA_LOCATION_PERMISSION"
    }
}
