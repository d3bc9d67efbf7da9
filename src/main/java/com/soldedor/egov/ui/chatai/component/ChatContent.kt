/*
 * Renders the AI chat screen as one column: a top bar titled with the service name, a header with
 * a disclaimer and two icons that switch between local and global reference, a scrolling list of
 * user and assistant messages, and the input bar. Chat data and flags come from ChatAiUiState, and
 * user actions go back out through the callbacks. Text-to-speech and the clipboard are handled
 * here. The screen remembers which assistant message was read last and uses it, together with the
 * speaking flag, to show the speaking icon on that message. The list scrolls to its last item
 * whenever the item count changes.
 */
package com.soldedor.egov.ui.chatai.component

import android.speech.tts.TextToSpeech
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.geometry.Offset
import com.soldedor.egov.data.database.local.entity.ChatAiEntity
import com.soldedor.egov.ui.chatai.ChatAiUiEvent
import com.soldedor.egov.ui.chatai.ChatAiUiState
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultTopBar
import com.soldedor.egov.util.composable.rememberSpeakingState
import com.soldedor.egov.util.composable.rememberTextToSpeech
import egov.app.R
import theme.ColorPalette

@Composable
fun ChatContent(uiState: ChatAiUiState,
                onNavigateBack: () -> Unit, onEvent: (ChatAiUiEvent) -> Unit,
                onUploadFile: () -> Unit,
                onMicrophone: () -> Unit,
                isLocalState: (Boolean) -> Unit) {
    val state = rememberLazyListState()
    // Holds the value last sent through isLocalState. The icons read
    // uiState.isCategoryReferenceLocal instead, so the toggle only changes on screen once the
    // caller updates uiState.
    val isReferenceLocalState = remember { mutableStateOf(true) }

    // Reading layoutInfo through derivedStateOf lets the LaunchedEffect below key on
    // totalItemsCount and restart only when that count changes.
    val layoutInfo by remember {
        derivedStateOf {
            state.layoutInfo
        }
    }

    val localClipboardManager = LocalClipboardManager.current
    var tts by rememberTextToSpeech()
    var selectedAssistant by remember {
        mutableStateOf<ChatAiEntity?>(null)
    }
    // This is a writable delegate, so onRead can clear the flag when a tap on the message being
    // read acts as a stop.
    var isTtsSpeaking by rememberSpeakingState(tts)

    // The two icons are chosen as a pair, so exactly one shows as active: true gives an active
    // local and an inactive global icon, and false swaps them.
    val isLocalIcon = if (uiState.isCategoryReferenceLocal) {
        R.drawable.chat_ai_active_local_state
    }else {
        R.drawable.chat_ai_inactive_local_state
    }
    val isGlobalIcon = if (uiState.isCategoryReferenceLocal) {
        R.drawable.chat_ai_inactive_global_state
    }else {
        R.drawable.chat_ai_active_global_state
    }



    // Scroll to the newest message whenever the item count changes
    LaunchedEffect(
        key1 = layoutInfo.totalItemsCount
    ) {
        // The count includes the leading spacer item. With 3 chats the count is 4, so the scroll
        // targets index 3, the newest chat. The check skips the scroll while the list reports no
        // items, which would otherwise give index -1.
        if (state.layoutInfo.totalItemsCount > 0) {
            state.animateScrollToItem(state.layoutInfo.totalItemsCount - 1)
        }

    }

    Column(modifier = Modifier
        .background(Color(0xFFDBEAFE))
        .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start) {
        // The home action is a no-op on this screen.
        DefaultTopBar(
            uiState.aiService?.name.orEmpty(),
            onNavigateBack = onNavigateBack,
            onNavigateHome = {}
        )
        Spacer(
            modifier = Modifier
                .height(17.dp)
        )
        // Both this box and the LazyColumn below have weight 1f, so they split the height left
        // over after the fixed parts equally.
        Box(modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(id = R.drawable.chat_ai_sparkle), contentDescription = null)
                Spacer(
                    modifier = Modifier
                        .height(15.dp)
                )
                DefaultLabel(
                    text = "eGovAI may not always be accurate. Please verify important information.",
                    color = ColorPalette.GRAY_TEXT,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal
                )
                Spacer(modifier = Modifier
                    .height(9.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    //Local
                    Image(painter = painterResource(id = isLocalIcon), contentDescription = null,
                        modifier = Modifier.clickable {
                            // Only sends an update when the reference is not already local, so
                            // tapping the active icon does nothing.
                            if (!uiState.isCategoryReferenceLocal) {
                                isReferenceLocalState.value = true
                                isLocalState(isReferenceLocalState.value)
                            }
                        }
                    )

                    //Global

                    Image(painter = painterResource(id = isGlobalIcon), contentDescription = null,
                        modifier = Modifier.clickable {
                            // This mirrors the local icon: it only sends false when the reference
                            // is currently local.
                            if (uiState.isCategoryReferenceLocal) {
                                isReferenceLocalState.value = false
                                isLocalState(isReferenceLocalState.value)
                            }
                        }
                    )
                }//AI Reference: Local, Global
            }
        }

        Spacer(
            modifier = Modifier
                .height(23.dp)
        )
        // Starts at the top-left corner. Because no end offset is given, it runs toward the far
        // corner of the list's bounds and clamps its edge colours beyond them.
        val t = Brush.linearGradient(
            listOf(
                Color(0xFFF2F7FF),
                Color(0xFFD6E6FF)
            ),
            start = Offset.Zero,
            tileMode = TileMode.Clamp
        )
        LazyColumn(
            state = state,
            modifier = Modifier
                .background(
                    brush = t,
                    shape = RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)
                )
                .weight(1f, true)
                .fillMaxWidth(),
        ) {
            // This top padding is a real list item, so it counts in the auto-scroll target above.
            item {
                Spacer(modifier = Modifier
                    .height(16.dp))
            }
            // isLastItem uses equality against the final element, so a chat equal to the last one
            // is also treated as last.
            items(uiState.chats) { chat ->
                val isLastItem = chat == uiState.chats.lastOrNull()

                when {
                    // A null isFromUser counts as false, so that message is drawn as an assistant
                    // message.
                    chat.isFromUser ?: false -> UserChatContent(
                        modifier = Modifier.padding(
                            start = 78.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                        uiState = uiState, chatAiEntity = chat)
                    else -> {

                        // The speaking icon shows only when an engine exists, it is speaking, and
                        // this chat is the one last sent to onRead. Every other assistant message
                        // shows the idle icon.
                        val isTtsIcon = if (tts != null && isTtsSpeaking) {
                            isTtsSpeaking && selectedAssistant == chat
                        }else {
                            false
                        }

                         AssistantChatContent(chatAiEntity = chat,
                             isSpeaking = isTtsIcon,
                             modifier =  Modifier.padding(
                                start = 16.dp,
                                top = 0.dp,
                                end = 78.dp,
                                bottom = 16.dp
                            ),
                            onCopy = {
                                localClipboardManager.setText(AnnotatedString(chat.message.orEmpty()))
                            },
                            onRead = {
                                if (tts?.isSpeaking == true) {
                                    // While audio is playing, the current speech always stops.
                                    // Tapping another message starts reading that message instead.
                                    // Tapping the same message again only clears the flag, so the
                                    // second tap works as a stop.
                                    tts?.stop()
                                    if (selectedAssistant != chat) {
                                        tts?.speak(chat.message.orEmpty(), TextToSpeech.QUEUE_FLUSH, null, "")
                                    } else {
                                        isTtsSpeaking = false
                                    }
                                }else {
                                    // QUEUE_FLUSH drops any speech still queued before this
                                    // message starts. In every branch the tapped chat becomes
                                    // selectedAssistant afterward.
                                    tts?.speak(chat.message.orEmpty(), TextToSpeech.QUEUE_FLUSH, null, "")
                                }
                                selectedAssistant = chat
                            }
                         )
                    }
                }
                // The typing indicator is drawn inside the newest chat's item, below it. When
                // chats is empty there is no last item, so no indicator appears even if
                // showIndicator is true.
                if (isLastItem && uiState.showIndicator) {
                    AssistantChatLoadingContent(
                        modifier = Modifier.padding(16.dp)
                    )
                }

            }
        }

        // The input bar sits under the list outside the weighted area, so it keeps its own height
        // while the list shrinks or grows.
        UserInputContent(uiState, onEvent = onEvent,
            onUploadFile = onUploadFile,
            onMicrophone = onMicrophone)
    }
}
