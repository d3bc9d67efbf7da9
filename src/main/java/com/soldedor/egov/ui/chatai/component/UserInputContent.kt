/*
 * Renders the chat composer: a rounded white panel with an optional attached-image thumbnail, a
 * text field whose icons change with the input, a character counter, and a credit row underneath.
 * The only state it keeps is a scroll position. Every other value is read from uiState. Every
 * change leaves either as a ChatAiUiEvent through onEvent or through the onUploadFile and
 * onMicrophone callbacks, so the caller must feed the updated state back before anything on screen
 * changes. The microphone, upload, send button and keyboard send all do nothing while
 * showIndicator is true, and each of them clears keyboard focus when it fires.
 */
package com.soldedor.egov.ui.chatai.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.soldedor.egov.ui.chatai.ChatAiUiEvent
import com.soldedor.egov.ui.chatai.ChatAiUiState
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultTextField
import egov.app.R

/**
 * Stateless composable: the two plain callbacks only ask the caller to start a file pick or voice
 * input, and any resulting file or text must come back through uiState.
 */
@Composable
fun UserInputContent(
    uiState: ChatAiUiState,
    onEvent: (ChatAiUiEvent) -> Unit,
    onUploadFile: () -> Unit,
    onMicrophone: () -> Unit,
){
    val isLoading = uiState.showIndicator
    val prompt = uiState.prompt
    // Only emptiness is checked, so a prompt of just spaces still counts as present and enables
    // sending.
    val hasPrompt = prompt.isNotEmpty()
    val hasImage = uiState.file != null
    val focusManager = LocalFocusManager.current
    // Remembered so the thumbnail row keeps its horizontal scroll offset across recompositions.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFBFDBFE))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The panel corners switch from a 64dp pill to a 16dp card once a prompt or an image
        // exists; with an image but an empty prompt the panel is 16dp while the text field itself
        // stays 64dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(if(hasPrompt || hasImage) 16.dp else 64.dp))
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            // The thumbnail row is composed only while uiState.file is non-null.
            if(hasImage){
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(scrollState),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.width(24.dp))
                    Box(
                        contentAlignment = Alignment.TopCenter
                    ) {
                        // The request passes uiState.file as its data from the current Context;
                        // loading is asynchronous, so the 40dp slot can be blank until the image
                        // arrives.
                        val img = rememberAsyncImagePainter(
                            model =  ImageRequest.Builder(LocalContext.current).apply {
                                data(uiState.file)
                            }.build()
                        )
                        Image(
                            painter = img,
                            contentDescription = null,
                            modifier = Modifier
                                .size(40.dp)
                                .clip(RoundedCornerShape(6.dp)),
                            contentScale = ContentScale.Fit
                        )
                        // Remove button placed over the top-end corner of the thumbnail
                        Image(
                            painter = painterResource(R.drawable.ic_digital_signature_remove),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .offset(x = 8.dp, y = (-8).dp)
                                .clickable {
                                    // Clearing sends UpdateFile(null); once that state comes back,
                                    // hasImage is false and this whole row is removed.
                                    onEvent(ChatAiUiEvent.UpdateFile(null))
                                }
                        )
                    }
                    Spacer(modifier = Modifier.width(24.dp))
                }
            }
            // Each keystroke is sent out as UpdatePrompt, and the field shows only what returns in
            // uiState.prompt.
            DefaultTextField(
                value = prompt,
                onValueChange = {
                    onEvent(ChatAiUiEvent.UpdatePrompt(it))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp),
                height = 56.dp,
                textColor = Color(0xFF475569),
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                backgroundColor = Color.White,
                placeholder = "Type a message",
                trailingIcon = if(!hasPrompt && !hasImage) {
                    {
                        // The microphone is offered only when both the prompt and the attachment
                        // are empty.
                        Image(
                            painter = painterResource(R.drawable.ic_egov_chat_ai_mic),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable {
                                    if(!isLoading) {
                                        onMicrophone.invoke()
                                        focusManager.clearFocus(force = false)
                                    }
                                }
                        )
                    }
                } else {
                    {
                        // The send icon replaces the microphone as soon as either a prompt or an
                        // image is present.
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_egov_chat_ai_send),
                                contentDescription = null,
                                modifier = Modifier
                                    .clickable {
                                        // A click sends only with a non-empty prompt and nothing
                                        // loading; with just an image attached the icon is shown
                                        // but a click does nothing. The event carries the current
                                        // prompt and the file, which may be null.
                                        if(!isLoading && hasPrompt){
                                            onEvent.invoke(
                                                ChatAiUiEvent.SendPrompt(uiState.prompt, uiState.file)
                                            )
                                            focusManager.clearFocus(force = false)
                                        }else if(!isLoading  && hasPrompt  && hasImage) {
                                            onEvent.invoke(
                                                ChatAiUiEvent.SendPrompt(uiState.prompt, uiState.file)
                                            )
                                            focusManager.clearFocus(force = false)
                                        }
                                    }
                            )
                        }
                    }
                },
                leadingIcon = if((hasImage && isLoading) || hasPrompt) null else {
                    {
                        // The upload icon is hidden when the prompt is non-empty, or when an image
                        // is attached while loading. For example, with an image attached,
                        // showIndicator false and an empty prompt, it stays visible, so another
                        // file can be picked.
                        Image(
                            painter = painterResource(R.drawable.ic_egov_chat_ai_upload),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable {
                                    if(!isLoading) {
                                        onUploadFile.invoke()
                                        focusManager.clearFocus(force = false)
                                    }
                                }
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(
                    imeAction = if(hasPrompt) ImeAction.Send else ImeAction.None
                ),
                keyboardAction = KeyboardActions(
                    onSend = {
                        if(!isLoading) {
                            // The Send IME action is only offered when hasPrompt is true (it is
                            // None otherwise), so this handler checks only the loading flag before
                            // sending the current prompt and file.
                            onEvent.invoke(
                                ChatAiUiEvent.SendPrompt(uiState.prompt, uiState.file)
                            )
                            focusManager.clearFocus(force = false)
                        }
                    }
                ),
                shape = RoundedCornerShape(if(hasPrompt) 16.dp else 64.dp),
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                focusedIndicatorColor = Color.White,
                unfocusedIndicatorColor = Color.White
            )
            // The counter appears only for a non-empty prompt; 37 characters display as 37/2000.
            // This composable only displays the count and does not cut input at that number.
            if(hasPrompt){
                // The negative y offset pulls the label up against the text field so it reads as
                // part of the input.
                DefaultLabel(
                    text = "${uiState.prompt.length}/2000",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .offset(y = (-8).dp),
                    color = Color(0xFF94A3B8),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.W500,
                )
                // This bottom spacer balances the 8dp top spacer only when the counter is shown.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        // Separates the white panel from the credit row, which sits on the outer blue background.
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            DefaultLabel(
                text = "Developed by ",
                color = Color(0xFF64748B),
                fontSize = 12.sp,
                fontWeight = FontWeight.W500
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The logo has a null contentDescription, so accessibility services treat it as
            // decorative.
            Image(
                painter = painterResource(id = R.drawable.ic_developer_logo),
                contentDescription = null
            )
        }

    }

}
