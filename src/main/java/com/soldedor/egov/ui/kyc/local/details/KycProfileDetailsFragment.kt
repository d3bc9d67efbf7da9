package com.soldedor.egov.ui.kyc.local.details

import resolvers.FileUriResolver
import app.messages.ModifierExtensions
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.biometric.a0_2
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.d_2
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.soldedor.egov.data.model.Country
import com.soldedor.egov.data.model.CountryDetail
import com.soldedor.egov.data.model.NationalIdData
import com.soldedor.egov.data.model.MineriaIdData
import com.soldedor.egov.data.model.ProfileUpdateForm
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.showDialog
import com.google.android.gms.internal.mlkit_common.r_2
import com.google.android.gms.internal.mlkit_vision_text_common.we
import com.soldedor.egov.ui.kyc.id.review.KycIdReviewClickListener
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import json.JsonHelper
import edittext.EditTextUtils
import history.HistoryClickListener
import country.CountryClickListener
import cards.CardClickListener
import actions.ActionClickListener
import actions.ScreenClickListener
import app.ui.kyc2.ClickListener
import app.ui.kyc2.CountryChangeListener
import app.ui.kyc2.InputToggleListener
import app.ui.kyc2.MobileTextWatcher
import app.ui.kyc2.KycProfileDetailsFragmentArgs
import app.ui.kyc2.UiEvent
import app.binding.ContactFormBinding
import utils.ViewUtils
import contracts.RequestPermissionContract
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.gson.reflect.TypeToken

@AndroidEntryPoint
class KycProfileDetailsFragment : Hilt_KycProfileDetailsFragment() {

    val navArgs: KycProfileDetailsFragmentArgs by navArgs()
    val viewModel: KycProfileDetailsViewModel by viewModels()
    var selectedCountry: Country? = null
    var selectedCountryDetail: CountryDetail? = null
    var suffixAdapter: ArrayAdapter<String>? = null
    val suffixes = ArrayList<String>()

    lateinit var binding: ContactFormBinding
    /**
     * registerForActivityResult must be called while the fragment is being created, so the
     * launcher is a property initializer rather than being created on demand.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        RequestPermissionContract()
    ) { isGranted ->
        onCameraPermissionResult(this, isGranted)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The data-binding layout is not returned directly. KycProfileDetailsContent hosts it
        // inside the ComposeView.
        binding = ContactFormBinding.inflate(layoutInflater)
        // Binding observers follow the view lifecycle, not the fragment lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        val view = ComposeView(requireActivity()).apply {
            setContent {
                AppTheme {
                    KycProfileDetailsContent(binding)
                }
            }
        }
        return view
    }

    override fun onDestroy() {
        // The form is cleared both here and in onDestroyView, and binding is already assigned by
        // this point.
        clearForm()
        super.onDestroy()
    }

    override fun onDestroyView() {
        clearForm()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // These loads run on every resume, so the data refreshes each time the screen returns to
        // the front.
        viewModel.loadSuffix()
        viewModel.loadProfile()
        viewModel.loadCountries()

        binding.x.setEndIconOnClickListener(KycIdReviewClickListener(this, 1))
        binding.r.setOnClickListener(HistoryClickListener(this, 1))
        binding.s.setOnClickListener(KycProfileActionListener(binding, this, 0))
        binding.E.setOnClickListener(CountryClickListener(this, 2))
        binding.J.setOnClickListener(ActionClickListener(this, 3))
        binding.t.setOnClickListener(ScreenClickListener(this, 2))
        binding.w.setOnClickListener(ClickListener(binding, 0))
        binding.v.setOnClickListener(CardClickListener(binding, 1))
        binding.I.addTextChangedListener(MobileTextWatcher(binding))
        binding.A.setOnCountryChangeListener(CountryChangeListener(this, binding))
        a0_2.g(binding.F)
        a0_2.g(binding.H)
        a0_2.g(binding.G)
        binding.u.setOnCheckedChangeListener(InputToggleListener(binding))
        val eventsFlow = viewModel.eventsFlow
        a0_2.s(viewLifecycleOwner).launch(Dispatchers.Main) {
            eventsFlow.collect { event ->
                when (event) {
                    is UiEvent.ProfileLoaded -> {
                        val form = viewModel.profileForm.value
                        val profile = event.profile
                        // Shown only while the profile's mobile number is unverified.
                        binding.z.visibility = if (!profile.hasMobileVerified()) View.VISIBLE else View.GONE
                        var isSet = false

                        val mineriaIdData: MineriaIdData? = JsonHelper.gson.fromJson(
                            navArgs.mineriaIdData,
                            object : TypeToken<MineriaIdData>() {}.type
                        )

                        // MineRia ID data from the nav args wins over national ID data, and either
                        // one wins over the saved form and profile. isSet records that an ID
                        // payload filled the name, birthdate and gender fields.
                        if (mineriaIdData != null) {
                            // The MineRia date arrives as yyyy-MM-dd and is shown as MM/dd/yyyy,
                            // so "1990-04-07" becomes "04/07/1990". A missing date leaves the
                            // field empty. A null parse result shows today's date.
                            val birthdate = mineriaIdData.dateOfBirth?.let {
                                val date = SimpleDateFormat(
                                    "yyyy-MM-dd",
                                    Locale.getDefault()
                                ).parse(it)
                                SimpleDateFormat(
                                    "MM/dd/yyyy",
                                    Locale.getDefault()
                                ).format(date ?: Date())
                            } ?: ""

                            val gender = "${mineriaIdData.gender ?: "m"}"

                            binding.F.setText(mineriaIdData.firstName)
                            // Passing false to setText keeps the suffix dropdown from filtering or
                            // opening while the value is filled in.
                            binding.J.setText(mineriaIdData.extensionName, false)
                            binding.H.setText(mineriaIdData.middleName)
                            binding.G.setText(mineriaIdData.lastName)
                            binding.D.setText(
                                birthdate
                            )
                            // Only the first letter is compared, ignoring case, so "F" and
                            // "Female" both check B. A missing value or any other letter checks C.
                            when (gender.take(1).lowercase()) {
                                "m" -> {
                                    binding.C.isChecked = true
                                    binding.B.isChecked = false
                                }

                                "f" -> {
                                    binding.C.isChecked = false
                                    binding.B.isChecked = true
                                }

                                else -> {
                                    binding.C.isChecked = true
                                    binding.B.isChecked = false
                                }
                            }

                            isSet = true
                        } else {
                            // Check if nationalIdData is not null
                            val nationalIdData: NationalIdData? = JsonHelper.gson.fromJson(
                                navArgs.nationalIdData,
                                object : TypeToken<NationalIdData>() {}.type
                            )

                            if (nationalIdData != null) {
                                // Calculate birthdate
                                val birthDate = nationalIdData.dateOfBirth?.let {
                                    // The national ID date is read with full month names in the
                                    // device's default locale. For example, "April 07, 1990"
                                    // becomes "04/07/1990".
                                    val date = SimpleDateFormat(
                                        "MMMM dd, yyyy",
                                        Locale.getDefault()
                                    ).parse(it)
                                    SimpleDateFormat(
                                        "MM/dd/yyyy",
                                        Locale.getDefault()
                                    ).format(date ?: Date())
                                } ?: ""

                                // Determine gender
                                val gender = nationalIdData.sex ?: "m"

                                // Set data to views
                                binding.F.setText(nationalIdData.firstName)
                                binding.J.setText(nationalIdData.suffix, false)
                                binding.H.setText(nationalIdData.middleName)
                                binding.G.setText(nationalIdData.lastName)
                                binding.D.setText(birthDate)

                                // Set gender
                                when (gender.take(1).lowercase()) {
                                    "m" -> {
                                        binding.C.isChecked = true
                                        binding.B.isChecked = false
                                    }

                                    "f" -> {
                                        binding.C.isChecked = false
                                        binding.B.isChecked = true
                                    }

                                    else -> {
                                        // Default to male for any other value
                                        binding.C.isChecked = true
                                        binding.B.isChecked = false
                                    }
                                }

                                isSet = true
                            }

                        }


                        // This runs only when neither ID payload was present. Each field takes the
                        // in-progress form value first, then the loaded profile. Nationality and
                        // mobile number are filled only on this path.
                        if (!isSet) {
                            // Gender falls back from the form to the profile, then to "m".
                            val gender = form?.gender ?: profile.gender ?: "m"
                            val suffix = form?.suffix ?: profile.suffix

                            binding.E.setText(form?.nationality ?: profile.nationality ?: "")
                            binding.F.setText(form?.firstName ?: profile.firstName ?: "")
                            if (we.N(suffix)) {
                                // When we.N holds for the suffix, the field shows the literal
                                // "N/A" rather than an empty value.
                                binding.J.setText("N/A", false)
                            } else {
                                binding.J.setText(suffix, false)
                            }
                            binding.H.setText(form?.middleName ?: profile.middleName ?: "")
                            binding.G.setText(form?.lastName ?: profile.lastName ?: "")

                            when (gender.take(1).lowercase()) {
                                "m" -> {
                                    binding.C.isChecked = true
                                    binding.B.isChecked = false
                                }

                                "f" -> {
                                    binding.C.isChecked = false
                                    binding.B.isChecked = true
                                }

                                else -> {
                                    binding.C.isChecked = true
                                    binding.B.isChecked = false
                                }
                            }

                            // A form birthdate is shown as stored. Only the profile birthdate goes
                            // through we.W.
                            form?.birthDate?.let {
                                binding.D.setText(it)
                            } ?: profile.birthDate?.let {
                                binding.D.setText(we.W(it))
                            }

                            // selectedCountry is set only by the "set_citizen" result. Until then,
                            // the phone country picker is seeded from the profile's country code.
                            if (selectedCountry == null) {
                                if (profile.countryCode != null && we.O(profile.countryCode)) {
                                    binding.A.setDefaultCountryUsingNameCode(profile.countryCode)
                                    binding.A.l()
                                    this@KycProfileDetailsFragment.selectedCountryDetail =
                                        CountryDetail(
                                            binding.A.selectedCountryCode,
                                            binding.A.selectedCountryNameCode,
                                            binding.A.selectedCountryName,
                                            binding.A.selectedCountryCodeAsInt,
                                            binding.A.selectedCountryEnglishName,
                                            binding.A.selectedCountryCodeWithPlus
                                        )
                                }

                                // If the form holds a mobile number, the profile number still
                                // takes precedence when we.O accepts it. The selected dial code is
                                // removed from the number, so "+447700900123" shows as
                                // "7700900123" when "+44" is selected.
                                if (form?.mobileNumber != null && we.O(form.mobileNumber)) {
                                    if (we.O(profile.mobileNumber)) {
                                        binding.I.setText(
                                            profile.mobileNumber.replace(
                                                binding.A.selectedCountryCodeWithPlus, ""
                                            )
                                        )
                                    } else {
                                        binding.I.setText(
                                            form.mobileNumber.replace(
                                                binding.A.selectedCountryCodeWithPlus, ""
                                            )
                                        )
                                    }
                                } else {
                                    binding.I.setText(
                                        profile.mobileNumber.replace(
                                            binding.A.selectedCountryCodeWithPlus, ""
                                        )
                                    )
                                }
                            } else {
                                // Once a citizenship is chosen, the picker is restored from the
                                // stored selectedCountryDetail. That detail is then re-read from
                                // the picker.
                                this@KycProfileDetailsFragment.selectedCountryDetail?.let {
                                    binding.A.setDefaultCountryUsingNameCode(it.selectedCountryNameCode)
                                    binding.A.l()
                                    this@KycProfileDetailsFragment.selectedCountryDetail =
                                        CountryDetail(
                                            binding.A.selectedCountryCode,
                                            binding.A.selectedCountryNameCode,
                                            binding.A.selectedCountryName,
                                            binding.A.selectedCountryCodeAsInt,
                                            binding.A.selectedCountryEnglishName,
                                            binding.A.selectedCountryCodeWithPlus
                                        )
                                }
                                // A stored number is shown only when the profile's country matches
                                // the picker's country. Otherwise the field gets just the dial
                                // code as a prefix to type after.
                                if (profile.countryCode == binding.A.selectedCountryNameCode) {
                                    if (form?.mobileNumber != null && we.O(form.mobileNumber)) {
                                        if (we.O(profile.mobileNumber)) {
                                            binding.I.setText(
                                                profile.mobileNumber.replace(
                                                    binding.A.selectedCountryCodeWithPlus, ""
                                                )
                                            )
                                        } else {
                                            binding.I.setText(
                                                form.mobileNumber.replace(
                                                    binding.A.selectedCountryCodeWithPlus, ""
                                                )
                                            )
                                        }
                                    } else {
                                        binding.I.setText(
                                            profile.mobileNumber.replace(
                                                binding.A.selectedCountryCodeWithPlus, ""
                                            )
                                        )
                                    }
                                } else {
                                    binding.I.setText(binding.A.selectedCountryCodeWithPlus)
                                }
                            }

                            // When the middle-name field comes out empty per we.N, toggle u is
                            // checked, y is disabled and H is emptied with its error cleared. This
                            // keeps the toggle consistent with the loaded data.
                            if (we.N(EditTextUtils.text(binding.H))) {
                                binding.u.isChecked = true
                                binding.y.isEnabled = false
                                binding.H.setBackgroundResource(R.drawable.text_input_layout_disabled_background)
                                binding.H.setText("")
                                binding.H.error = null
                            }
                        }

                        if (navArgs.fromHome) {
                        }
                    }

                    is UiEvent.ShowError -> showDialog(message = event.message)

                    is UiEvent.ProfileSaved -> {
                        try {
                            // The comparison with "Filipino" is exact and case-sensitive. That
                            // value, or a stored profile country of "175", leads to the local
                            // address screen. Every other case opens the international graph with
                            // selectedCountry as "country", which may be null.
                            if (EditTextUtils.text(binding.E) == "Filipino") {
                                ModifierExtensions.navController(this@KycProfileDetailsFragment).navigate(
                                    ActionOnlyNavDirections(R.id.action_kycProfileDetailsFragment_to_kycAddressFragment2)
                                )
                            } else if (viewModel.profile.value?.country == "175") {
                                ModifierExtensions.navController(this@KycProfileDetailsFragment).navigate(
                                    ActionOnlyNavDirections(R.id.action_kycProfileDetailsFragment_to_kycAddressFragment2)
                                )
                            } else {
                                ModifierExtensions.navController(this@KycProfileDetailsFragment).navigate(
                                    R.id.kyc_int_graph,
                                    r_2.e(
                                        "country" to this@KycProfileDetailsFragment.selectedCountry
                                    ),
                                    null
                                )
                            }
                        } catch (exception: Exception) {
                            // Any exception during navigation falls back to the local address
                            // action.
                            ModifierExtensions.navController(this@KycProfileDetailsFragment).navigate(
                                R.id.action_kycProfileDetailsFragment_to_kycAddressFragment2,
                                null,
                                null
                            )
                        }
                    }

                    is UiEvent.Loading -> loader.showLoading(event.isLoading)

                    is UiEvent.SuffixesLoaded -> {
                        // The list is cleared and refilled in place because the adapter is built
                        // over this same list instance.
                        suffixes.clear()
                        suffixes.addAll(event.suffixes)
                        this@KycProfileDetailsFragment.suffixAdapter = ArrayAdapter(
                            requireContext(), R.layout.item_dropdown, this@KycProfileDetailsFragment.suffixes
                        )
                        // With the threshold at Int.MAX_VALUE, typed text never opens suggestions.
                        // The list appears only when it is shown explicitly.
                        binding.J.setThreshold(Int.MAX_VALUE)
                        binding.J.setAdapter(this@KycProfileDetailsFragment.suffixAdapter)
                    }

                    else -> {}
                }
            }
        }

        // Both result listeners are registered on every resume. Each one clears itself after its
        // first result, so it fires once per registration. "to_local_address" navigates only when
        // is_local is true, but clears either way.
        ViewUtils.setResultListener(
            this,
            "to_local_address"
        ) { requestKey, bundle ->
            if (bundle.getBoolean("is_local")) {
                loader.showLoading(false)
                d_2.p(
                    R.id.action_kycProfileDetailsFragment_to_kycAddressFragment2,
                    ModifierExtensions.navController(this)
                )
            }

            ViewUtils.clearResultListener(
                this,
                "to_local_address"
            )
        }

        ViewUtils.setResultListener(this, "set_citizen") { requestKey, bundle ->
            val country = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("country", Country::class.java)
            } else {
                bundle.getSerializable("country") as? Country
            }
            if (country != null) {
                selectedCountry = country
                binding.E.setText(country.nationality)
                viewModel.setProfileForm(
                    ProfileUpdateForm(
                        EditTextUtils.text(binding.F),
                        EditTextUtils.text(binding.G),
                        EditTextUtils.text(binding.H),
                        EditTextUtils.text(binding.D),
                        country.nationality,
                        EditTextUtils.text(binding.J),
                        null,
                        if (binding.C.isChecked) "male" else "female",
                        EditTextUtils.text(binding.I),
                        Locale.getAvailableLocales().find {
                            // The country code is found by matching the country name against each
                            // locale's display country, ignoring case. When nothing matches, "PH"
                            // is used.
                            country.name.equals(
                                it.displayCountry,
                                ignoreCase = true
                            )
                        }?.country ?: "PH",
                        binding.A.selectedCountryCodeWithPlus
                    )
                )
            }

            // The listener is removed even when no Country was delivered.
            ViewUtils.clearResultListener(this, "set_citizen")
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        this.requireActivity().onBackPressedDispatcher.addCallback(
            this,
            true
        ) {
            // The form is cleared before navigating back, so a later visit does not start from
            // stale text.
            clearForm()
            FileUriResolver.navigateBack(ModifierExtensions.navController(this@KycProfileDetailsFragment))
        }
    }

    /**
     * Clears the fragment arguments and the view-model form, then empties the text fields. The
     * next ProfileLoaded event refills them from the remaining sources.
     */
    fun clearForm() {
        this.arguments?.clear()

        viewModel.clearProfileForm()
        binding.E.setText("")
        binding.F.setText("")
        binding.H.setText("")
        binding.J.setText("")
        binding.G.setText("")
        binding.D.setText("")
        binding.I.setText("")
    }

    companion object {
        @JvmStatic
        fun onCameraPermissionResult(
            fragment: KycProfileDetailsFragment,
            isGranted: Boolean
        ) {
            // Granting permission opens the QR scanner. Denying it shows a dialog whose confirm
            // button performs a back press and leaves this screen.
            if (isGranted) {
                d_2.p(
                    R.id.action_kycProfileDetailsFragment_to_QRScanFragment,
                    ModifierExtensions.navController(fragment)
                )
            } else {
                fragment.showDialog(
                    message = "Some permissions are needed to be allowed to use this app without any problems.",
                    onConfirm = {
                        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                )
            }
        }

        @JvmStatic
        fun showBirthdateDialog(fragment: KycProfileDetailsFragment) {
            MaterialDialog(fragment.requireContext()).show {
                // The picker opens on the current date. The chosen date is written as MM/dd/yyyy,
                // the same format used for dates taken from ID data.
                com.afollestad.materialdialogs.datetime.a_2.a(this, Calendar.getInstance()) { dialog, date ->
                    fragment.binding.D.setText(
                        ViewUtils.formatCalendar(
                            date,
                            "MM/dd/yyyy"
                        )
                    )
                }
            }
        }
    }
}
