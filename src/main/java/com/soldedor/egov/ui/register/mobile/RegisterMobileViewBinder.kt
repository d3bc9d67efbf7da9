/*
 * Wires an inflated mobile-number registration view to caller-supplied callbacks and shapes what
 * the number field accepts. The binder first selects PH, reports that country, and only then
 * attaches listeners. Each later country change reports a fresh CountryDetail, resets the field's
 * length limit, swaps in a new persistent mask, and seeds the field with the dialling prefix.
 * Every text edit passes through MobileNumberTextWatcher, which trims spaces left by the mask and
 * reports the trimmed value as Field.MOBILE_NUMBER. The listener classes hold no shared state,
 * apart from CountryChangeListener keeping its last mask watcher.
 */
package com.soldedor.egov.ui.register.mobile

import com.soldedor.egov.ui.register.smsotp.Field

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.soldedor.egov.data.model.CountryDetail
import com.hbb20.CountryCodePicker
import com.santalu.maskara.MaskStyle
import com.santalu.maskara.widget.MaskEditText
import egov.app.R
import utils.ViewUtils
import mask.MaskStyleTextWatcherConfig
import mask.MaskTextWatcher

/**
 * Implements (View) -> Unit, so an instance can be passed wherever a function that configures an
 * inflated view is expected.
 */
class RegisterMobileViewBinder(
    private val onCountryCodeChanged: (CountryDetail) -> Unit,
    private val onBackClick: () -> Unit,
    private val onTextChanged: (Field, String) -> Unit,
    private val onNextClick: () -> Unit,
    private val onLoginClick: () -> Unit,
) : (View) -> Unit {
    /**
     * The non-null assertions make a layout without any of these five ids fail here with an
     * exception.
     */
    override fun invoke(view: View) {
        val backImageView = view.findViewById<ImageView>(R.id.imageView0)!!
        val countryCodePicker = view.findViewById<CountryCodePicker>(R.id.countryCodePicker)!!
        val mobileNumber = view.findViewById<MaskEditText>(R.id.maskEditText)!!
        val nextButton = view.findViewById<AppCompatButton>(R.id.appCompatButton)!!
        val loginTextView = view.findViewById<TextView>(R.id.textView2)!!

        // Setting the default and then resetting makes the picker show PH before any listener
        // exists.
        countryCodePicker.setDefaultCountryUsingNameCode("PH")
        countryCodePicker.resetToDefaultCountry()
        // Reports the initial country so the state has one even if the user never opens the
        // picker. The change listener is attached later, so this first selection installs no mask
        // or length filter.
        onCountryCodeChanged.invoke(
            CountryDetail(
                countryCodePicker.selectedCountryCode,
                countryCodePicker.selectedCountryNameCode,
                countryCodePicker.selectedCountryName,
                countryCodePicker.selectedCountryCodeAsInt,
                countryCodePicker.selectedCountryEnglishName,
                countryCodePicker.selectedCountryCodeWithPlus
            )
        )

        backImageView.setOnClickListener(BackClickListener(onBackClick))
        // The same MaskEditText instance goes to both listeners: the country listener rewrites its
        // mask and text, and the watcher below reports and trims every edit.
        countryCodePicker.setOnCountryChangeListener(CountryChangeListener(onCountryCodeChanged, countryCodePicker, mobileNumber))
        mobileNumber.addTextChangedListener(MobileNumberTextWatcher(mobileNumber, onTextChanged))
        ViewUtils.resetView(mobileNumber)

        nextButton.setOnClickListener(NextClickListener(onNextClick))
        loginTextView.setOnClickListener(LoginClickListener(onLoginClick))
    }

    /**
     * Stateful, because it must detach the mask watcher it installed on the previous selection.
     */
    class CountryChangeListener(
            private val onCountryCodeChanged: (CountryDetail) -> Unit,
            private val countryCodePicker: CountryCodePicker,
            private val mobileNumber: MaskEditText
        ) : CountryCodePicker.OnCountryChangeListener {
        /**
         * Null until the first country change, so the first call has nothing to remove.
         */
        private var maskTextWatcherPrevious: MaskTextWatcher? = null

        override fun onCountrySelected() {
            onCountryCodeChanged.invoke(
                CountryDetail(
                    countryCodePicker.selectedCountryCode,
                    countryCodePicker.selectedCountryNameCode,
                    countryCodePicker.selectedCountryName,
                    countryCodePicker.selectedCountryCodeAsInt,
                    countryCodePicker.selectedCountryEnglishName,
                    countryCodePicker.selectedCountryCodeWithPlus
                )
            )
            // Clears any earlier limit, so a 13-character PH cap does not carry over to another
            // country.
            mobileNumber.filters = emptyArray()
            if(countryCodePicker.selectedCountryNameCode.toString() == "PH"){
                mobileNumber.filters = arrayOf(InputFilter.LengthFilter(13))
            }
            val countryCode = "+".plus(countryCodePicker.selectedCountryCode)
            // Pad the mask with spaces up to the field's maximum length
            val maxLength = mobileNumber.filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: 15
            // For PH, "+63" is 3 characters, leaving 10 spaces. If the result is zero or negative,
            // the range below is empty and no padding is added.
            val spaces = maxLength - countryCode.length
            val space = buildString {
                "".also {
                    (0 until spaces).forEach { it2 ->
                        append(" ")
                    }
                }
            }
            val maskedStringFirst = "+63          "
            val maskStyleTextWatcherConfigFirst = MaskStyleTextWatcherConfig(
                maskedStringFirst,
                ' ',
                MaskStyle.NORMAL
            )
            val maskTextWatcherFirst = MaskTextWatcher(
                maskStyleTextWatcherConfigFirst
            )
            // The PH mask is "+63" plus 10 spaces, 13 characters in all. For country code 1 it is
            // "+1" plus 13 spaces, which makes 15.
            val maskedString = countryCode.plus(space)
            val maskStyleTextWatcherConfig = MaskStyleTextWatcherConfig(
                maskedString,
                ' ',
                MaskStyle.PERSISTENT
            )
            val maskTextWatcher = MaskTextWatcher(
                maskStyleTextWatcherConfig
            )
            // Without this removal, each country change would stack another mask watcher on the
            // field.
            maskTextWatcherPrevious?.let { mobileNumber.removeTextChangedListener(it) }
            mobileNumber.addTextChangedListener(maskTextWatcher)
            maskTextWatcherPrevious = maskTextWatcher
            // Clearing first lets the new mask format from an empty field. Both setText calls also
            // fire MobileNumberTextWatcher, so the prefix alone is reported as the current number.
            mobileNumber.setText("")
            mobileNumber.setText(countryCode)
        }
    }

    class BackClickListener(
        private val onClick: () -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            onClick.invoke()
        }
    }

    class NextClickListener(
        private val onClick: () -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            onClick.invoke()
        }
    }

    class LoginClickListener(
        private val onClick: () -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            onClick.invoke()
        }
    }

    class MobileNumberTextWatcher(
        private val mobileNumber: MaskEditText,
        private val onTextChanged: (Field, String) -> Unit
    ) : TextWatcher {
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

        }

        /**
         * The setText call below runs this method again with the trimmed text. The selection call
         * then moves the cursor back to the end, which the text replacement would otherwise
         * disturb.
         */
        override fun afterTextChanged(editable: Editable?) {
            val text = editable.toString()
            // Trim the surrounding spaces left by the mask
            if (text.contains(" ")) {
                mobileNumber.setText(mobileNumber.text.toString().trim())
                mobileNumber.setSelection(mobileNumber.text.toString().length);
            }
            // Reports the trimmed text of the original edit. For example, "+63912" followed by
            // spaces is reported as "+63912".
            onTextChanged.invoke(Field.MOBILE_NUMBER, text.trim())
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

        }
    }
}
