/*
 * Shows a document-extraction result screen: a fixed top bar with a back arrow, a rounded
 * scrolling panel that lists the chat entries from ChatAiUiState, and a Search Again button.
 * DocumentExtractorContent passes each entry of uiState.chats to AssistantContent along with the
 * shared showIndicator flag. The list jumps to its last item whenever its item count changes. The
 * same flag blocks the search callback while it is true. Each AssistantContent holds its own
 * text-to-speech handle and speaking flag, so Copy and Read/Stop act on one entry at a time.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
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
 * Lays out the whole screen. Navigation and searching are left to the caller through the two
 * callbacks; this function only decides when onSearchAgain may run.
 */
@Composable
fun DocumentExtractorContent(
    uiState: ChatAiUiState,
    onNavigateBack: () -> Unit,
    onSearchAgain: () -> Unit
) {

    // One list state is shared by the auto-scroll effect and the LazyColumn, so the effect scrolls
    // the same list that is drawn.
    val state = rememberLazyListState()
    // Reading layoutInfo through derivedStateOf lets the LaunchedEffect key observe
    // totalItemsCount. The effect restarts each time that count changes, for example when a new
    // chat is appended.
    val layoutInfo = remember { derivedStateOf { state.layoutInfo } }

    // auto scrolling conversation
    LaunchedEffect(layoutInfo.value.totalItemsCount) {
        // The guard skips scrolling when there are no items, because count minus one would not be
        // a valid index. Example: the leading spacer plus 3 chats gives a count of 4, so the list
        // scrolls to index 3, the last chat.
        if (state.layoutInfo.totalItemsCount>0) {
            state.scrollToItem(state.layoutInfo.totalItemsCount - 1)
        }
    }

    // The bottom arrangement pushes the bar and panel together. The outer colour matches the top
    // bar's background, so the bar blends into the area above the rounded panel.
    Column(
        modifier = Modifier
            .background(Color(0xFFE0EDFF))
            .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {

        // The top bar sits outside the scrolling panel, so it stays visible while the conversation
        // scrolls.
        TopBarContent(
            onNavigateBack = onNavigateBack
        )

        Spacer(modifier = Modifier.height(21.dp))

        // weight(1f) gives this panel all the height left under the top bar and the 21dp gap. Its
        // top corners are rounded by 40dp over a light-blue gradient.
        Column(
            modifier = Modifier
                .background(
                    brush = Brush.linearGradient(listOf(Color(0xFFF2F7FF), Color(0xFFD6E6FF))),
                    shape = RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)
                )
                .weight(1f)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // This gap sits outside the LazyColumn, so it does not scroll with the chat list.
            Spacer(modifier = Modifier.height(37.dp))

            //region Chat AI Conversations
            LazyColumn(modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
                state = state
            ) {
                // This spacer is item 0, so the last chat's index equals uiState.chats.size rather
                // than size minus one.
                item {
                    Spacer(modifier = Modifier.height(15.dp))
                }
                // Every entry gets the same isLoading value. While showIndicator is true, each
                // entry that has an image shows the loading indicator at the same time.
                items(uiState.chats) {
                    AssistantContent(
                        entity = it,
                        modifier = Modifier.padding(start =15.dp, end = 19.dp, bottom = 15.dp),
                        isLoading = uiState.showIndicator
                    )
                }
            }
            //endregion

            Spacer(modifier = Modifier.height(24.dp))

            // Taps are ignored while showIndicator is true, so a new search cannot start while one
            // is still loading.
            SearchButtonContent(onSearchAgain = {
                if (!uiState.showIndicator) {
                    onSearchAgain()
                }
            })

            // Leaves 50dp of space under the button at the bottom of the panel.
            Spacer(modifier = Modifier.height(50.dp))
        }
    }

}

/**
 * Centres a fixed 190 by 42dp button across the full width. Its only action is the callback passed
 * in.
 */
@Composable
private fun SearchButtonContent(
    onSearchAgain: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth(1f)
    ) {
        DefaultButton(
            onClick = onSearchAgain,
            modifier = Modifier.align(Alignment.Center),
            width = 190.dp,
            height = 42.dp,
            backgroundColor = Color(0xFFC1DCFF)
        ) {
            DefaultLabel(
                text = "Search Again"
            )
        }
    }
}

/**
 * The default empty onNavigateBack makes the back arrow do nothing when no callback is given.
 */
@Composable
private fun TopBarContent(
    onNavigateBack: () -> Unit = {}
) {
    // Both the title and the back icon are aligned inside this 53dp box, so they overlap in the
    // same row.
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(height = 53.dp)
            .background(color = Color(0xFFE0EDFF)),
        contentAlignment = Alignment.Center
    ) {

        // The 56dp side padding keeps the centred title clear of the back icon, which takes 20dp
        // of padding plus 24dp of size, 44dp in total. Long titles are cut to one line with an
        // ellipsis.
        DefaultLabel(
            text = "Document Extractor",
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 56.dp)
                .align(Alignment.Center),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            fontSize = 17.sp,
            fontWeight = FontWeight.ExtraLight,
            textAlign = TextAlign.Center
        )

        //region Leading Buttons
        Image(
            modifier = Modifier
                .padding(start = 20.dp)
                .size(24.dp)
                .align(Alignment.CenterStart)
                .clickable(onClick = onNavigateBack),
            painter = painterResource(id = R.drawable.ic_back_left),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.Black)
        )
        //endregion

    }
}

/**
 * Renders one ChatAiEntity. The image branch and the assistant-message branch are checked
 * separately, so one entity can show both a picture and text.
 */
@Composable
private fun AssistantContent(
    entity: ChatAiEntity,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false
) {

    // The handle's value can be null, and every call below goes through ?., so Stop, Read and the
    // listener setup do nothing until an engine is available.
    val tts = rememberTextToSpeech()
    // Speaking state belongs to this entry only. Other entries keep their own flags and icons.
    val isSpeaking = remember { mutableStateOf(false) }
    // Holds the entity tapped last in this composable, or null before the first Read or Stop tap.
    val selectedAssistant = remember { mutableStateOf<ChatAiEntity?>(null) }

    val clipboard = LocalClipboardManager.current


    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The assistant icon depends only on an image being present, not on who sent the entry.
        if (!entity.image.isNullOrEmpty()) {
            Image(
                painter = painterResource(R.drawable.ic_chat_ai_icon),
                contentDescription = null
            )

            Spacer(modifier = Modifier.width(9.dp))
        }

        // Only an explicit false adds the 33dp indent; a null isFromUser adds none.
        if (entity.isFromUser == false) {
            Spacer(modifier = Modifier.width(33.dp))
        }

        // weight(1f) lets the content column use the width left after the icon and indents.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // A null or empty image string skips the picture and its loading indicator.
            if (!entity.image.isNullOrEmpty()) {
                // Coil loads the picture from the entity's image value. The painter is remembered
                // across recompositions of this entry.
                val painter = rememberImagePainter(
                    data = entity.image
                )
                // The picture is cropped to a 240dp square with 8dp rounded corners. The dark
                // background shows while the image is still loading.
                Image(
                    modifier = Modifier
                        .background(color = Color.DarkGray, shape = RoundedCornerShape(8.dp))
                        .border(5.dp, Color.DarkGray, RoundedCornerShape(8.dp))
                        .clip(shape =RoundedCornerShape(8.dp))
                        .size(240.dp),
                    painter = painter,
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )

                // The loading indicator appears only under an image entry, without the AI logo,
                // because the icon is already shown to the left.
                if (isLoading) {
                    Spacer(modifier = Modifier.height(15.dp))

                    // While isLoading is true, this indicator shows under the image.
                    AssistantChatLoadingContent(showAiLogo = false)
                }
            }

            // Only assistant entries with text get the markdown body and the Copy and Read
            // actions; user text is never shown here.
            if (entity.isFromUser == false && !entity.message.isNullOrEmpty()) {
                // The check above has already ruled out null, so the empty-string fallback is not
                // used here.
                MarkdownContent(entity.message ?: "")

                Spacer(modifier = Modifier.height(10.dp))
                //region Text To Speech
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    //region Copy
                    Row (
                        modifier = Modifier
                            .clickable {
                                // Copies the raw message, including any markdown syntax, not the
                                // rendered text.
                                clipboard.setText(AnnotatedString(entity.message ?: ""))
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_chat_ai_copy),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(2.dp))

                        DefaultLabel(
                            text = "Copy",
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W800
                        )
                    }
                    //endregion

                    Spacer(modifier = Modifier.width(16.dp))

                    //region Text To Speech
                    Row (
                        modifier = Modifier
                            .clickable {
                                // A tap while this entry is speaking stops the engine and resets
                                // the flag straight away, without waiting for onDone.
                                if (isSpeaking.value) {
                                    tts.value?.stop()
                                    isSpeaking.value = false
                                } else {
                                    // Stops current speech only when the engine is speaking and
                                    // the last-tapped entity differs from this one, for example on
                                    // the first tap, when it is still null.
                                    if (tts.value?.isSpeaking == true && selectedAssistant.value != entity) {
                                        tts.value?.stop()
                                    }
                                    // The listener is set before speak so that speech started here
                                    // can clear the flag when it finishes or fails. Without this,
                                    // the icon would stay on Stop after speech ends.
                                    tts.value?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                                        override fun onStart(utteranceId: String?) {}
                                        override fun onDone(utteranceId: String?) {
                                            isSpeaking.value = false
                                        }
                                        @Deprecated("Deprecated in Java")
                                        override fun onError(utteranceId: String?) {
                                            isSpeaking.value = false
                                        }
                                    })
                                    // QUEUE_FLUSH drops any utterances still queued or playing
                                    // before reading this message. The call passes null params and
                                    // an empty utterance ID.
                                    tts.value?.speak(entity.message ?: "", TextToSpeech.QUEUE_FLUSH, null, "")
                                    // This flag changes on taps in this handler and when speech
                                    // ends. It drives the Stop/Read icon and label below.
                                    isSpeaking.value = true
                                }
                                // Runs after both branches, so a Stop tap also records this
                                // entity.
                                selectedAssistant.value = entity
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon and label below read isSpeaking, so they switch between Read
                        // and Stop as soon as the flag changes.
                        Image(
                            painter = painterResource(id = if (isSpeaking.value) R.drawable.ic_chat_ai_volume_stop
                            else R.drawable.ic_chat_ai_volume),
                            contentDescription = null
                        )

                        Spacer(modifier = Modifier.width(2.dp))

                        DefaultLabel(
                            text = if (isSpeaking.value) "Stop"
                            else "Read",
                            color = if (isSpeaking.value) SpeakingLabelColor else IdleLabelColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W800
                        )
                    }
                    //endregion

                }
                //endregion
            }
        }
    }
}
