/*
 * Shows the address editor by inflating a classic XML layout inside Compose and rebinding it from
 * ProfileEditAddressUiState on every update pass. Three dropdown fields (province, municipality,
 * barangay) show the option lists from state, and a pick in each is passed up through its
 * callback. The caller is expected to put the new selection and the next list into state, which
 * reruns update and refreshes the displayed names and adapters. Street, address line and postal
 * code are filled from the profile and are only read back when Save is tapped, together in one
 * onSave call.
 */
package com.soldedor.egov.ui.profile.edit.address

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.soldedor.egov.data.model.Barangay
import com.soldedor.egov.data.model.Municipality
import com.google.android.material.textfield.TextInputEditText
import egov.app.R
import utils.ViewUtils

@Composable
fun EditAddressContent(
    uiState: ProfileEditAddressUiState,
    onNavigateBack: () -> Unit,
    onGetProvince: (String) -> Unit,
    onGetBarangayByMunicipality: (String, Municipality) -> Unit,
    onSetBarangay: (Barangay) -> Unit,
    onSave: (String, String, String) -> Unit,
    onSelectCountry: () -> Unit
) {
    // This outer context builds the adapters and finds the keyboard service; the factory lambda's
    // own context parameter shadows it only inside factory.
    val context = LocalContext.current

    Column(modifier = Modifier.fillMaxSize()) {
        // Factory inflates the layout once, while update runs on first composition and again when
        // uiState changes, so every text, adapter and listener below is set again on each pass.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                LayoutInflater.from(context).inflate(R.layout.fragment_edit_address, null, false)
            },
            update = { view ->
                val backBtn = view.findViewById<ImageView>(R.id.backBtn)!!
                val txtProvince = view.findViewById<AutoCompleteTextView>(R.id.stateProvince)!!
                val txtMunicipality = view.findViewById<AutoCompleteTextView>(R.id.cityMunicipality)!!
                val txtBarangay = view.findViewById<AutoCompleteTextView>(R.id.barangay)!!
                val txtStreet = view.findViewById<TextInputEditText>(R.id.houseBldgStreet)!!
                val txtAddress = view.findViewById<TextInputEditText>(R.id.addressLine)!!
                val txtPostalCode = view.findViewById<TextInputEditText>(R.id.postalCode)!!
                val btnSave = view.findViewById<AppCompatButton>(R.id.btnSave)!!
                val txtCountry = view.findViewById<TextInputEditText>(R.id.txtCountry)!!
                val profile = uiState.profile

                // Country
                txtCountry.setOnClickListener {
                    onSelectCountry()
                }

                // Text fields
                txtProvince.setText(uiState.province?.name ?: "")
                txtMunicipality.setText(uiState.municipality?.name ?: "")
                txtBarangay.setText(uiState.barangay?.name ?: "")
                // The free-text fields are filled only when the profile itself changes, so typed
                // edits survive other state updates.
                if (view.getTag(R.id.houseBldgStreet) != profile) {
                    // The last profile bound is stored as a tag on the root view and compared with
                    // != (equals). For example, on the first pass with a null profile the tag is
                    // also null, so the fields are skipped but stay empty from inflation.
                    view.setTag(R.id.houseBldgStreet, profile)
                    txtStreet.setText(profile?.street ?: "")
                    txtAddress.setText(profile?.addressLine2 ?: "")
                    txtPostalCode.setText(profile?.postalCode ?: "")
                }

                // Prepare the input fields
                ViewUtils.resetView(txtProvince)
                ViewUtils.resetView(txtMunicipality)
                ViewUtils.resetView(txtBarangay)
                ViewUtils.resetView(txtStreet)
                ViewUtils.resetView(txtAddress)
                ViewUtils.resetView(txtPostalCode)

                // Province Adapter
                val provinceNames = uiState.provinces.map { it.name }.toTypedArray()
                val provinceAdapter =
                    ArrayAdapter(context, R.layout.item_dropdown, provinceNames)
                txtProvince.threshold = Int.MAX_VALUE
                txtProvince.setAdapter(provinceAdapter)

                // Municipality Adapter
                val municipalityNames = uiState.municipalities.map { it.name }.toTypedArray()
                val municipalityAdapter =
                    ArrayAdapter(context, R.layout.item_dropdown, municipalityNames)
                txtMunicipality.threshold = Int.MAX_VALUE
                txtMunicipality.setAdapter(municipalityAdapter)

                // Barangay Adapter
                val barangayNames = uiState.barangays.map { it.name }.toTypedArray()
                val barangayAdapter =
                    ArrayAdapter(context, R.layout.item_dropdown, barangayNames)
                txtBarangay.threshold = Int.MAX_VALUE
                txtBarangay.setAdapter(barangayAdapter)

                // Listeners
                backBtn.setOnClickListener {
                    onNavigateBack()
                }

                txtProvince.setOnClickListener {
                    // Because threshold is Int.MAX_VALUE, typing never opens the suggestions, so
                    // this tap handler is the way the list appears; the isPopupShowing check keeps
                    // a second tap from reopening a list that is already shown.
                    if (!txtProvince.isPopupShowing) {
                        (context as? Activity)
                            ?.window
                            ?.decorView
                            ?.let { root ->
                                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                // The keyboard is hidden only when the context is an Activity;
                                // otherwise the let block is skipped and the dropdown still opens.
                                imm.hideSoftInputFromWindow(root.windowToken, 0)
                            }
                        txtProvince.showDropDown()
                    }
                }

                txtProvince.setOnItemClickListener { parent, view, position, id ->
                    val value = parent.getItemAtPosition(position).toString()
                    // Only the displayed name goes up; matching it to a Province is left to the
                    // callback.
                    onGetProvince(value)
                }

                txtMunicipality.setOnClickListener {
                    if (!txtMunicipality.isPopupShowing) {
                        (context as? Activity)?.window?.decorView?.let { activity ->
                            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(activity.windowToken, 0)
                        }
                        txtMunicipality.showDropDown()
                    }
                }

                txtMunicipality.setOnItemClickListener { parent, view, position, id ->
                    val municipalityName =
                        parent.getItemAtPosition(position).toString()

                    // The lookup uses the uiState captured in this update pass, and with duplicate
                    // names indexOfFirst returns the first match.
                    val index =
                        uiState.municipalities
                            .indexOfFirst { municipality -> municipality.name == municipalityName }

                    // A name not found in the list gives -1, and the pick is then ignored without
                    // any callback.
                    if (index != -1) {
                        val latLon = uiState.municipalities[index]
                        // Both the picked name and the matching Municipality from the list go to
                        // the callback, which loads that municipality's barangays.
                        onGetBarangayByMunicipality(municipalityName, latLon)
                    }
                }

                txtBarangay.setOnClickListener {
                    if (!txtBarangay.isPopupShowing) {
                        (context as? Activity)?.window?.decorView?.let { activity ->
                            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(activity.windowToken, 0)
                        }
                        txtBarangay.showDropDown()
                    }
                }

                txtBarangay.setOnItemClickListener { parent, view, position, id ->
                    val barangayName =
                        parent.getItemAtPosition(position).toString()

                    val index =
                        uiState.barangays
                            .indexOfFirst { barangay ->
                                barangay.name == barangayName
                            }

                    if (index != -1) {
                        // Unlike province, the whole Barangay object is passed, so the callback
                        // does not need to look it up by name.
                        onSetBarangay(uiState.barangays[index])
                    }
                }

                btnSave.setOnClickListener {
                    // The text is read at click time, so any edits typed since the last bind are
                    // included; the three dropdown choices are not passed because they already
                    // reached state through their own callbacks.
                    onSave(
                        txtStreet.text.toString(),
                        txtAddress.text.toString(),
                        txtPostalCode.text.toString()
                    )
                }
            }
        )
    }
}
