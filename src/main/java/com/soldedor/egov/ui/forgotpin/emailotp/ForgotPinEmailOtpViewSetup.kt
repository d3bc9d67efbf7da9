/*
 * Binds the inflated email OTP layout to the current ForgotPinEmailOtpUiState and wires its clicks
 * and text input to the caller's callbacks. invoke looks up every view by id, fills texts and
 * visibilities from the state, and swaps in one fresh EmailOtpTextWatcher. Last, it rebuilds the
 * styled waiting notice. The watcher posts its confirm through the shared top-level handler, so
 * that handler must exist before the watcher is created, as the code ensures.
 */
package com.soldedor.egov.ui.forgotpin.emailotp

import com.mpt.android.stv.Slice

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.ColumnScope
import com.mpt.android.stv.SpannableTextView
import egov.app.R
import app.ui.listeners.ClearTextClickListener
import app.ui.listeners.NavigateBackClickListener
import app.ui.listeners.OtpResendClickListener
import utils.ViewUtils

// AndroidView view-setup callback: wires the inflated view's listeners and configures static UI.
@Suppress("LongParameterList")
internal class ForgotPinEmailOtpViewSetup(
    private val onEmailCode: (EditText) -> Unit,
    private val uiState: ForgotPinEmailOtpUiState,
    private val thisColumn: ColumnScope,
    private val context: Context,
    private val onNavigateBack: () -> Unit,
    private val onHideKeyboard: () -> Unit,
    private val onOtpReSend: () -> Unit,
    private val onOtpConfirm: () -> Unit,
    private val onTextChanged: (String) -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Each lookup uses !!, so the view must come from a layout containing all these ids; one
        // missing id throws NullPointerException.
        val imgBack: ImageView = view.findViewById(R.id.imageView0)!!
        val progressBar: ImageView = view.findViewById(R.id.progressBar0)!!
        val textViewStatus1: TextView = view.findViewById(R.id.textView2)!!
        val textViewClearEmailCode: TextView = view.findViewById(R.id.textView4)!!
        val emailOtp: EditText = view.findViewById(R.id.textInputEditText0)!!
        val textViewResendCodeTimer: TextView = view.findViewById(R.id.textView5)!!
        val resendCode: Button = view.findViewById(R.id.appCompatButton0)!!
        val textViewEmailErrText: TextView = view.findViewById(R.id.textView7)!!
        val textViewAddressDetail: TextView = view.findViewById(R.id.textView8)!!
        val textViewEditAddress: TextView = view.findViewById(R.id.textView9)!!
        val spannableTextView: SpannableTextView = view.findViewById(R.id.spannableTextView0)!!

        // The OTP field is handed to the caller before any listeners are attached.
        onEmailCode(emailOtp)
        // Back navigation
        imgBack.setOnClickListener(NavigateBackClickListener(onNavigateBack))

        // Step bar
        progressBar.setImageResource(R.drawable.bar_step1)

        // Dynamic texts
        uiState.emailAddress?.let {
            textViewStatus1.text =
                view.resources.getString(R.string.register_email_otp_description, it)
            textViewResendCodeTimer.text = uiState.otpTimer
            textViewAddressDetail.text = it
        } ?: run {
            textViewStatus1.text = ""
            textViewResendCodeTimer.text = ""
            textViewAddressDetail.text = ""
        }

        // Resend button visibility
        textViewResendCodeTimer.visibility = if (uiState.isShowResendCode) View.GONE else View.VISIBLE
        resendCode.visibility = if (uiState.isShowResendCode) View.VISIBLE else View.GONE
        textViewClearEmailCode.setOnClickListener(ClearTextClickListener(emailOtp, onHideKeyboard))
        resendCode.setOnClickListener(OtpResendClickListener(emailOtp, onOtpReSend, onHideKeyboard))

        // Visibility
        textViewEmailErrText.visibility = View.GONE
        textViewAddressDetail.visibility = View.GONE
        textViewEditAddress.visibility = View.GONE

        // Watchers
        handler = handler ?: Handler(Looper.getMainLooper())
        // The watcher posts to the main-thread handler set just above, kept across recompositions
        // so an edit still cancels a confirm posted before one. If handler were still null, no
        // delayed confirm would ever be scheduled.
        val textWatcher = EmailOtpTextWatcher(emailOtp, onOtpConfirm, onTextChanged, onHideKeyboard)
        (emailOtp.getTag(R.id.textInputEditText0) as? TextWatcher)?.let { emailOtp.removeTextChangedListener(it) }
        emailOtp.addTextChangedListener(textWatcher)
        // Storing the watcher under the field's tag lets the next invoke find and remove it, so
        // each pass leaves exactly one watcher attached and no edit is forwarded twice.
        emailOtp.setTag(R.id.textInputEditText0, textWatcher)
        ViewUtils.resetView(emailOtp)

        // Spannable setup
        configureSpannableTextView(spannableTextView)
    }

    /**
     * Builds the notice from five blue slices, with the duration and code parts in bold.
     */
    private fun configureSpannableTextView(spannableTextView: SpannableTextView) {
        // Resetting first keeps repeated invoke calls from appending a second copy of the slices.
        spannableTextView.reset()
        val waitPart = Slice.Builder("Kindly wait for at least ")
        waitPart.textColor(context.getColor(R.color.blue500))
        spannableTextView.addSlice(waitPart.build())
        val durationPart = Slice.Builder("3 minutes ")
        durationPart.textColor(context.getColor(R.color.blue500))
        durationPart.style(Typeface.BOLD)
        spannableTextView.addSlice(durationPart.build())
        val forPart = Slice.Builder("for the ")
        forPart.textColor(context.getColor(R.color.blue500))
        spannableTextView.addSlice(forPart.build())
        val codePart = Slice.Builder("6-digit code ")
        codePart.textColor(context.getColor(R.color.blue500))
        codePart.style(Typeface.BOLD)
        spannableTextView.addSlice(codePart.build())
        val arrivePart =
            Slice.Builder(
                "to arrive. Sometimes, there may be delays in receiving it. Thank you for your patience!",
            )
        arrivePart.textColor(context.getColor(R.color.blue500))
        spannableTextView.addSlice(arrivePart.build())
        // Nothing added is shown until display renders the collected slices.
        spannableTextView.display()
    }
}
