/*
 * Builds the screen in Compose inside a ComposeView: a top bar, a centred description and a start
 * button held at the bottom. The fragment keeps no state of its own. The only data passing through
 * it is its own arguments bundle, which it forwards unchanged to the drawing screen. Back pops
 * just this fragment, leaving the screen that opened the flow in place.
 */
package com.soldedor.egov.ui.profile.edit.signature.initial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultTopBar
import com.soldedor.egov.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import egov.app.R

/**
 * First screen of the digital signature flow: it says what comes and starts the drawing screen,
 * handing on the arguments the flow was opened with (isFromKyc, isLocal, isFromHome).
 */
@AndroidEntryPoint
class DigitalSignatureInitialFragment : Hilt_DigitalSignatureInitialFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The column fills the whole view with a white background, so the Compose
                    // content covers the fragment's area.
                    Column(Modifier.fillMaxSize().background(Color.White)) {
                        // The home action is an empty lambda, so only the back arrow navigates
                        // from the top bar.
                        DefaultTopBar(
                            text = stringResource(R.string.digital_signature_initial_title),
                            onNavigateBack = { findNavController().popBackStack() },
                            onNavigateHome = {}
                        )
                        Spacer(Modifier.height(32.dp))
                        // Inset by 24 dp on each side and centred, so long descriptions wrap
                        // within the margins.
                        DefaultLabel(
                            text = stringResource(R.string.digital_signature_initial_description),
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                        // The weighted spacer takes all leftover height in the column, which keeps
                        // the button at the bottom whatever the description's length.
                        Spacer(Modifier.weight(1f))
                        // arguments is the bundle this fragment was opened with, passed on as it
                        // is, or null if none was given. The button is padded by 20 dp on every
                        // side.
                        DefaultButton(
                            onClick = {
                                findNavController().navigate(R.id.digitalSignatureProcessFragment, arguments)
                            },
                            modifier = Modifier.fillMaxWidth().padding(20.dp),
                            text = stringResource(R.string.digital_signature_start)
                        )
                    }
                }
            }
        }
}
