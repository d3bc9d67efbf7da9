/*
 * Renders a chat screen with a header and an icon, a scrolling list of messages built from
 * uiState.chats, and an input bar pinned below the list. Each chat flagged isFromUser is drawn as
 * a user bubble, and every other chat is drawn as an assistant bubble. Assistant bubbles can copy
 * their text to the clipboard or read it aloud through one shared TextToSpeech instance. The list
 * scrolls to its last item whenever the item count changes. A loading bubble is shown after the
 * final message while showIndicator is set.
 */
package com.soldedor.egov.ui.chatai.component

import android.speech.tts.TextToSpeech
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import egov.app.R
import com.soldedor.egov.data.database.local.entity.ChatAiEntity
import com.soldedor.egov.ui.chatai.ChatAiUiEvent
import com.soldedor.egov.ui.chatai.ChatAiUiState
import com.soldedor.egov.ui.components.DefaultTopBar
import com.soldedor.egov.util.composable.rememberSpeakingState
import com.soldedor.egov.util.composable.rememberTextToSpeech

@Composable
fun LawsAndRegulationsContentContent(
    uiState: ChatAiUiState,
    onNavigateBack: () -> Unit,
    onEvent: (ChatAiUiEvent) -> Unit,
    onUploadFile: () -> Unit,
    onMicrophone: () -> Unit,
) {
    val state = rememberLazyListState()
    // Wrapping layoutInfo in derivedStateOf gives the LaunchedEffect below a state-backed item
    // count to use as its key.
    val layoutInfo by remember { derivedStateOf { state.layoutInfo } }
    val clipboardManager = LocalClipboardManager.current
    val tts = rememberTextToSpeech()

    // Holds the assistant message that was last sent to speech, so only that bubble reports
    // isSpeaking and a tap on it can stop playback instead of restarting it.
    var selectedAssistant by remember { mutableStateOf<ChatAiEntity?>(null) }
    val isTtsSpeaking by rememberSpeakingState(tts.value)

    // Scroll to the newest message whenever the item count changes
    LaunchedEffect(layoutInfo.totalItemsCount) {
        // The guard skips the scroll on an empty list, where the target index would be -1. The
        // count includes the leading spacer item, so with 3 chats it is 4 and the scroll target is
        // index 3, the last chat.
        if (state.layoutInfo.totalItemsCount > 0) {
            state.animateScrollToItem(state.layoutInfo.totalItemsCount - 1)
        }
    }

    Column(
        modifier = Modifier
            .background(
                color = Color(0xFFDBEAFE),
                shape = RectangleShape
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // Home navigation does nothing on this screen.
        DefaultTopBar(
            text = "Laws and Regulations",
            onNavigateBack = onNavigateBack,
            onNavigateHome = {}
        )

        Spacer(Modifier.height(17.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
        ) {
            Image(
                modifier = Modifier.align(Alignment.Center),
                painter = painterResource(id = R.drawable.ic_chat_ai),
                contentDescription = null
            )
        }

        Spacer(Modifier.height(30.dp))

        // weight(1f) gives the list all the height left between the header and the input bar.
        LazyColumn(
            modifier = Modifier
                .background(
                    brush = androidx.compose.ui.graphics.Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFF2F7FF),
                            Color(0xFFD6E6FF),
                        )
                    ),
                    shape = RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)
                )
                .weight(1f)
                .fillMaxWidth(),
            state = state
        ) {
            item {
                Spacer(Modifier.height(16.dp))
            }
            // The loading bubble belongs to the item equal to the list's last element, so it is
            // drawn directly under the newest message.
            items(uiState.chats) { item ->
                val isLast = item == uiState.chats.lastOrNull()
                // isFromUser is nullable, so both null and false take the assistant branch.
                if (item.isFromUser == true) {
                    UserChatContent(
                        uiState = uiState,
                        chatAiEntity = item,
                        modifier = Modifier.padding(start = 78.dp, end = 16.dp, bottom = 16.dp)
                    )
                } else {
                    AssistantChatContent(
                        chatAiEntity = item,
                        isSpeaking = isTtsSpeaking && selectedAssistant == item,
                        modifier = Modifier.padding(start = 16.dp, end = 78.dp, bottom = 16.dp),
                        onCopy = {
                            clipboardManager.setText(AnnotatedString(item.message ?: ""))
                        },
                        onRead = {
                            if (tts.value?.isSpeaking == true) {
                                // When a message is already playing, it is stopped first. Tapping
                                // the same bubble again just stops it. Tapping a different bubble
                                // starts that bubble's text, so playback acts as a per-message
                                // toggle.
                                tts.value?.stop()
                                if (selectedAssistant != item) {
                                    tts.value?.speak(item.message ?: "", TextToSpeech.QUEUE_FLUSH, null, "")
                                }
                            } else {
                                // QUEUE_FLUSH drops any queued speech, and a null message is
                                // spoken as an empty string.
                                tts.value?.speak(item.message ?: "", TextToSpeech.QUEUE_FLUSH, null, "")
                            }
                            selectedAssistant = item
                        }
                    )
                }

                // The indicator only appears when chats is non-empty, because it is emitted inside
                // an item of the chats list.
                if (isLast && uiState.showIndicator) {
                    AssistantChatLoadingContent(
                        modifier = Modifier.padding(16.dp)
                    )
                }
            }
        }

        // Placed after the weighted list, so the input bar keeps its own height at the bottom of
        // the column.
        UserInputContent(
            uiState = uiState,
            onEvent = onEvent,
            onUploadFile = onUploadFile,
            onMicrophone = onMicrophone
        )
    }
}
