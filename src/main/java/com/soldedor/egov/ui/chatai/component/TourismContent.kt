/*
 * Renders the tourism chat screen: a top bar, a banner image, a scrolling list of the messages in
 * uiState.chats, and the input row, with user input forwarded through onEvent, onUploadFile and
 * onMicrophone. The list state is shared between the LazyColumn and an effect that keeps the
 * newest item in view. The text-to-speech engine, the speaking flag and selectedAssistant together
 * decide which assistant bubble is read aloud and which one shows as speaking. The clipboard is
 * used for the copy action on assistant messages.
 */
package com.soldedor.egov.ui.chatai.component

import android.speech.tts.TextToSpeech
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
import androidx.compose.foundation.Image
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import egov.app.R
import com.soldedor.egov.data.database.local.entity.ChatAiEntity
import com.soldedor.egov.ui.chatai.ChatAiUiEvent
import com.soldedor.egov.ui.chatai.ChatAiUiState
import com.soldedor.egov.ui.components.DefaultTopBar
import com.soldedor.egov.util.composable.rememberSpeakingState
import com.soldedor.egov.util.composable.rememberTextToSpeech

@Composable
fun TourismContent(
    uiState: ChatAiUiState,
    onNavigateBack: () -> Unit,
    onEvent: (ChatAiUiEvent) -> Unit,
    onUploadFile: () -> Unit,
    onMicrophone: () -> Unit
) {
    val lazyListState = rememberLazyListState()

    // Deriving from layoutInfo lets the effect below restart only when the item count actually
    // changes.
    val layoutInfo = remember { derivedStateOf { lazyListState.layoutInfo } }
    // Scroll to the newest message whenever the item count changes
    LaunchedEffect(layoutInfo.value.totalItemsCount) {
        // The count includes the leading spacer item, so three chats give four items and scroll to
        // index 3. The guard keeps scrollToItem from ever getting -1.
        if (lazyListState.layoutInfo.totalItemsCount > 0) {
            lazyListState.scrollToItem(lazyListState.layoutInfo.totalItemsCount - 1)
        }
    }

    val tts = rememberTextToSpeech()
    // Holds the assistant message last passed to onRead; matched with the speaking flag to mark
    // one bubble as speaking.
    val selectedAssistant = remember { mutableStateOf<ChatAiEntity?>(null) }
    val isTtsSpeaking = rememberSpeakingState(tts.value)
    val clipboardManager: ClipboardManager = LocalClipboardManager.current

    Column(
        modifier = Modifier
            .background(Color(0xFFDBEAFE))
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DefaultTopBar("Tourism",
            onNavigateBack = onNavigateBack,
            onNavigateHome = {}
        )

        Spacer(modifier = Modifier.height(17.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth(1f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.tourism_cloud),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter),
            )
        }

        Spacer(modifier = Modifier.height(30.dp))

        val gradientColors = listOf(Color(0xFFF2F7FF), Color(0xFFD6E6FF))
        // Compose resolves an infinite end offset to the drawn size, so the gradient runs from the
        // top-left corner to the bottom-right corner.
        val gradientBrush = Brush.linearGradient(
            colors = gradientColors,
            start = Offset.Zero,
            end = Offset.Infinite
        )

        LazyColumn(
            modifier = Modifier
                .background(gradientBrush, RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp))
                .weight(1f)
                .fillMaxSize(),
            state = lazyListState
        ) {
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }

            items(uiState.chats) {

                // The loading indicator is drawn inside the last chat's item rather than as a
                // separate list item, so toggling it does not change the item count.
                val isLastChatItem = it == uiState.chats.lastOrNull()

                // A null isFromUser is treated as an assistant message.
                if (it.isFromUser == true) {
                    UserChatContent(
                        uiState,
                        it,
                        Modifier
                            .padding(
                                start = 78.dp,
                                top = 0.dp,
                                end = 16.dp,
                                bottom = 16.dp,
                            )
                    )
                } else {
                    AssistantChatContent(
                        it,
                        isTtsSpeaking.value && selectedAssistant.value == it,
                        Modifier
                            .padding(
                                start = 16.dp,
                                top = 0.dp,
                                end = 78.dp,
                                bottom = 16.dp,
                            ),
                        onCopy = {
                            clipboardManager.setText(AnnotatedString(it.message ?: ""))
                        },
                        onRead = {
                            if (tts.value?.isSpeaking == true) {
                                tts.value?.stop()
                                // Tapping the message that is already being read only stops it,
                                // acting as a toggle; tapping another message stops the current
                                // speech and starts the new one. QUEUE_FLUSH discards anything
                                // still queued. The ?. calls do nothing while tts.value is null.
                                if (selectedAssistant.value != it) {
                                    tts.value?.speak(it.message ?: "", TextToSpeech.QUEUE_FLUSH, null, "")
                                }
                            } else {
                                tts.value?.speak(it.message ?: "", TextToSpeech.QUEUE_FLUSH, null, "")
                            }
                            selectedAssistant.value = it
                        }
                    )
                }

                // With no chats the items block never runs, so the indicator cannot appear even if
                // showIndicator is true.
                if (isLastChatItem && uiState.showIndicator)
                    AssistantChatLoadingContent(Modifier.padding(16.dp))
            }
        }

        // Placed after the weighted list so it sits at the bottom of the column.
        UserInputContent(uiState, onEvent, onUploadFile, onMicrophone)
    }
}
