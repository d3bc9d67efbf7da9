/*
 * Shows the signed-in user's profile (photo, name, email, birth date, citizenship, phone, address
 * and digital signature) and sends the user on to the photo, address, signature and verification
 * flows. The fragment hosts a ComposeView, collects the view model's uiState and runs
 * LaunchedEffects. Each effect reacts to a one-shot field (profileData, checkESignatureData,
 * profileAddressData, errorMessage) by showing a dialog or navigating, then calls onResetState to
 * clear it. PersonalInformationContent only renders uiState and forwards taps to callbacks from
 * the fragment, which block pending accounts before asking the view model. Edit screens report
 * back through fragment result listeners, and a successful result refetches the profile.
 */
package com.soldedor.egov.ui.account.personalinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.soldedor.egov.ui.theme.AppTheme
import com.soldedor.egov.util.extension.setOnBackPressedAction
import com.soldedor.egov.util.extension.showMaterialAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AlertDialog
import egov.app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.model.ProfileStatus
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultTopBar
import com.soldedor.egov.util.extension.toBitmap
import com.soldedor.egov.util.extension.toSignatureBitmap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import theme.MsColorOffBlue

@AndroidEntryPoint
class PersonalInformationFragment : Hilt_PersonalInformationFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so uiState outlives configuration
     * changes and is kept while the fragment sits on the back stack.
     */
    private val viewModel: PersonalInformationViewModel by viewModels()

    /** Tells a user whose account waits for approval that the profile can't be edited yet. */
    private val pendingAccountDialog: AlertDialog? by lazy {
        // The lazy block runs only on first read. The dialog is built from the context available
        // at that moment and reused for every later show; if that first read happens while the
        // fragment is detached, the cached value stays null and later show calls do nothing.
        context?.let {
            // The only button has a null listener, so tapping it just dismisses the dialog.
            AlertDialog.Builder(it)
                .setTitle(R.string.personal_information_title)
                .setMessage(R.string.personal_information_pending_account)
                .setPositiveButton(R.string.personal_information_dialog_cancel, null)
                .create()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Each new uiState value recomposes the content and restarts any LaunchedEffect whose
            // key changed.
            val uiState by viewModel.uiState.collectAsState()
            // Remembered across recompositions, so the scroll position survives state updates such
            // as the loading flag toggling.
            val scrollState = rememberScrollState()

            LaunchedEffect(uiState.isLoading) {
                // Keyed on isLoading, so the progress dialog is touched only when the flag flips,
                // not on every recomposition.
                getProgressDialog().setLoading(uiState.isLoading)
            }

            LaunchedEffect(uiState.profile) {
                // With a null profile on first composition the fetch starts. Once a profile
                // arrives, the key changes but the check fails, so nothing happens. If the fetch
                // leaves profile null, the key never changes and no retry happens here.
                if (uiState.profile == null) {
                    viewModel.onGetProfile()
                }
            }

            LaunchedEffect(uiState.profileData) {
                // profileData is the answer to onCheckProfilePicture. The positive callback
                // navigates only when canUpdate is exactly true, and neutralOnly is passed as true
                // whenever canUpdate is false or null. Null title and message fall back to string
                // resources.
                uiState.profileData?.let { data ->
                    context.showMaterialAlertDialog(
                        title = data.title ?: getString(R.string.personal_information_dialog_title),
                        body = data.message ?: getString(R.string.personal_information_dialog_message),
                        positiveText = getString(R.string.personal_information_dialog_proceed),
                        positiveCallback = {
                            if (data.canUpdate == true) {
                                findNavController().navigate(
                                    resId = R.id.action_from_personal_information_to_profile_edit_photo
                                )
                            }
                        },
                        negativeText = getString(R.string.personal_information_dialog_cancel),
                        neutralOnly = data.canUpdate != true,
                        neutralText = getString(R.string.personal_information_dialog_cancel)
                    )

                    // Resetting right after the dialog is shown sets the key back to null, so the
                    // next answer restarts this effect even if it equals this one.
                    viewModel.onResetState()
                }
            }

            LaunchedEffect(uiState.checkESignatureData) {
                uiState.checkESignatureData?.let { data ->
                    if (data.canUpdate == true) {
                        // An updatable signature skips any dialog and opens the signature graph
                        // directly, with isFromHome set to true as its argument.
                        findNavController().navigate(R.id.digital_signature_graph, bundleOf("isFromHome" to true))
                    } else {
                        // When canUpdate is false or null, only a message is shown: the title
                        // falls back to "Digital Signature", the body to an empty string, and the
                        // single button uses the cancel label.
                        context.showMaterialAlertDialog(
                            title = data.title ?: "Digital Signature",
                            body = data.message ?: "",
                            positiveText = getString(R.string.personal_information_dialog_cancel)
                        )
                    }

                    viewModel.onResetState()
                }
            }

            LaunchedEffect(uiState.profileAddressData) {
                // Same flow as the photo check. The dialog is built first and the field is cleared
                // right after, while the destination is chosen only when the user taps proceed.
                uiState.profileAddressData?.let { data ->
                    context?.showMaterialAlertDialog(
                        title = data.title ?: getString(R.string.personal_information_dialog_change_address_title),
                        body = data.message ?: "",
                        positiveText = getString(R.string.personal_information_dialog_proceed),
                        positiveCallback = {
                            if (data.canUpdate == true) {
                                // Country "175" uses the local address form, any other the international one
                                if (uiState.profile?.country == "175") {
                                    // uiState is read through the State delegate, so the country
                                    // tested here is the profile's value at the moment of the tap,
                                    // not when the dialog was built.
                                    findNavController().navigate(R.id.action_from_personal_information_to_profile_edit_address)
                                } else {
                                    findNavController().navigate(R.id.action_from_personal_information_to_profile_edit_int_address)
                                }
                                viewModel.onResetState()
                            }
                        },
                        negativeText = getString(R.string.personal_information_dialog_cancel),
                        neutralOnly = data.canUpdate != true,
                        neutralText = getString(R.string.personal_information_dialog_cancel)
                    )

                    viewModel.onResetState()
                }
            }

            LaunchedEffect(uiState.errorMessage) {
                // Any error message becomes a body-only dialog, and clearing it lets the same text
                // show again if a later call fails the same way.
                uiState.errorMessage?.let { message ->
                    context.showMaterialAlertDialog(body = message )
                    viewModel.onResetState()
                }
            }

            AppTheme {
                // The callbacks below hold the navigation and pending-account rules; the
                // composable itself never touches the nav controller or the view model.
                PersonalInformationContent(
                    uiState = uiState,
                    scrollState = scrollState,
                    onNavigateBack = {
                        findNavController().navigateUp()
                        viewModel.onResetState()
                    },
                    onVerifyAccount = {
                        if (uiState.profile?.isPendingAccount != true) {
                            // Accounts flagged isPendingAccount get no reaction. Otherwise this
                            // screen is popped before the KYC graph opens, so backing out of KYC
                            // returns past this screen.
                            findNavController().run {
                                popBackStack()
                                navigate(resId = R.id.kyc_local_graph)
                            }
                        }
                    },
                    onCheckProfilePicture = {
                        if (uiState.profile != null && uiState.profile?.isPendingAccount == true) {
                            // A loaded profile flagged pending gets the local dialog with no
                            // request made. A null profile falls through to the view model check,
                            // as does a profile that is not pending.
                            pendingAccountDialog?.show()
                        } else {
                            viewModel.onCheckProfilePicture()
                        }
                    },
                    onNavigateHome = {
                        findNavController().popBackStack()
                    },
                    onCheckDigitalSignature = {
                        if (uiState.profile != null && uiState.profile?.isPendingAccount == true) {
                            // Same pending-account gate as the photo check, in front of the
                            // signature check.
                            pendingAccountDialog?.show()
                        } else {
                            viewModel.onCheckDigitalSignature()
                        }
                    },
                    onCheckProfileAddress = {
                        if (uiState.profile != null && uiState.profile?.isPendingAccount == true) {
                            // Same gate again, in front of the address check.
                            pendingAccountDialog?.show()
                        } else {
                            viewModel.onCheckProfileAddress()
                        }
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume. FragmentManager replaces an existing listener for the same
        // request key, so repeated resumes do not stack listeners. A result without is_success
        // reads as false and causes no refetch.
        setFragmentResultListener("profile_edit_photo") { _, result ->
            val isSuccess = result.getBoolean("is_success", false)
            if (isSuccess) {
                viewModel.onGetProfile()
            }
        }
        // A successful signature upload refetches the profile. The new signature then flips the
        // label below from "Setup Now" to "Change Signature".
        setFragmentResultListener("profile_upload_digital_signature") { _, result ->
            val isSuccess = result.getBoolean("is_success", false)
            if (isSuccess) {
                viewModel.onGetProfile()
            }
        }
        // A successful address edit from either the local or the international form reports under
        // this key and triggers a refetch.
        setFragmentResultListener("profile_edit_address"){ _,result ->
            val isSuccess = result.getBoolean("is_success", false)
            if (isSuccess) {
                viewModel.onGetProfile()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnBackPressedAction { }
    }
}

/**
 * Renders the profile screen from uiState alone and reports every tap through its callbacks. While
 * the profile is null, each text field falls back to an empty string, so the layout draws before
 * the fetch completes. Actions are shown according to verification state (the change-photo chip
 * only for verified accounts, the verify chip only for loaded unverified ones). The change-address
 * chip and the signature button are always shown, because the fragment's callbacks apply the
 * pending-account gate.
 */
@Composable
internal fun PersonalInformationContent(
    uiState: PersonalInformationUiState,
    scrollState: ScrollState,
    onNavigateBack: () -> Unit,
    onNavigateHome: () -> Unit,
    onCheckProfilePicture: () -> Unit,
    onVerifyAccount: () -> Unit,
    onCheckDigitalSignature: () -> Unit,
    onCheckProfileAddress: () -> Unit,
) {
    // Copying into a local val lets the compiler smart-cast profile to non-null inside the
    // verify-chip branch, where profile.status is read directly.
    val profile = uiState.profile;

    val defaultProfilePict = R.drawable.ic_image_error;
    val isAccountVerified = profile?.isVerifiedAccount ?: false;
    // Typed Any because it holds either the photo URL or a drawable id. Verified with a photoUrl
    // gives the URL; verified with a null photoUrl gives the drawable; unverified always gives the
    // drawable, even when a photoUrl exists.
    val profilePicture: Any =
        if (isAccountVerified) uiState.profile?.photoUrl ?: defaultProfilePict else defaultProfilePict;


    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // The top bar stays fixed above the scrolling column. Both back and home pop this screen;
        // back also clears one-shot state in the fragment.
        DefaultTopBar(
            text = stringResource(id = R.string.personal_information_title),
            isNavigateHomeVisible = true,
            onNavigateBack = onNavigateBack,
            onNavigateHome = onNavigateHome
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            // The 105dp box is clipped to a circle, and Crop scaling fills it, so non-square
            // photos are trimmed rather than letterboxed.
            Box(modifier = Modifier.size(105.dp)) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                ) {
                    // Coil loads whatever profilePicture holds. The error() builder swaps in the
                    // default drawable when a URL fails to load, so the avatar is never left
                    // blank.
                    Image(
                        painter = rememberImagePainter(
                            data = profilePicture,
                            builder = { error(defaultProfilePict) }
                        ),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // The change-photo chip appears only for verified accounts, which matches the only
            // case where a real photo URL is shown.
            if (isAccountVerified) {
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                        .background(color = Color(0xFFF3F3F3), shape = RoundedCornerShape(20.dp))
                        .clickable { onCheckProfilePicture() }
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        DefaultLabel(
                            text = stringResource(id = R.string.change_photo),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(start = 6.dp, top = 5.dp, bottom = 5.dp),
                            color = MsColorOffBlue,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start
                        )
                        Image(
                            painter = painterResource(id = R.drawable.ic_edit),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 4.dp, end = 5.dp)
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            DefaultLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFF171721),
                fontSize = 19.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                text = profile?.fullName ?: ""
            )

            Spacer(modifier = Modifier.height(8.dp))

            DefaultLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFF606874),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                text = profile?.emailAddress ?: ""
            )

            Spacer(modifier = Modifier.height(18.dp))

            // Hidden while the profile is still loading and for verified accounts. The text
            // depends on status: PENDING shows the for-approval label, any other status shows the
            // verify prompt.
            if (profile != null && !isAccountVerified) {
                DefaultLabel(
                    modifier = Modifier
                        .clickable {
                            // The fragment ignores this tap when isPendingAccount is true. That
                            // flag is separate from status, so the chip can read as verify while
                            // the tap still does nothing.
                            onVerifyAccount()
                        }
                        .background(color = Color(0xFFF3F3F3), shape = RoundedCornerShape(30.dp))
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    color = Color(0xFF606874),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    text = if (profile.status == ProfileStatus.PENDING) stringResource(id = R.string.personal_information_for_approval)
                        else stringResource(id = R.string.personal_information_verify_account)
                )

                Spacer(modifier = Modifier.height(38.dp))
            }

            DefaultLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFF606874),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                text = stringResource(id = R.string.personal_information_date_of_birth)
            )

            Spacer(modifier = Modifier.height(5.dp))

            DefaultLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFF171721),
                fontWeight = FontWeight.Normal,
                text = profile?.birthDate?.let {
                    // A birth date that fails to parse as yyyy-MM-dd yields null, and the format
                    // then falls back to the current date. For example, "1990-03-07" becomes
                    // "March 07, 1990" under an English default locale, and month names follow the
                    // device locale.
                    val dateObject = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it) }.getOrNull()
                    SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(dateObject ?: Date())
                } ?: ""
            )

            Spacer(modifier = Modifier.height(17.dp))

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFFE4E6E8)
            )

            Spacer(modifier = Modifier.height(24.dp))

            DefaultLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFF606874),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                text = stringResource(id = R.string.citizenship)
            )

            Spacer(modifier = Modifier.height(5.dp))

            DefaultLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFF171721),
                fontWeight = FontWeight.Normal,
                text = profile?.nationality ?: ""
            )

            Spacer(modifier = Modifier.height(17.dp))

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFFE4E6E8)
            )

            Spacer(modifier = Modifier.height(24.dp))

            DefaultLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFF606874),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                text = stringResource(id = R.string.personal_information_phone_number)
            )

            Spacer(modifier = Modifier.height(5.dp))

            DefaultLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFF171721),
                fontWeight = FontWeight.Normal,
                text = profile?.mobileNumber ?: ""
            )

            Spacer(modifier = Modifier.height(17.dp))

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFFE4E6E8)
            )

            Spacer(modifier = Modifier.height(24.dp))

            DefaultLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFF606874),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                text = stringResource(id = R.string.personal_information_address)
            )

            Spacer(modifier = Modifier.height(5.dp))

            DefaultLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFF171721),
                fontWeight = FontWeight.Normal,
                text = profile?.address ?: ""
            )

            Spacer(modifier = Modifier.height(9.dp))

            // Aligned to the start, unlike the centred header items above, so the chip lines up
            // with the 20dp text inset.
            Box(
                modifier = Modifier
                    .align(Alignment.Start)
                    .wrapContentSize()
                    .padding(horizontal = 20.dp, vertical = 4.dp)
                    .background(color = Color(0xFFF3F3F3), shape = RoundedCornerShape(20.dp))
                    .clickable {
                        // The fragment either shows the pending dialog or asks the view model. The
                        // view model's answer then drives the dialog that chooses between the
                        // local and international address forms.
                        onCheckProfileAddress()
                    }
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    DefaultLabel(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 6.dp, top = 5.dp, bottom = 5.dp),
                        color = MsColorOffBlue,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start,
                        text = stringResource(id = R.string.change_address)
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_edit),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 5.dp, end = 5.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(17.dp))

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFFE4E6E8)
            )

            Spacer(modifier = Modifier.height(24.dp))

            DefaultLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFF606874),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                text = stringResource(id = R.string.personal_information_digital_signature)
            )

            Spacer(modifier = Modifier.height(5.dp))

            val signature = uiState.profile?.signature
            // The signature is shown only when it is non-null and it is not blank. The same test
            // picks the button label further down, so "Change Signature" appears exactly when a
            // signature is shown here.
            if (signature != null && signature.isNotBlank()) {
                // bitmap is null when toBitmap gives null, and the image below then falls back to
                // loading the raw string through Coil.
                val bitmap = signature.toBitmap()?.toSignatureBitmap()

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // asImageBitmap wraps the Android bitmap for Compose so BitmapPainter can draw
                    // it without another load.
                    val img = bitmap?.asImageBitmap()
                    Image(
                        painter = if (img != null) {
                            BitmapPainter(
                                img
                            )
                        } else {
                            // Without a decoded bitmap, the signature string is handed to Coil as
                            // image data, as with the profile photo.
                            rememberImagePainter(signature)
                        },
                        contentDescription = null,
                        modifier = Modifier.size(155.dp, 100.dp),
                        contentScale = ContentScale.Fit
                    )

                    // The weighted spacer takes the leftover width, keeping the fixed 155x100dp
                    // signature pinned to the start of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    Spacer(modifier = Modifier.width(8.dp))
                }
            } else {
                DefaultLabel(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    color = Color(0xFF171721),
                    fontWeight = FontWeight.Normal,
                    text = "Not set."
                )
            }

            Spacer(modifier = Modifier.height(9.dp))

            Box(
                modifier = Modifier
                    .align(Alignment.Start)
                    .wrapContentSize()
                    .padding(horizontal = 20.dp, vertical = 4.dp)
                    .background(color = Color(0xFFF3F3F3), shape = RoundedCornerShape(20.dp))
                    .clickable {

                    }
            ) {
                // Taps are handled on this Row. The fragment applies the pending gate, and the
                // view model's answer either opens the signature graph directly or shows a
                // message.
                Row(
                    modifier = Modifier
                        .clickable {
                            onCheckDigitalSignature()
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    DefaultLabel(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 6.dp, top = 5.dp, bottom = 5.dp),
                        color = MsColorOffBlue,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start,
                        text = if (uiState.profile?.signature?.let { it.isNotBlank() } == true) "Change Signature" else "Setup Now"
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_signature),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 5.dp, end = 5.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(17.dp))

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFFE4E6E8)
            )

            Spacer(modifier = Modifier.height(17.dp))
        }
    }
}
