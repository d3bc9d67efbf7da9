/*
 * Shows the user's fetched KYC profile for confirmation by hosting an XML layout inside a Compose
 * tree. onCreateView collects the view model's UI state, starts a profile fetch while none is
 * loaded, hands each token to instance() for saving, and shows any error message in a dialog.
 * KycConfirmationContent copies the profile into the layout's labels, mostly uppercased, and
 * switches between the local and foreign address fields. The click listeners receive the fragment,
 * and the next button's listener also receives the current state.
 */
package com.soldedor.egov.ui.kyc.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PersonalDetailsBaseBinding
import egov.app.R
import kyc.AddressDetailsClickListener
import kyc.KycConfirmationUiState
import kyc.NextClickListener
import kyc.PersonalDetailsClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Annotated for Hilt, which supplies the factory that the viewModels() delegate below uses.
 */
@AndroidEntryPoint
class KycConfirmationFragment : Hilt_KycConfirmationFragment() {

    /**
     * Assigned in onCreateView before setContent runs, so the composable never reads it
     * uninitialised.
     */
    private lateinit var binding: PersonalDetailsBaseBinding
    /**
     * Scoped to the fragment, so the state and any loaded profile outlive a recreation of the
     * view.
     */
    private val viewModel: KycConfirmationViewModel by viewModels()

    /**
     * Returns a ComposeView rather than the binding's root. The root is embedded instead through
     * KycConfirmationContent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PersonalDetailsBaseBinding.inflate(layoutInflater).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        return ComposeView(requireActivity()).apply {
            setContent {
                // Each new state value recomposes this content, which reruns the AndroidView
                // update block.
                val uiState by viewModel.uiState.collectAsState()

                // Keyed on the profile, so it runs on first composition and after each profile
                // change. It fetches only while no profile is loaded, so once a profile arrives
                // the rerun does nothing.
                LaunchedEffect(uiState.profile) {
                    if (uiState.profile == null) {
                        viewModel.fetchKYCProfile()
                    }
                }

                // Runs on first composition and again whenever the token changes, passing the
                // current value each time.
                LaunchedEffect(uiState.token) {
                    instance().saveVerificationToken(uiState.token)
                }

                // Because the effect is keyed on the message, the same message arriving again does
                // not reopen the dialog. A null message shows nothing.
                LaunchedEffect(uiState.errorMessage) {
                    val errorMessage = uiState.errorMessage
                    if (errorMessage != null) {
                        context.showMaterialAlertDialog(
                            body = errorMessage
                        )
                    }
                }

                AppTheme {
                    KycConfirmationContent(binding, uiState)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view's lifecycle and enabled from the start. The empty body consumes
        // every back press until the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            // Back presses are swallowed while this screen is shown
        }
    }

    /**
     * The factory runs once and returns the binding's root when a binding is given, otherwise the
     * freshly inflated layout. The update block runs after every recomposition, looks up each view
     * by id, and throws if any id is missing. It reassigns the listeners each time, so
     * NextClickListener holds the latest state.
     */
    @Composable
    fun KycConfirmationContent(
        binding: PersonalDetailsBaseBinding? = null,
        uiState: KycConfirmationUiState,
    ) {
        AndroidView(
            factory = { context ->
                val view = LayoutInflater.from(context).inflate(R.layout.fragment_kyc_confirmation, null, false)
                binding?.root ?: view
            },
            update = { view ->
                val lblFirstName = view.findViewById<TextView>(R.id.lblFirstName)!!
                val lblMiddleName = view.findViewById<TextView>(R.id.lblMiddleName)!!
                val lblLastName = view.findViewById<TextView>(R.id.lblLastName)!!
                val lblSuffix = view.findViewById<TextView>(R.id.lblSuffix)!!
                val lblBirthdate = view.findViewById<TextView>(R.id.lblBirthdate)!!
                val lblMobileNumber = view.findViewById<TextView>(R.id.lblMobileNumber)!!
                val lblEmail = view.findViewById<TextView>(R.id.lblEmail)!!
                val lblCitizenship = view.findViewById<TextView>(R.id.lblCitizenship)!!
                val lblSex = view.findViewById<TextView>(R.id.lblSex)!!
                val lblCountry = view.findViewById<TextView>(R.id.lblCountry)!!
                val lblProvince = view.findViewById<TextView>(R.id.lblProvince)!!
                val lblCity = view.findViewById<TextView>(R.id.lblCity)!!
                val lblBarangay = view.findViewById<TextView>(R.id.lblBarangay)!!
                val lblAddressLine1 = view.findViewById<TextView>(R.id.lblAddressLine1)!!
                val lblAddressLine2 = view.findViewById<TextView>(R.id.lblAddressLine2)!!
                val lblPostalCode = view.findViewById<TextView>(R.id.lblPostalCode)!!
                val lblCompleteAddress = view.findViewById<TextView>(R.id.lblCompleteAddress)!!

                val textView31 = view.findViewById<TextView>(R.id.textView31)!!
                val textView32 = view.findViewById<TextView>(R.id.textView32)!!
                val textView33 = view.findViewById<TextView>(R.id.textView33)!!
                val textView34 = view.findViewById<TextView>(R.id.textView34)!!
                val textView35 = view.findViewById<TextView>(R.id.textView35)!!
                val textView36 = view.findViewById<TextView>(R.id.textView36)!!
                val textView37 = view.findViewById<TextView>(R.id.textView37)!!

                val btnNext = view.findViewById<AppCompatButton>(R.id.btnNext)!!

                val containerPersonalDetails = view.findViewById<LinearLayoutCompat>(R.id.containerPersonalDetails)!!
                val containerAddressDetails = view.findViewById<LinearLayoutCompat>(R.id.containerAddressDetails)!!

                uiState.profile?.let { profile ->
                    // Country code "175" selects the local address fields instead of the foreign address
                    val isDomestic = profile.country == "175"

                    // When the profile is null, none of this block runs, so the labels keep their
                    // previous text while the listeners are still set. Null name parts leave a
                    // label empty.
                    lblFirstName.text = profile.firstName?.uppercase()
                    lblMiddleName.text = profile.middleName?.uppercase()
                    lblLastName.text = profile.lastName?.uppercase()
                    // A null birthDate leaves this null, and the birthdate label then shows an
                    // empty string. The input is read as yyyy-MM-dd.
                    val dateFormat = profile.birthDate?.let {
                        SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        ).let { f -> runCatching { f.parse(it) }.getOrNull() } ?: Date()
                    }
                    val formattedDate = SimpleDateFormat(
                        "MMMM dd, yyyy",
                        Locale.getDefault()
                    )
                    // For example, 2000-01-05 in an English default locale formats as January 05,
                    // 2000 and is shown as JANUARY 05, 2000.
                    lblBirthdate.text = dateFormat?.let { formattedDate.format(it)
                        .uppercase() } ?: ""

                    // The mobile number is shown as stored, without uppercasing.
                    lblMobileNumber.text = profile.mobileNumber
                    lblEmail.text = profile.emailAddress?.uppercase()

                    lblCitizenship.text = profile.nationality?.uppercase()
                    lblSex.text = profile.gender?.uppercase()

                    // This label is filled from the state's country field, while the domestic
                    // check reads the profile's own country value.
                    lblCountry.text = uiState.country?.uppercase()
                    lblProvince.text = profile.province?.uppercase()
                    lblCity.text = profile.municipality?.uppercase()
                    lblBarangay.text = profile.barangay?.uppercase()
                    lblAddressLine1.text = profile.street?.uppercase()
                    // Unlike the other address fields, a null second address line or a null postal
                    // code shows N/A rather than an empty label.
                    lblAddressLine2.text = profile.addressLine2?.uppercase() ?: "N/A"
                    lblPostalCode.text = profile.postalCode?.uppercase() ?: "N/A"

                    lblCompleteAddress.text = profile.foreignAddress?.uppercase()

                    // A blank suffix displays as "N/A".
                    lblSuffix.text = if (profile.suffix.isNotBlank()) profile.suffix.uppercase() else "N/A"

                    // A domestic profile shows the twelve local-address views listed below and
                    // hides lblCompleteAddress and textView37. Any other country reverses this.
                    val displayForDomestic = if (isDomestic) View.VISIBLE else View.GONE

                    listOf(
                        lblProvince, lblCity, lblBarangay, lblAddressLine1,
                        lblAddressLine2, lblPostalCode, textView31, textView32,
                        textView33, textView34, textView35, textView36
                    ).forEach { it.visibility = displayForDomestic }

                    // Labels for both address forms are filled above, so visibility alone decides
                    // which set the user sees.
                    lblCompleteAddress.visibility = if (!isDomestic) View.VISIBLE else View.GONE
                    textView37.visibility = if (isDomestic) View.GONE else View.VISIBLE
                }

                containerPersonalDetails.setOnClickListener(PersonalDetailsClickListener(this))
                containerAddressDetails.setOnClickListener(AddressDetailsClickListener(this))

                btnNext.setOnClickListener(NextClickListener(uiState, this))
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
