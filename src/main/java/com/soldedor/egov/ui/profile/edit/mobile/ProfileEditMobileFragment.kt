/*
 * Lets the user edit the profile's mobile number on a Compose screen that hosts an XML layout.
 * onCreateView collects the view model's UI state and reacts to its loading, error and success
 * values by switching the progress dialog, showing an alert or navigating back. EditMobileContent
 * inflates the layout and binds it again on each state change. On save, the country code picker
 * bound to the text field checks the number, and a valid one goes as a MobileNumber to the view
 * model's update callback, whose outcome comes back through the same state.
 */
package com.soldedor.egov.ui.profile.edit.mobile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.data.model.MobileNumber
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.hbb20.CountryCodePicker
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R

@AndroidEntryPoint
class ProfileEditMobileFragment : Hilt_ProfileEditMobileFragment() {

    /**
     * Scoped to this fragment, so the state survives recreation of the view.
     */
    private val viewModel: ProfileEditMobileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                val uiState: ProfileEditMobileUiState by viewModel.uiState.collectAsState()

                // Keyed on the flag, so the dialog is switched only when isLoading changes, not on
                // every recomposition.
                LaunchedEffect(uiState.isLoading) {
                    getProgressDialog().setLoading(uiState.isLoading)
                }

                // Keyed on the message, so the same message arriving twice in a row shows no
                // second alert; a null message shows nothing.
                LaunchedEffect(uiState.errorMessage) {
                    uiState.errorMessage?.let { message ->
                        getProgressDialog().setLoading(false)
                        // The progress dialog is hidden first so the alert is not covered by it.
                        context.showMaterialAlertDialog(body = message)
                    }
                }

                // Runs when updateSuccess changes, and leaves the screen only when it has become
                // true.
                LaunchedEffect(uiState.updateSuccess) {
                    if (uiState.updateSuccess) {
                        getProgressDialog().setLoading(false)
                        findNavController().navigateUp()
                    }
                }

                AppTheme {
                    // onSave receives the view model's function-typed property itself, so a save
                    // from the layout reaches the view model directly.
                    EditMobileContent(
                        uiState = uiState,
                        onNavigateBack = { findNavController().navigateUp() },
                        onSave = viewModel.updateProfileMobileNumber
                    )
                }
            }
        }
    }

    @Composable
    fun EditMobileContent(
        uiState: ProfileEditMobileUiState,
        onNavigateBack: () -> Unit,
        onSave: (MobileNumber) -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The update block runs again on every recomposition driven by uiState, so all
            // listeners are set again each time; the field text is set only when the profile
            // number changes.
            AndroidView(
                factory = { context ->
                    LayoutInflater.from(context).inflate(R.layout.fragment_profile_edit_mobile, null, false)
                },
                modifier = Modifier.fillMaxSize(),
                update = {
                    val backBtn: ImageView = it.findViewById(R.id.backBtn)!!
                    val btnSave: AppCompatButton = it.findViewById(R.id.btnSave)!!
                    val txtMobile: TextInputEditText = it.findViewById(R.id.txtMobile)!!
                    val pickerCountryCode: CountryCodePicker =
                        it.findViewById(R.id.pickerCountryCode)!!

                    val profileNumber = uiState.profile?.mobileNumber
                    if (txtMobile.tag != profileNumber) {
                        // The tag keeps the last number written from the profile, so a
                        // recomposition caused by loading or error changes does not overwrite what
                        // the user is typing. For example, with a profile number of 5551234 the
                        // first pass sets the text, and later passes skip this block until the
                        // profile number differs.
                        txtMobile.tag = profileNumber
                        txtMobile.setText(profileNumber)
                    }
                    // This binds the picker to the text field, so the checks on save and the full
                    // number read the digits typed in txtMobile.
                    pickerCountryCode.registerCarrierNumberEditText(txtMobile)

                    backBtn.setOnClickListener { onNavigateBack() }

                    // Keep spaces out of the typed mobile number
                    txtMobile.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(editable: Editable?) {
                            val str = editable.toString()
                            if (str.contains(" ")) {
                                // Calling setText fires afterTextChanged again, but the new text
                                // has no spaces, so the second pass stops. For example, "555 12"
                                // becomes "55512" with the cursor at 5.
                                txtMobile.setText(txtMobile.text.toString().replace(" ", ""))
                                txtMobile.setSelection(txtMobile.text.toString().length)
                            }
                        }
                    })

                    pickerCountryCode.setOnCountryChangeListener {
                        // Clearing the field on a country change keeps digits typed for the
                        // previous country from being checked against the new one.
                        txtMobile.setText("")
                    }

                    btnSave.setOnClickListener {
                        // If the full number is only the selected code with a plus, the tap does
                        // nothing and shows no error.
                        if (pickerCountryCode.fullNumber == pickerCountryCode.selectedCountryCodeWithPlus) {
                            return@setOnClickListener
                        }

                        // The checks run in order, so an empty number gets the default message
                        // before any validity check.
                        if (pickerCountryCode.fullNumber == "") {
                            txtMobile.setError(getString(R.string.errDefaultMobile))
                            return@setOnClickListener
                        }
                        // The picker validates the typed digits against the selected country; only
                        // a number that passes gets past this point.
                        if (!pickerCountryCode.isValidFullNumber) {
                            txtMobile.setError(getString(R.string.errInvalidMobileNum))
                            return@setOnClickListener
                        }
                        // All three values are read from the picker at tap time, so they match the
                        // country selected when save is tapped.
                        val mobileNumber = MobileNumber(
                            mobileNumber = pickerCountryCode.fullNumber,
                            countryCode = pickerCountryCode.selectedCountryNameCode,
                            mobilePrefix = pickerCountryCode.selectedCountryCode
                        )
                        onSave(mobileNumber)
                    }
                }
            )
        }
    }
}
