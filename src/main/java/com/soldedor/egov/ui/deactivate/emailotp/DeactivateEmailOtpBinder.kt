/*
 * Binds a DeactivateEmailOtpUiState onto an inflated OTP view, acting as the update function that
 * receives the View. Each call looks up the child views, sets visibility and texts from the state,
 * then wires click listeners and the OTP text watcher to the callbacks passed in. The watcher is
 * kept in a view tag so the next bind can detach it first, and the wait notice is rebuilt from
 * scratch each time. Digits typed into the OTP field pass through OtpTextWatcher, OtpTimerTask and
 * OtpVerifyRunnable before reaching onTextChanged and onDeleteAccount.
 */
package com.soldedor.egov.ui.deactivate.emailotp

import com.mpt.android.stv.Slice

import android.content.Context
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.mpt.android.stv.SpannableTextView
import egov.app.R
import androidx.compose.foundation.layout.ColumnScope
import app.deactivate.DeactivateSendOtpClickListener
import app.deactivate.NavigateBackClickListener
import app.ui.emailotp.EditEmailClickListener
import app.ui.listeners.ClearTextClickListener

internal class DeactivateEmailOtpBinder(
    private val uiState: DeactivateEmailOtpUiState,
    private val column: ColumnScope,
    private val context: Context,
    private val onNavigateBack: () -> Unit,
    private val onTextChanged: (String, Field) -> Unit,
    private val onDeleteAccount: () -> Unit,
    private val onDeactivateSendOtp: () -> Unit,
    private val onOtpStartTimer: () -> Unit,
    private val onNavigateToEditEmail: () -> Unit
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Each lookup is forced non-null, so a layout lacking any of these ids throws
        // NullPointerException on bind.
        val imageView = view.findViewById<ImageView>(R.id.imageView0)!!
        val login = view.findViewById<ImageView>(R.id.progressBar0)!!
        val textView2 = view.findViewById<TextView>(R.id.textView2)!!
        val textView5 = view.findViewById<TextView>(R.id.textView5)!!
        val textView4 = view.findViewById<TextView>(R.id.textView4)!!
        val otpView = view.findViewById<EditText>(R.id.textInputEditText0)!!
        val appCompatButton = view.findViewById<Button>(R.id.appCompatButton0)!!
        val textView7 = view.findViewById<TextView>(R.id.textView7)!!
        val userEmail = view.findViewById<TextView>(R.id.textView8)!!
        val editEmail = view.findViewById<TextView>(R.id.textView9)!!
        val spannableTextView2 = view.findViewById<SpannableTextView>(R.id.spannableTextView0)!!
        login.visibility = View.GONE
        // These two lines are complementary: when isShowResendCode is true the send button shows
        // and the timer text hides, and the reverse when it is false.
        textView5.visibility = if (uiState.isShowResendCode) View.GONE else View.VISIBLE
        appCompatButton.visibility = if (uiState.isShowResendCode) View.VISIBLE else View.GONE
        textView7.visibility = View.GONE
        userEmail.visibility = View.GONE
        editEmail.visibility = View.GONE

        // With a profile, the description names its email, or the fallback text when the email is
        // null. With no profile, all three texts are cleared so no value from an earlier bind
        // remains.
        uiState.profile?.let {
            textView2.text = view.resources.getString(
                R.string.register_email_otp_description,
                it.emailAddress ?: "your email"
            )
            textView5.text = uiState.otpTimer
            userEmail.text = it.emailAddress
        } ?: run {
            textView2.text = ""
            textView5.text = ""
            userEmail.text = ""
        }

        imageView.setOnClickListener(NavigateBackClickListener(onNavigateBack))
        textView4.setOnClickListener(ClearTextClickListener(otpView) {})
        // A completed 6-digit entry calls onDeleteAccount, which the content sets to the downgrade
        // for a DOWNGRADE account.
        (otpView.getTag(R.id.textInputEditText0) as? TextWatcher)?.let { otpView.removeTextChangedListener(it) }
        val otpWatcher = OtpTextWatcher(onTextChanged, onDeleteAccount, otpView)
        otpView.addTextChangedListener(otpWatcher)
        // Storing the watcher under the field's own id tag is what lets the removal above find it
        // on the next bind; without it each bind would leave one more watcher on the field.
        otpView.setTag(R.id.textInputEditText0, otpWatcher)
        appCompatButton.setOnClickListener(DeactivateSendOtpClickListener(onDeactivateSendOtp, onOtpStartTimer))
        editEmail.setOnClickListener(EditEmailClickListener(onNavigateToEditEmail))
        otpView.requestFocus()
        // Reset drops the slices from the previous bind; without it addSlice would append the
        // sentence again.
        spannableTextView2.reset()
        val waitText = Slice.Builder("Kindly wait for at least ")
        waitText.textColor(androidx.core.content.ContextCompat.getColor(context, R.color.blue500))
        // Each also block adds the previous builder's slice before the next builder is made, so
        // the five slices land in reading order, and the last is added after the chain. All are
        // blue500, and the minutes and digit-count parts also get style(1).
        val minutesText = Slice.Builder("3 minutes ").also { spannableTextView2.addSlice(waitText.build()) }
        minutesText.textColor(androidx.core.content.ContextCompat.getColor(context, R.color.blue500))
        minutesText.style(1)
        val forText = Slice.Builder("for the ").also { spannableTextView2.addSlice(minutesText.build()) }
        forText.textColor(androidx.core.content.ContextCompat.getColor(context, R.color.blue500))
        val codeText = Slice.Builder("6-digit code ").also { spannableTextView2.addSlice(forText.build()) }
        codeText.textColor(androidx.core.content.ContextCompat.getColor(context, R.color.blue500))
        codeText.style(1)
        val arriveText = Slice.Builder("to arrive. Sometimes, there may be delays in receiving it. Thank you for your patience!").also { spannableTextView2.addSlice(codeText.build()) }
        arriveText.textColor(androidx.core.content.ContextCompat.getColor(context, R.color.blue500))
        spannableTextView2.addSlice(arriveText.build())
        spannableTextView2.display()
    }
}
