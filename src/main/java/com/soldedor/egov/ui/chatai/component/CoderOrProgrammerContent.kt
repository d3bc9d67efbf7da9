/*
 * Renders a chat screen with a top bar, a header image, a scrolling list of user and assistant
 * messages, and an input area at the bottom. It scrolls to the last list item whenever the item
 * count changes. Assistant messages can be copied to the clipboard or read aloud. One remembered
 * text-to-speech engine is shared across all messages, and the message chosen for reading is
 * remembered so that only that message is marked as speaking. While the state's showIndicator flag
 * is set, a loading indicator follows the last message.
 */
package com.soldedor.egov.ui.chatai.component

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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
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
fun CoderOrProgrammerContent(
    uiState: ChatAiUiState,
    onNavigateBack: () -> Unit,
    onEvent: (ChatAiUiEvent) -> Unit,
    onUploadFile: () -> Unit,
    onMicrophone: () -> Unit
) {
    val listState = rememberLazyListState()
    // Reading the item count through this derived state gives the LaunchedEffect below a key that
    // changes only when the count does.
    val layoutInfo = remember { derivedStateOf { listState.layoutInfo } }

    val clipboardManager = LocalClipboardManager.current
    val currentTextToSpeech = rememberTextToSpeech()
    // Holds the assistant message last chosen for reading. Rows compare it to their own message
    // with ==.
    val currentSelectedChatAi = remember { mutableStateOf<ChatAiEntity?>(null) }
    val isTtsSpeaking = rememberSpeakingState(currentTextToSpeech.value)

    // Keep the newest message in view whenever the item count changes
    val count = layoutInfo.value.totalItemsCount
    // The count includes the leading spacer item, so a spacer plus three messages gives four items
    // and a scroll to index 3.
    LaunchedEffect(count) {
        if (listState.layoutInfo.totalItemsCount > 0) {
            listState.scrollToItem(listState.layoutInfo.totalItemsCount - 1)
        }
    }

    val colors22 = listOf(
        Color(0xFFF2F7FF),
        Color(0xFFD6E6FF)
    )

    val brush22 = Brush.linearGradient(colors = colors22)

    Column(
        modifier = Modifier
            .background(color = Color(0xFFDBEAFE), shape = RectangleShape)
            .fillMaxSize(1.0f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DefaultTopBar("Coder/Programmer", onNavigateBack = onNavigateBack, onNavigateHome = {})
        Spacer(modifier = Modifier.height(17.dp))
        Box(modifier = Modifier.fillMaxWidth(1.0f), contentAlignment = Alignment.Center) {
            Image(painterResource(R.drawable.header_ai_coder_programmer), null, modifier = Modifier.align(Alignment.CenterStart))
        }
        Spacer(modifier = Modifier.height(30.dp))
        // The weight makes the list take the height left over, which keeps the input area at the
        // bottom of the column.
        LazyColumn(
            state = listState, modifier = Modifier
                .background(brush = brush22, shape = RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp))
                .weight(1.0f, true)
                .fillMaxWidth()
        ) {
            item { Spacer(modifier = Modifier.height(16.dp)) }
            val chats = uiState.chats
            // With an empty message list no rows are created, so the loading indicator has nowhere
            // to appear either.
            items(chats.size) {
                val chat = chats[it]

                if (chat.isFromUser == true) {
                    // User messages get the wide inset at the start and assistant messages get it
                    // at the end, which pushes the two kinds of message to opposite sides.
                    UserChatContent(uiState, chat, modifier = Modifier.padding(start = 78.dp, top = 0.dp, end = 16.dp, bottom = 16.dp))
                } else {
                    // A row shows the speaking state only while the engine is speaking and this
                    // row's message is the one last chosen.
                    val isSpeaking =
                        isTtsSpeaking.value && currentSelectedChatAi.value == chat
                    AssistantChatContent(chat, isSpeaking, modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 78.dp, bottom = 16.dp), onCopy = {
                        clipboardManager.setText(AnnotatedString(chat.message ?: ""))
                    }, onRead = {
                        if (currentTextToSpeech.value?.isSpeaking == true) {
                            currentTextToSpeech.value?.stop()
                            if (currentSelectedChatAi.value != chat) {
                                currentTextToSpeech.value?.speak(chat.message ?: "", 0, null, "")
                            }
                        } else {
                            currentTextToSpeech.value?.speak(chat.message ?: "", 0, null, "")
                        }
                        currentSelectedChatAi.value = chat
                    })
                }

                // The indicator is drawn inside the item of whichever chat equals the last one, so
                // it sits directly under the newest message.
                if (chat == chats.last() && uiState.showIndicator) {
                    AssistantChatLoadingContent(modifier = Modifier.padding(16.dp))
                }
            }
        }
            // The input area sits below the list inside the same column and passes the input
            // callbacks through unchanged.
            UserInputContent(
                uiState = uiState,
                onEvent = onEvent,
                onUploadFile = onUploadFile,
                onMicrophone = onMicrophone
            )
        }
    }
