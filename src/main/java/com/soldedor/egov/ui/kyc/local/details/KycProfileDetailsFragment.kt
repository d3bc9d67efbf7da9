/*
 * Builds a KYC personal-details form and fills it from one of three sources, in priority order: a
 * MineRia ID or national ID payload in the navigation arguments, then a form held by the view
 * model, then the loaded profile. The view is a ComposeView whose content, under AppTheme, is
 * KycProfileDetailsContent given the inflated ContactFormBinding. Each onResume asks the view
 * model for suffixes, profile and countries, attaches listeners to the binding, and collects the
 * view model's event flow to fill fields, show errors and loading, route after a save, or fill the
 * suffix dropdown. Two fragment results either move on to the local address screen or record a
 * chosen nationality and push the current field values back to the view model. clearForm resets
 * arguments, the view-model form and the fields, and runs on back press and during teardown.
 */
package com.soldedor.egov.ui.kyc.local.details

import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.clearFragmentResultListener
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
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
import com.soldedor.egov.util.extension.DialogExtensions.showDialog
import com.soldedor.egov.util.extension.toDisplayDate
import androidx.core.os.bundleOf
import com.soldedor.egov.ui.kyc.id.review.KycIdReviewClickListener
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R
import json.JsonHelper
import utils.EditTextUtils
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
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import com.afollestad.materialdialogs.datetime.datePicker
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

    /**
     * Holds mineriaIdData and nationalIdData as JSON strings, which are parsed with Gson on every
     * ProfileLoaded event, and the fromHome flag.
     */
    val navArgs: KycProfileDetailsFragmentArgs by navArgs()
    /**
     * Scoped to this fragment. It supplies eventsFlow, profileForm and profile, and it receives
     * the form built in the set_citizen listener.
     */
    val viewModel: KycProfileDetailsViewModel by viewModels()
    /**
     * Set only by a set_citizen result. While it is null, ProfileLoaded takes the dial country
     * from profile.countryCode. It is also put into the "country" bundle entry when navigating to
     * kyc_int_graph, even when it is null.
     */
    var selectedCountry: Country? = null
    /**
     * A snapshot of countryCodePicker's selection, taken right after the picker is reset to a
     * default country. When selectedCountry is set, ProfileLoaded restores the picker from this
     * snapshot.
     */
    var selectedCountryDetail: CountryDetail? = null
    var suffixAdapter: ArrayAdapter<String>? = null
    /**
     * The adapter built on SuffixesLoaded wraps this same list instance, so the list is cleared
     * and refilled in place rather than replaced.
     */
    val suffixes = ArrayList<String>()

    /**
     * Assigned in onCreateView. onResume uses it unchecked and relies on the view existing, while
     * clearForm checks isInitialized first.
     */
    lateinit var binding: ContactFormBinding
    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires. The grant result is
     * passed to onCameraPermissionResult.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        RequestPermission()
    ) { isGranted ->
        onCameraPermissionResult(this, isGranted)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated from the fragment's own layoutInflater with no container.
        // Setting viewLifecycleOwner ties data-binding observers to the view's lifetime rather
        // than the fragment's.
        binding = ContactFormBinding.inflate(layoutInflater)
        binding.lifecycleOwner = viewLifecycleOwner

        // The ComposeView is built on the activity context and returned as the fragment's root
        // view.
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
        // The form is cleared both here and in onDestroyView. The fields are skipped when no view
        // was ever created.
        clearForm()
        super.onDestroy()
    }

    override fun onDestroyView() {
        clearForm()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Because the loads run in onResume, every return to this screen reloads the data, emits
        // ProfileLoaded again, and refills the fields from the sources below.
        viewModel.loadSuffix()
        viewModel.loadProfile()
        viewModel.loadCountries()

        binding.inputLayoutOne.setEndIconOnClickListener(KycIdReviewClickListener(this, 1))
        binding.flagIcon.setOnClickListener(HistoryClickListener(this, 1))
        binding.continueButton.setOnClickListener(KycProfileActionListener(binding, this, 0))
        binding.emailInput.setOnClickListener(CountryClickListener(this, 2))
        binding.dropdownInput.setOnClickListener(ActionClickListener(this, 3))
        binding.cardOne.setOnClickListener(ScreenClickListener(this, 2))
        binding.cardThree.setOnClickListener(ClickListener(binding, 0))
        binding.cardTwo.setOnClickListener(CardClickListener(binding, 1))
        binding.maskedInput.addTextChangedListener(MobileTextWatcher(binding))
        binding.countryCodePicker.setOnCountryChangeListener(CountryChangeListener(this, binding))
        ViewUtils.resetView(binding.nameInput)
        ViewUtils.resetView(binding.extraInput)
        ViewUtils.resetView(binding.noteInput)
        binding.termsCheckBox.setOnCheckedChangeListener(InputToggleListener(binding))
        val eventsFlow = viewModel.eventsFlow
        // The collector is launched on the view lifecycle's scope with the Main dispatcher, so it
        // can touch views and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            eventsFlow.collect { event ->
                when (event) {
                    is UiEvent.ProfileLoaded -> {
                        // This is null when no form has been set, for example after clearForm has
                        // called clearProfileForm.
                        val form = viewModel.profileForm.value
                        val profile = event.profile
                        // cardFour is shown only while the profile's mobile number is not
                        // verified.
                        binding.cardFour.visibility = if (!profile.hasMobileVerified()) View.VISIBLE else View.GONE
                        var isSet = false

                        // Gson returns null for a null or empty JSON string, which sends control
                        // to the national ID branch.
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
                                // parse reads from the start of the text and throws ParseException
                                // when that start does not match yyyy-MM-dd.
                                val date = SimpleDateFormat(
                                    "yyyy-MM-dd",
                                    Locale.getDefault()
                                ).parse(it)
                                SimpleDateFormat(
                                    "MM/dd/yyyy",
                                    Locale.getDefault()
                                ).format(date ?: Date())
                            } ?: ""

                            // A null gender becomes "m", which later checks radioTwo.
                            val gender = "${mineriaIdData.gender ?: "m"}"

                            binding.nameInput.setText(mineriaIdData.firstName)
                            // Passing false to setText on the dropdown sets the text without
                            // filtering, so the suggestion list is not opened.
                            binding.dropdownInput.setText(mineriaIdData.extensionName, false)
                            binding.extraInput.setText(mineriaIdData.middleName)
                            binding.noteInput.setText(mineriaIdData.lastName)
                            // phoneInput holds the birthdate in MM/dd/yyyy form, the same field
                            // and format that showBirthdateDialog writes.
                            binding.phoneInput.setText(
                                birthdate
                            )
                            // Only the first letter is compared, ignoring case, so "F" and
                            // "Female" both check radioOne. A missing value or any other letter checks radioTwo.
                            when (gender.take(1).lowercase()) {
                                "m" -> {
                                    // radioTwo stands for male and radioOne for female, matching
                                    // the set_citizen listener, which sends "male" when radioTwo
                                    // is checked.
                                    binding.radioTwo.isChecked = true
                                    binding.radioOne.isChecked = false
                                }

                                "f" -> {
                                    binding.radioTwo.isChecked = false
                                    binding.radioOne.isChecked = true
                                }

                                else -> {
                                    binding.radioTwo.isChecked = true
                                    binding.radioOne.isChecked = false
                                }
                            }

                            // Setting isSet skips the form and profile fill below. As a result,
                            // nationality, dial country and mobile number are left untouched
                            // whenever an ID payload was used.
                            isSet = true
                        } else {
                            // Check if nationalIdData is not null
                            val nationalIdData: NationalIdData? = JsonHelper.gson.fromJson(
                                navArgs.nationalIdData,
                                object : TypeToken<NationalIdData>() {}.type
                            )

                            // This branch is reached only when there is no MineRia payload.
                            if (nationalIdData != null) {
                                // Calculate birthdate
                                val birthDate = nationalIdData.dateOfBirth?.let {
                                    // The national ID date is read with full English month
                                    // names. For example, "April 07, 1990"
                                    // becomes "04/07/1990".
                                    val date = SimpleDateFormat(
                                        "MMMM dd, yyyy",
                                        Locale.ENGLISH
                                    ).parse(it)
                                    // A date of birth that is present but does not parse into a
                                    // date makes format fall back to today's date.
                                    SimpleDateFormat(
                                        "MM/dd/yyyy",
                                        Locale.getDefault()
                                    ).format(date ?: Date())
                                } ?: ""

                                // Determine gender
                                val gender = nationalIdData.sex ?: "m"

                                // Set data to views
                                binding.nameInput.setText(nationalIdData.firstName)
                                // The national ID suffix is shown as given, even when empty,
                                // unlike the profile path, which shows "N/A".
                                binding.dropdownInput.setText(nationalIdData.suffix, false)
                                binding.extraInput.setText(nationalIdData.middleName)
                                binding.noteInput.setText(nationalIdData.lastName)
                                binding.phoneInput.setText(birthDate)

                                // Set gender
                                when (gender.take(1).lowercase()) {
                                    "m" -> {
                                        binding.radioTwo.isChecked = true
                                        binding.radioOne.isChecked = false
                                    }

                                    "f" -> {
                                        binding.radioTwo.isChecked = false
                                        binding.radioOne.isChecked = true
                                    }

                                    else -> {
                                        // Default to male for any other value
                                        binding.radioTwo.isChecked = true
                                        binding.radioOne.isChecked = false
                                    }
                                }

                                // This skips the form and profile fill in the same way as the
                                // MineRia branch.
                                isSet = true
                            }

                        }


                        // Every field here takes the view-model form first, then the profile, then
                        // an empty string. For example, a form with firstName null and a profile
                        // with firstName "Ana" shows "Ana".
                        if (!isSet) {
                            val gender = form?.gender ?: profile.gender ?: "m"
                            val suffix = form?.suffix ?: profile.suffix

                            // emailInput holds the nationality text. It is the same field that
                            // set_citizen writes and that ProfileSaved compares with "Filipino".
                            binding.emailInput.setText(form?.nationality ?: profile.nationality ?: "")
                            binding.nameInput.setText(form?.firstName ?: profile.firstName ?: "")
                            if (suffix.isNullOrEmpty()) {
                                // When the suffix is null or empty, the field shows the literal
                                // "N/A" rather than an empty value.
                                binding.dropdownInput.setText("N/A", false)
                            } else {
                                binding.dropdownInput.setText(suffix, false)
                            }
                            binding.extraInput.setText(form?.middleName ?: profile.middleName ?: "")
                            binding.noteInput.setText(form?.lastName ?: profile.lastName ?: "")

                            // This uses the same first-letter gender rule as the ID branches, with
                            // "m" as the final default.
                            when (gender.take(1).lowercase()) {
                                "m" -> {
                                    binding.radioTwo.isChecked = true
                                    binding.radioOne.isChecked = false
                                }

                                "f" -> {
                                    binding.radioTwo.isChecked = false
                                    binding.radioOne.isChecked = true
                                }

                                else -> {
                                    binding.radioTwo.isChecked = true
                                    binding.radioOne.isChecked = false
                                }
                            }

                            // A form birthdate is shown as stored. Only the profile birthdate goes
                            // through toDisplayDate.
                            form?.birthDate?.let {
                                // When neither birthdate exists, phoneInput keeps whatever text it
                                // already had.
                                binding.phoneInput.setText(it)
                            } ?: profile.birthDate?.let {
                                binding.phoneInput.setText(it.toDisplayDate())
                            }

                            // selectedCountry is still null when no set_citizen result has arrived
                            // on this fragment instance.
                            if (selectedCountry == null) {
                                // The profile's two-letter country code becomes the picker
                                // default, and resetToDefaultCountry selects it, so the snapshot
                                // is read after the reset. A null or blank code leaves the picker
                                // on its current country and keeps the old snapshot.
                                if (profile.countryCode != null && profile.countryCode.isNotBlank()) {
                                    binding.countryCodePicker.setDefaultCountryUsingNameCode(profile.countryCode)
                                    binding.countryCodePicker.resetToDefaultCountry()
                                    this@KycProfileDetailsFragment.selectedCountryDetail =
                                        CountryDetail(
                                            binding.countryCodePicker.selectedCountryCode,
                                            binding.countryCodePicker.selectedCountryNameCode,
                                            binding.countryCodePicker.selectedCountryName,
                                            binding.countryCodePicker.selectedCountryCodeAsInt,
                                            binding.countryCodePicker.selectedCountryEnglishName,
                                            binding.countryCodePicker.selectedCountryCodeWithPlus
                                        )
                                }

                                // If the form holds a mobile number, the profile number still
                                // takes precedence when it is not blank. The selected dial code is
                                // removed from the number, so "+447700900123" shows as
                                // "7700900123" when "+44" is selected.
                                if (form?.mobileNumber != null && form.mobileNumber.isNotBlank()) {
                                    // The profile number is used whenever it is not blank. The
                                    // form number is shown only when the profile number is blank.
                                    if (profile.mobileNumber.isNotBlank()) {
                                        binding.maskedInput.setText(
                                            profile.mobileNumber.replace(
                                                binding.countryCodePicker.selectedCountryCodeWithPlus, ""
                                            )
                                        )
                                    } else {
                                        binding.maskedInput.setText(
                                            form.mobileNumber.replace(
                                                binding.countryCodePicker.selectedCountryCodeWithPlus, ""
                                            )
                                        )
                                    }
                                } else {
                                    // With no form number, the profile number is shown with the
                                    // selected dial code removed. An empty profile number leaves
                                    // the field empty.
                                    binding.maskedInput.setText(
                                        profile.mobileNumber.replace(
                                            binding.countryCodePicker.selectedCountryCodeWithPlus, ""
                                        )
                                    )
                                }
                            } else {
                                // When there is no snapshot yet, the picker keeps its current
                                // country.
                                this@KycProfileDetailsFragment.selectedCountryDetail?.let {
                                    binding.countryCodePicker.setDefaultCountryUsingNameCode(it.selectedCountryNameCode)
                                    binding.countryCodePicker.resetToDefaultCountry()
                                    this@KycProfileDetailsFragment.selectedCountryDetail =
                                        CountryDetail(
                                            binding.countryCodePicker.selectedCountryCode,
                                            binding.countryCodePicker.selectedCountryNameCode,
                                            binding.countryCodePicker.selectedCountryName,
                                            binding.countryCodePicker.selectedCountryCodeAsInt,
                                            binding.countryCodePicker.selectedCountryEnglishName,
                                            binding.countryCodePicker.selectedCountryCodeWithPlus
                                        )
                                }
                                // The number is restored only when the picker's country matches
                                // the profile's country code. Otherwise the field shows just the
                                // dial code, for example "+63".
                                if (profile.countryCode == binding.countryCodePicker.selectedCountryNameCode) {
                                    if (form?.mobileNumber != null && form.mobileNumber.isNotBlank()) {
                                        if (profile.mobileNumber.isNotBlank()) {
                                            binding.maskedInput.setText(
                                                profile.mobileNumber.replace(
                                                    binding.countryCodePicker.selectedCountryCodeWithPlus, ""
                                                )
                                            )
                                        } else {
                                            binding.maskedInput.setText(
                                                form.mobileNumber.replace(
                                                    binding.countryCodePicker.selectedCountryCodeWithPlus, ""
                                                )
                                            )
                                        }
                                    } else {
                                        binding.maskedInput.setText(
                                            profile.mobileNumber.replace(
                                                binding.countryCodePicker.selectedCountryCodeWithPlus, ""
                                            )
                                        )
                                    }
                                } else {
                                    binding.maskedInput.setText(binding.countryCodePicker.selectedCountryCodeWithPlus)
                                }
                            }

                            // When the middle-name field comes out empty, the termsCheckBox toggle is
                            // checked, inputLayoutTwo is disabled and extraInput is emptied with its error cleared. This
                            // keeps the toggle consistent with the loaded data.
                            if (EditTextUtils.textOf(binding.extraInput).isNullOrEmpty()) {
                                binding.termsCheckBox.isChecked = true
                                binding.inputLayoutTwo.isEnabled = false
                                binding.extraInput.setBackgroundResource(R.drawable.text_input_layout_disabled_background)
                                binding.extraInput.setText("")
                                binding.extraInput.error = null
                            }
                        }

                        if (navArgs.fromHome) {
                        }
                    }

                    is UiEvent.ShowError -> showDialog(this@KycProfileDetailsFragment, message = event.message)

                    is UiEvent.ProfileSaved -> {
                        try {
                            // Routing: a nationality text of exactly "Filipino", or a profile
                            // country of "175", goes to the local address screen. Any other value
                            // opens kyc_int_graph with selectedCountry as an argument.
                            if (EditTextUtils.textOf(binding.emailInput) == "Filipino") {
                                this@KycProfileDetailsFragment.findNavController().navigate(
                                    ActionOnlyNavDirections(R.id.action_kycProfileDetailsFragment_to_kycAddressFragment2)
                                )
                            } else if (viewModel.profile.value?.country == "175") {
                                this@KycProfileDetailsFragment.findNavController().navigate(
                                    ActionOnlyNavDirections(R.id.action_kycProfileDetailsFragment_to_kycAddressFragment2)
                                )
                            } else {
                                this@KycProfileDetailsFragment.findNavController().navigate(
                                    R.id.kyc_int_graph,
                                    bundleOf(
                                        "country" to this@KycProfileDetailsFragment.selectedCountry
                                    ),
                                    null
                                )
                            }
                        } catch (exception: Exception) {
                            // Any exception in the routing above, such as navigate rejecting an
                            // action that cannot be reached from the current destination, falls
                            // back to the local address action.
                            this@KycProfileDetailsFragment.findNavController().navigate(
                                R.id.action_kycProfileDetailsFragment_to_kycAddressFragment2,
                                null,
                                null
                            )
                        }
                    }

                    is UiEvent.Loading -> getProgressDialog().setLoading(event.isLoading)

                    is UiEvent.SuffixesLoaded -> {
                        suffixes.clear()
                        suffixes.addAll(event.suffixes)
                        // The adapter shares the suffixes list, so later SuffixesLoaded events
                        // refill the same backing list before a new adapter is set.
                        this@KycProfileDetailsFragment.suffixAdapter = ArrayAdapter(
                            requireContext(), R.layout.item_dropdown, this@KycProfileDetailsFragment.suffixes
                        )
                        // With the threshold at Int.MAX_VALUE, typing never reaches the length
                        // that opens suggestions, so the list opens only when it is shown by other
                        // code.
                        binding.dropdownInput.setThreshold(Int.MAX_VALUE)
                        binding.dropdownInput.setAdapter(this@KycProfileDetailsFragment.suffixAdapter)
                    }

                    else -> {}
                }
            }
        }

        // Registering again for the same key replaces the earlier listener. The listener removes
        // itself after one result, and onResume registers it again.
        setFragmentResultListener("to_local_address") { requestKey, bundle ->
            if (bundle.getBoolean("is_local")) {
                // The progress dialog is turned off only when the result says is_local. Any other
                // result just unregisters the listener.
                getProgressDialog().setLoading(false)
                this.findNavController().navigate(R.id.action_kycProfileDetailsFragment_to_kycAddressFragment2)
            }

            clearFragmentResultListener("to_local_address")
        }

        setFragmentResultListener("set_citizen") { requestKey, bundle ->
            val country = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("country", Country::class.java)
            } else {
                bundle.getSerializable("country") as? Country
            }
            if (country != null) {
                selectedCountry = country
                binding.emailInput.setText(country.nationality)
                // The form takes the current field texts, the chosen nationality, a null, "male"
                // or "female" from radioTwo, the masked mobile text, a two-letter country code and
                // the picker's dial code. The dial code is taken as it is at this moment, so a
                // later ProfileLoaded sees these values as the form.
                viewModel.setProfileForm(
                    ProfileUpdateForm(
                        EditTextUtils.textOf(binding.nameInput),
                        EditTextUtils.textOf(binding.noteInput),
                        EditTextUtils.textOf(binding.extraInput),
                        EditTextUtils.textOf(binding.phoneInput),
                        country.nationality,
                        EditTextUtils.textOf(binding.dropdownInput),
                        null,
                        if (binding.radioTwo.isChecked) "male" else "female",
                        EditTextUtils.textOf(binding.maskedInput),
                        Locale.getAvailableLocales().find {
                            // The country name is compared with each available locale's display
                            // country, which is written in the default locale's language and
                            // ignores case. For example, "Japan" gives "JP" on an English device.
                            // When no locale matches, "PH" is used.
                            country.name.equals(
                                it.displayCountry,
                                ignoreCase = true
                            )
                        }?.country ?: "PH",
                        binding.countryCodePicker.selectedCountryCodeWithPlus
                    )
                )
            }

            clearFragmentResultListener("set_citizen")
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is enabled and tied to the view lifecycle, so it is removed with the view.
        // It replaces the default back handling with clearForm followed by navigateUp.
        this.requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            true
        ) {
            clearForm()
            this@KycProfileDetailsFragment.findNavController().navigateUp()
        }
    }

    /**
     * Clears the fragment arguments and the view-model form, then empties the text fields if the
     * binding exists. The
     * next ProfileLoaded event refills them from the remaining sources.
     */
    fun clearForm() {
        // This runs before the binding check, so the arguments and view-model form are reset even
        // when no view exists.
        this.arguments?.clear()

        // This makes profileForm empty, so the next ProfileLoaded falls back to profile values.
        viewModel.clearProfileForm()
        if (!this::binding.isInitialized) return
        binding.emailInput.setText("")
        binding.nameInput.setText("")
        binding.extraInput.setText("")
        binding.dropdownInput.setText("")
        binding.noteInput.setText("")
        binding.phoneInput.setText("")
        binding.maskedInput.setText("")
    }

    companion object {
        @JvmStatic
        fun onCameraPermissionResult(
            fragment: KycProfileDetailsFragment,
            isGranted: Boolean
        ) {
            // Granted goes to the QR scan screen. Denied shows a dialog whose completion triggers
            // a back press, which runs the callback set in onViewCreated while the view exists.
            if (isGranted) {
                fragment.findNavController().navigate(R.id.action_kycProfileDetailsFragment_to_QRScanFragment)
            } else {
                showDialog(
                    fragment,
                    message = "Some permissions are needed to be allowed to use this app without any problems.",
                    onComplete = {
                        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                )
            }
        }

        @JvmStatic
        fun showBirthdateDialog(fragment: KycProfileDetailsFragment) {
            // The picker opens on today's date. The chosen date is written to phoneInput as
            // MM/dd/yyyy, the format the ID branches produce, and is not pushed to the view-model
            // form here.
            MaterialDialog(fragment.requireContext()).show {
                datePicker(currentDate = Calendar.getInstance()) { dialog, date ->
                    fragment.binding.phoneInput.setText(
                        SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(date.time)
                    )
                }
            }
        }
    }
}
