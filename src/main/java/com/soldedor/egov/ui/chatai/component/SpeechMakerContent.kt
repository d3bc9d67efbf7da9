/*
 * Draws the Speech Maker chat screen: a top bar and logo, then a scrolling list of chat messages,
 * then the input row. Messages come from uiState.chats, and user messages and assistant replies
 * are drawn by separate composables. Assistant replies can be copied to the clipboard or read
 * aloud. One remembered TextToSpeech instance is shared by all assistant rows, and
 * selectedAssistant records which reply was last sent to it, so only that row is shown as
 * speaking. The list jumps to its last item whenever its item count changes.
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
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
fun SpeechMakerContent(
    uiState: ChatAiUiState,
    onNavigateBack: () -> Unit,
    onEvent: (ChatAiUiEvent) -> Unit,
    onUploadFile: () -> Unit,
    onMicrophone: () -> Unit
){
    val scrollState = rememberLazyListState()
    // derivedStateOf lets the effect below be keyed on totalItemsCount, so the effect restarts
    // only when that count changes.
    val layoutInfo by remember {
        derivedStateOf { scrollState.layoutInfo }
    }
    // Keep the list scrolled to the newest message
    LaunchedEffect(layoutInfo.totalItemsCount) {
        if (scrollState.layoutInfo.totalItemsCount > 0) {
            // The count includes the leading spacer item, so with 3 chats it is 4 and the list
            // scrolls to index 3, the last chat.
            scrollState.scrollToItem(scrollState.layoutInfo.totalItemsCount - 1)
        }
    }
    // The engine may be null, so every call on it uses ?. and does nothing while it is null.
    val textToSpeech: TextToSpeech? by rememberTextToSpeech()
    // Holds the reply last passed to onRead. It is matched by equality against each row.
    var selectedAssistant by remember { mutableStateOf<ChatAiEntity?>(null) }
    // Combined with selectedAssistant below, so that only the chosen reply row is marked as
    // speaking.
    val isTtsSpeaking by rememberSpeakingState(textToSpeech)
    val clipboardManager = LocalClipboardManager.current
    Column(
        modifier = Modifier.background(Color(0xFFDBEAFE)).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        DefaultTopBar(
            text = "Speech Maker",
            onNavigateBack = onNavigateBack,
            onNavigateHome = {}
        )
        Spacer(modifier = Modifier.height(17.dp))
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Image(painter = painterResource(id = R.drawable.speech_maker_logo), contentDescription = null, modifier = Modifier.align(
                Alignment.Center))
        }
        Spacer(modifier = Modifier.height(30.dp))
        // weight(1f) makes the list take the height left over after the header and the input row.
        LazyColumn(
            modifier = Modifier
                .background(
                    brush = Brush.linearGradient(listOf(Color(0xFFF2F7FF), Color(0xFFD6E6FF))),
                    shape = RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)
                )
                .weight(1f)
                .fillMaxSize(),
            state = scrollState
        ) {
            // This spacer is a list item of its own, so it counts toward totalItemsCount.
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            val chats = uiState.chats
            items(chats) { item ->
                val isLastItem = item == chats.lastOrNull() // Check if it's the last item
                // Render the item based on its type (user or assistant)
                if (item.isFromUser == true) {
                    // The larger start padding pushes user messages toward the right edge; the
                    // assistant rows below mirror this.
                    UserChatContent(
                        uiState,
                        item,
                        modifier = Modifier.padding(start = 78.dp, end = 16.dp, bottom = 16.dp)
                    )
                } else {
                    AssistantChatContent(
                        item,
                        isSpeaking = isTtsSpeaking && item == selectedAssistant,
                        modifier = Modifier.padding(start = 16.dp, end = 78.dp, bottom = 16.dp),
                        onCopy = {
                            clipboardManager.setText(AnnotatedString(item.message.orEmpty()))
                        },
                        onRead = {
                            if (textToSpeech?.isSpeaking == true) {
                                // Tapping read while speech is playing always stops it. If the
                                // same reply was tapped again, it stays stopped, so the button
                                // acts as a toggle. QUEUE_FLUSH drops anything still queued.
                                textToSpeech?.stop()
                                // If current selected TextToSpeech not equal to next selected text to speech, continue to speak
                                if (selectedAssistant != item) {
                                    textToSpeech?.speak(item.message.orEmpty(), TextToSpeech.QUEUE_FLUSH, null, "")
                                }
                            } else {
                                // If nothing is playing
                                textToSpeech?.speak(item.message.orEmpty(), TextToSpeech.QUEUE_FLUSH, null, "")
                            }
                            selectedAssistant = item // Set the current selected item
                        }
                    )
                }
                // The loading indicator sits inside the last chat's item rather than as its own
                // item, so showing it does not change totalItemsCount or start the auto-scroll.
                if (isLastItem && uiState.showIndicator) {
                    AssistantChatLoadingContent(Modifier.padding(16.dp))
                }
            }
        }
        // The input row sits below the weighted list, so it stays visible however long the chat
        // grows.
        UserInputContent(uiState, onEvent, onUploadFile, onMicrophone)
    }
}
