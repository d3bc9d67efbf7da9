/*
 * Draws an image-identifier chat screen in Compose: a top bar with a back arrow, a gradient panel
 * listing the chat entries from ChatAiUiState, and a Search Again button under the list.
 * ImageIdentifierContent owns the list scroll state and jumps to the last item whenever the item
 * count changes. AssistantContent draws each entry: the attached image, a loading indicator while
 * the screen's indicator flag is on, and, for messages not from the user, the markdown text with
 * Copy and Read/Stop actions. Read drives a TextToSpeech engine from rememberTextToSpeech, and a
 * progress listener clears the speaking flag when speech finishes or fails. Search Again is
 * ignored while the indicator is showing.
 */
package com.soldedor.egov.ui.chatai.component

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.database.local.entity.ChatAiEntity
import com.soldedor.egov.ui.chatai.ChatAiUiState
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.util.composable.rememberTextToSpeech
import egov.app.R
import theme.IdleLabelColor
import theme.SpeakingLabelColor

/**
 * Holds no chat data of its own: the entries and the loading flag come from uiState, and both
 * callbacks are passed straight down to the top bar and the button row.
 */
@Composable
fun ImageIdentifierContent(
    uiState: ChatAiUiState,
    onNavigateBack: () -> Unit,
    onSearchAgain: () -> Unit
) {
    val lazyListState = rememberLazyListState()
    // Reading layoutInfo through derivedStateOf gives the LaunchedEffect key below a fresh item
    // count after each layout pass, so the effect restarts whenever entries are added or removed.
    val layoutInfo by remember { derivedStateOf { lazyListState.layoutInfo } }

    // Keep the newest chat entry in view
    LaunchedEffect(
        key1 = layoutInfo.totalItemsCount
    ) {
        // The guard stops a scroll to index -1 on an empty list. The count includes the leading
        // spacer item, so with 3 chats it is 4 and the scroll targets index 3, the last chat.
        if (lazyListState.layoutInfo.totalItemsCount > 0) {
            lazyListState.scrollToItem(
                index = lazyListState.layoutInfo.totalItemsCount - 1
            )
        }
    }

    // With Arrangement.Bottom, any height the children leave unused goes above the top bar rather
    // than below the panel.
    Column(
        modifier = Modifier
            .background(Color(0xFFE0EDFF))
            .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom
    ) {
        TopBarContent(
            onNavigateBack = onNavigateBack
        )
        Spacer(
            modifier = Modifier.height(37.dp)
        )
        // weight(1f) gives this panel all the height left after the 53dp top bar and the 37dp
        // spacer, and its top corners are rounded to 40dp.
        Column(
            modifier = Modifier
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(Color(0xFFF2F7FF), Color(0xFFD6E6FF))
                    ),
                    shape = RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)
                )
                .weight(1f)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The inner weight(1f) lets the list take what remains after the two spacers (24dp and
            // 50dp) and the 42dp button, so the button stays pinned below the list.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                state = lazyListState
            ) {
                // This spacer is list item 0, so chat i sits at index i + 1, which the auto-scroll
                // above relies on.
                item {
                    Spacer(modifier = Modifier.height(20.dp))
                }
                // Every entry gets the same isLoading value, so any entry with an image shows the
                // loading indicator while showIndicator is true, not only the newest one.
                items(uiState.chats) {
                    AssistantContent(
                        entity = it,
                        modifier = Modifier.padding(start = 15.dp, end = 19.dp, bottom = 15.dp),
                        isLoading = uiState.showIndicator
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The wrapper turns taps into no-ops while a request is in progress, so a new search
            // cannot start until showIndicator goes false.
            SearchButtonContent(
                onSearchAgain = {
                    if (uiState.showIndicator.not()) {
                        onSearchAgain()
                    }
                }
            )
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}

@Composable
private fun SearchButtonContent(
    onSearchAgain: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The button is 190 by 42dp and centred horizontally by the full-width Box around it.
        DefaultButton(
            onClick = onSearchAgain,
            modifier = Modifier.align(Alignment.Center),
            width = 190.dp,
            height = 42.dp,
            containerColor = Color(0xFFC1DCFF)
        ) {
            DefaultLabel(text = "Search Again")
        }
    }
}

@Composable
private fun TopBarContent(
    onNavigateBack: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(53.dp)
            .background(Color(0xFFE0EDFF)),
        contentAlignment = Alignment.Center
    ) {
        // The 56dp side padding keeps the centred, single-line title clear of the back icon, which
        // ends 44dp from the left edge (20dp padding plus 24dp size); longer titles are cut with
        // an ellipsis.
        DefaultLabel(
            text = "Image Identifier",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 56.dp)
                .align(Alignment.Center),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The click area is only the 24dp icon itself, because clickable is applied after size.
        Image(
            painter = painterResource(id = R.drawable.ic_back_left),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = 20.dp
                )
                .size(24.dp)
                .align(Alignment.CenterStart)
                .clickable(
                    onClick = onNavigateBack,
                ),
            colorFilter = ColorFilter.tint(Color.Black)
        )
    }
}

/**
 * selectedAssistant and isSpeaking are remembered inside this composable, so each list item keeps
 * its own copy, and the Read/Stop label of one entry does not react to speech started from
 * another.
 */
@Composable
private fun AssistantContent(
    entity: ChatAiEntity,
    modifier: Modifier = Modifier,
    isLoading: Boolean
) {
    val clipboardManager: ClipboardManager = LocalClipboardManager.current
    var selectedAssistant by remember { mutableStateOf<ChatAiEntity?>(null) }
    var tts: TextToSpeech? by rememberTextToSpeech()
    var isSpeaking by remember { mutableStateOf(false) }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The leading chat-image icon and its 9dp gap appear only for entries that carry a
        // non-empty image.
        if (entity.image.isNullOrEmpty().not()) {
            Image(
                painter = painterResource(R.drawable.ic_chat_ai_image),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(9.dp))
        }

        // The 33dp indent applies only when isFromUser is exactly false; a null value takes
        // neither this indent nor the message block below.
        if (entity.isFromUser?.not() == true) {
            Spacer(modifier = Modifier.width(33.dp))
        }

        Column(
            modifier = Modifier.weight(1f)
        ) {
            // The image string is loaded by Coil's painter and shown as a 240dp square, cropped to
            // fill, with a 5dp dark border and 8dp rounded corners.
            if (entity.image.isNullOrEmpty().not()) {
                Image(
                    painter = rememberImagePainter(entity.image),
                    contentDescription = null,
                    modifier = Modifier
                        .background(Color.DarkGray, RoundedCornerShape(8.dp))
                        .border(5.dp, Color.DarkGray, RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                        .size(240.dp),
                    contentScale = ContentScale.Crop
                )
                if (isLoading) {
                    Spacer(modifier = Modifier.height(15.dp))
                    AssistantChatLoadingContent(showAiLogo = false)
                }
            }

            // Markdown text and its actions are shown only for replies not from the user that have
            // a non-empty message.
            if (entity.isFromUser?.not() == true && entity.message.isNullOrEmpty().not()) {
                MarkdownContent(
                    markdown = entity.message ?: ""
                )
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Copy puts the raw message text, markdown included, on the clipboard as an
                    // AnnotatedString.
                    Row(
                        modifier = Modifier.clickable(
                            onClick = {
                                clipboardManager.setText(
                                    AnnotatedString(entity.message ?: "")
                                )
                            }
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_chat_ai_copy),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        DefaultLabel(
                            text = "Copy",
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    // The tap toggles speech: if this entry is speaking it stops the engine and
                    // clears the flag, otherwise it starts reading this entry's message.
                    Row(
                        modifier = Modifier.clickable(
                            onClick = {
                                if (isSpeaking) {
                                    tts?.stop()
                                    isSpeaking = false
                                } else {
                                    // If the engine is busy with other text, it is stopped before
                                    // new speech is queued.
                                    if (tts?.isSpeaking == true && selectedAssistant != entity) {
                                        tts?.stop()
                                    }
                                    // A fresh listener replaces any earlier one on every Read tap,
                                    // so only the entry that last started speech is told when it
                                    // ends; onDone and onError both clear the flag, which flips
                                    // the button back to Read.
                                    tts?.setOnUtteranceProgressListener(
                                        object : UtteranceProgressListener() {
                                            override fun onStart(utteranceId: String?) {}

                                            override fun onDone(utteranceId: String?) {
                                                isSpeaking = false
                                            }

                                            @Deprecated("Deprecated in Java")
                                            override fun onError(utteranceId: String?) {
                                                isSpeaking = false
                                            }
                                        }
                                    )
                                    // QUEUE_FLUSH drops anything already queued or playing on this
                                    // engine, and the call passes no parameter bundle and an empty
                                    // utterance id.
                                    tts?.speak(
                                        entity.message ?: "",
                                        TextToSpeech.QUEUE_FLUSH,
                                        null,
                                        ""
                                    )
                                    // The flag is set at once instead of in onStart, so the button
                                    // shows Stop as soon as it is tapped, even before audio
                                    // begins.
                                    isSpeaking = true
                                }
                                selectedAssistant = entity
                            }
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon, label text and label colour all follow isSpeaking: stop icon,
                        // "Stop" and SpeakingLabelColor while speaking, and volume icon, "Read"
                        // and IdleLabelColor otherwise.
                        Image(
                            painter = painterResource(
                                if (isSpeaking) {
                                    R.drawable.ic_chat_ai_volume_stop
                                } else {
                                    R.drawable.ic_chat_ai_volume
                                }
                            ),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        DefaultLabel(
                            text = if (isSpeaking) {
                                "Stop"
                            } else {
                                "Read"
                            },
                            color = if (isSpeaking) {
                                SpeakingLabelColor
                            } else {
                                IdleLabelColor
                            },
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
            }
        }
    }
}
