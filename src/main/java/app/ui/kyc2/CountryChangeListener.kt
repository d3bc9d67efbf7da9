package app.ui.kyc2

import android.text.InputFilter
import com.soldedor.egov.data.model.CountryDetail
import com.soldedor.egov.ui.kyc.local.details.KycProfileDetailsFragment
import com.hbb20.CountryCodePicker
import com.santalu.maskara.MaskStyle
import app.binding.ContactFormBinding
import mask.MaskStyleTextWatcherConfig
import mask.MaskTextWatcher

class CountryChangeListener(
  private val fragment: KycProfileDetailsFragment,
  private val binding: ContactFormBinding?
) : CountryCodePicker.OnCountryChangeListener {

  private var currentMaskTextWatcher: MaskTextWatcher? = null

  /**
   * Runs on each country pick. It stores the selection on the fragment, then rebuilds the length
   * filter, mask and prefix for the new dial code.
   */
  override fun onCountrySelected() {
    binding!!.apply {

      //assign country details to the fragment
      fragment.selectedCountryDetail = CountryDetail(
        countryCodePicker.selectedCountryCode,
        countryCodePicker.selectedCountryNameCode,
        countryCodePicker.selectedCountryName,
        countryCodePicker.selectedCountryCodeAsInt,
        countryCodePicker.selectedCountryEnglishName,
        countryCodePicker.selectedCountryCodeWithPlus
      )

      //remove filter
      maskedInput.filters = arrayOf()

      //set filter per country
      if (countryCodePicker.selectedCountryNameCode.toString() == "PH")
        // Only PH gets a 13-character limit. Filters were just reset, so other countries have
        // none.
        maskedInput.filters =
          arrayOf(InputFilter.LengthFilter(13))

      // The dial code with a plus, for example "+63". It is both the persistent mask prefix and
      // the text placed in the field.
      val collect = "+" + countryCodePicker.selectedCountryCode
      val whiteSpaces = StringBuilder()

      //pad with whitespaces up to the max length filter (15 when there is none)
      val maxLengthFilters = binding.maskedInput.filters
        .filterIsInstance<InputFilter.LengthFilter>()
        .firstOrNull()
        ?.max ?: 15
      // For PH the limit is 13, so "+63" gets 10 spaces. With no filter the target is 15, so "+1"
      // gets 13 spaces. A negative count makes repeat do nothing.
      repeat(maxLengthFilters - collect.length) {
        whiteSpaces.append(" ")
      }

      val maskNumbers = MaskStyleTextWatcherConfig(
        mask = "+63          ",
        maskCharacter = ' ',
        maskStyle = MaskStyle.NORMAL
      )

      //instantiate custom MaskTextWatcher for the masking feature of maskInput
      val persistentMaskTextWatcher = MaskTextWatcher(
        maskStyleConfig = MaskStyleTextWatcherConfig(
          mask = collect + whiteSpaces,
          maskStyle = MaskStyle.PERSISTENT,
          maskCharacter = ' ')
      )

      maskedInput.apply {

        //remove masking
        currentMaskTextWatcher?.let { removeTextChangedListener(it) }

        //attach custom MaskTextWatcher for the masking feature of maskInput
        addTextChangedListener(persistentMaskTextWatcher)
        currentMaskTextWatcher = persistentMaskTextWatcher

        //clear input before populating
        setText("")

        //startIndex
        setText(collect)
      }
    }

  }
}
