package com.soldedor.egov.util.common

import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.data.database.local.entity.NotifEntity
import com.soldedor.egov.data.model.Profile
import com.soldedor.egov.data.model.ProfileStatus
import egov.app.R

/**
 * A screen whose services need a verified account: it asks a basic account to verify its
 * identity, and asks for the codes that verify the mobile number and the email address. The
 * screen hands in what each step does (setup* calls, usually from onViewCreated).
 */
open class BaseVerificationFragment : BaseServiceFragment() {

    private var onCheckKyc: () -> Unit = {}
    private var onConfirmMobileOtp: (String) -> Unit = {}
    private var onResendMobileOtp: () -> Unit = {}
    private var onEditMobile: () -> Unit = {}
    private var onConfirmEmailOtp: (String) -> Unit = {}
    private var onResendEmailOtp: () -> Unit = {}
    private var onEditEmail: () -> Unit = {}
    private var onCardClose: () -> Unit = {}
    private var onViewAllCardClose: () -> Unit = {}

    private var mobileOtpDialog: AlertDialog? = null
    private var emailOtpDialog: AlertDialog? = null

    fun setupKycCheck(onCheckKyc: () -> Unit) {
        this.onCheckKyc = onCheckKyc
    }

    fun setupMobileVerification(onConfirm: (String) -> Unit, onResend: () -> Unit, onEditMobile: () -> Unit) {
        onConfirmMobileOtp = onConfirm
        onResendMobileOtp = onResend
        this.onEditMobile = onEditMobile
    }

    fun setupEmailVerification(onConfirm: (String) -> Unit, onResend: () -> Unit, onEditEmail: () -> Unit) {
        onConfirmEmailOtp = onConfirm
        onResendEmailOtp = onResend
        this.onEditEmail = onEditEmail
    }

    fun setupVerificationCallbacks(onCardClose: () -> Unit, onViewAllCardClose: () -> Unit) {
        this.onCardClose = onCardClose
        this.onViewAllCardClose = onViewAllCardClose
    }

    /**
     * Builds the two code dialogs: Verify hands the typed code on, Change opens the screen that
     * edits the number or address.
     */
    fun initVerification() {
        mobileOtpDialog = otpDialog(R.string.verification_mobile_title, { onConfirmMobileOtp(it) }) { onEditMobile() }
        emailOtpDialog = otpDialog(R.string.verification_email_title, { onConfirmEmailOtp(it) }) { onEditEmail() }
    }

    private fun otpDialog(titleId: Int, onConfirm: (String) -> Unit, onEdit: () -> Unit): AlertDialog {
        val field = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setHint(R.string.verification_code_hint)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(titleId)
            .setView(field)
            .setPositiveButton(R.string.verification_verify) { _, _ ->
                onConfirm(field.text.toString())
                field.setText("")
            }
            .setNeutralButton(R.string.verification_change) { _, _ -> onEdit() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCardClose() }
            .create()
    }

    /**
     * True when the account may go on. A basic account still to be verified is asked to verify
     * its identity (onCheckKyc), one under review is told so; both return false.
     */
    fun checkAccountLevel(profile: Profile): Boolean {
        return when (profile.status) {
            ProfileStatus.PENDING -> {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.verification_pending_title)
                    .setMessage(R.string.verification_pending_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
                false
            }
            ProfileStatus.NEWLY_CREATED, ProfileStatus.REJECTED -> {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.personal_info_verified_active_title)
                    .setMessage(R.string.personal_info_verified_active_content)
                    .setPositiveButton(R.string.personal_info_verified_verify) { _, _ -> onCheckKyc() }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> onViewAllCardClose() }
                    .show()
                false
            }
            else -> true
        }
    }

    /** Sends a code to the profile's mobile number; the code dialog opens once it is sent. */
    fun verifyMobile(profile: Profile) {
        onResendMobileOtp()
    }

    /** Sends a code to the profile's email address; the code dialog opens once it is sent. */
    fun verifyEmail(profile: Profile) {
        onResendEmailOtp()
    }

    fun startMobileVerificationTimer() {
        if (mobileOtpDialog == null) initVerification()
        mobileOtpDialog?.show()
    }

    fun startEmailVerificationTimer() {
        if (emailOtpDialog == null) initVerification()
        emailOtpDialog?.show()
    }

    /**
     * Opens the list behind an inbox entry: the eGov documents, the transactions, or the
     * notifications.
     */
    fun openNotification(profile: Profile, item: NotifEntity) {
        if (item.isForVerification == 1 && profile.isBasicAccount && !checkAccountLevel(profile)) return
        val destination = when (item.code?.uppercase()) {
            "EGOV_DOCS" -> R.id.historyEGovDocsFragment
            "TRANSACTIONS" -> R.id.historyTransactionsFragment
            else -> R.id.historyNotificationsFragment
        }
        findNavController().navigate(destination)
    }
}
