/*
 * Shows a list of scan history entries in a dialog. The secondary constructor serializes the list
 * to JSON in the arguments, and a lazy property decodes it on first access. This lets the dialog
 * behave the same whether it is built with a list or re-created from its arguments. onCreateView
 * passes the decoded list to PcnHistoryDialogContent. That composable draws a close button, a
 * centered History title, and one PcnHistoryItemContent card per entry in a scrolling column.
 */
package com.soldedor.egov.ui.mineria.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.soldedor.egov.data.database.local.entity.ScanQRHistoryEntity
import com.soldedor.egov.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R
import json.JsonHelper

/**
 * Cancelable, untitled and shown with a transparent window, the same setup PcnDialogFragment uses.
 */
@AndroidEntryPoint
class PcnHistoryDialogFragment() : Hilt_PcnHistoryDialogFragment() {
    // The histories travel in the arguments, so the fragment manager can re-create the dialog with
    // them through the no-argument constructor.
    constructor(scanQRHistories: List<ScanQRHistoryEntity>) : this() {
        arguments = Bundle().apply { putString("scan_qr_histories", JsonHelper.gson.toJson(scanQRHistories)) }
    }

    /**
     * Decoded once, the first time onCreateView reads it. If toBean yields null, orEmpty turns it
     * into an empty list, which renders the title with no cards.
     */
    private val scanQRHistories: List<ScanQRHistoryEntity> by lazy {
        JsonHelper.toBean<List<ScanQRHistoryEntity>>(arguments?.getString("scan_qr_histories")).orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                PcnHistoryDialogContent(
                    scanQRHistories = scanQRHistories,
                    onClose = {
                        this@PcnHistoryDialogFragment.dismiss()
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the window background transparent when the dialog is shown, so the rounded top
        // corners of the content are visible.
        dialog?.setOnShowListener { dialogInterface ->
            (dialogInterface as? Dialog)?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}

/**
 * One bordered card per history entry. verifiedBy sits above description on the left, and
 * createdAt sits on the right; a null field shows as empty text. Modifier order matters here: the
 * 24dp horizontal padding lies outside the border and the 12dp padding lies inside it.
 */
@Composable
fun PcnHistoryItemContent(
    scanQRHistory: ScanQRHistoryEntity,
) {
    // Card with border
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .border(
                width = 1.dp,
                color = Color(0xFFF2F2F2),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(12.dp)
            .clickable {
            },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the text column whatever width remains after the spacers and the date
        // are measured. A long date therefore narrows the text rather than pushing past the card.
        Column(modifier = Modifier.weight(1f)) {
            DefaultLabel(
                text = scanQRHistory.verifiedBy ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF0040E7), // blue
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(8.dp))
            DefaultLabel(
                text = scanQRHistory.description ?: "",
                color = Color(0xFF606774), // gray
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        DefaultLabel(
            text = scanQRHistory.createdAt ?: "",
            color = Color.Black, // date color
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * A full-size white sheet with rounded top corners. The close row stays fixed at the top while the
 * inner column scrolls below it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PcnHistoryDialogContent(
    scanQRHistories: List<ScanQRHistoryEntity>,
    onClose: () -> Unit
) {

    Column(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The weighted spacer takes the free width and pushes the close icon to the right end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.ic_mineria_close),
                contentDescription = null,
                modifier = Modifier
                    .clickable { onClose() }

            )
        }

        Spacer(modifier = Modifier.height(18.dp))

        // The interop nestedScroll connection lets this Compose scroll cooperate with a scrolling
        // parent in the View system. It is applied ahead of verticalScroll so that scroll deltas
        // reach it.
        Column(
            modifier = Modifier
                .background(Color.White, RectangleShape)
                .fillMaxSize()
                .nestedScroll(rememberNestedScrollInteropConnection())
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(18.dp))
            DefaultLabel(
                text = "History",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Entries appear in list order, each followed by an 8dp gap. forEach inside a
            // scrolling Column composes every card at once, unlike a lazy list.
            scanQRHistories.forEach { e ->PcnHistoryItemContent(e)
                Spacer(modifier = Modifier.height(8.dp))
            }

            // Leaves 56dp of empty space after the last card at the bottom of the scrolled
            // content.
            Spacer(modifier = Modifier.height(56.dp))
        }
    }

}
