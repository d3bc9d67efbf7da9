/*
 * Renders a contact form with Jetpack Compose: a top bar above a scrollable column holding a
 * heading, a single-line name field, a multi-line message field with a character counter and a
 * submit button. The text of both fields lives in remembered state. Each field's change handler
 * receives its own state holder, and the submit action receives both holders along with the
 * caller's onSubmit callback. The button is enabled only while both fields hold text. The caller
 * passes in the ScrollState, so the scroll position is kept outside this composable.
 */
package com.soldedor.egov.ui.contactus

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultTextField
import com.soldedor.egov.ui.components.DefaultTopBar
import egov.app.R
import theme.TitleTextColor

/**
 * Stateless apart from the field and focus flags it remembers itself, so each call site gets its
 * own empty form.
 */
@Composable
public fun ContactUsFormContent(
    state: ScrollState,
    onBackClick: () -> Unit,
    onSubmit: (String, String) -> Unit,
) {

    // remember keeps the text across recompositions but not when the composition is recreated,
    // since the value is not saved to instance state.
    val name = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    // Derived again on each recomposition; reading both .value properties makes this composable
    // recompose as either field changes. For example, name "Ann" with an empty message gives
    // false.
    val isButtonEnabled = name.value.isNotEmpty() && message.value.isNotEmpty()
    // Focus flags are written by onFocusEvent below and kept apart for each field.
    val isNameFocussed= remember { mutableStateOf(false) }
    val isMessageFocussed= remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        DefaultTopBar(text = stringResource(id = R.string.contact_us),
            onNavigateBack = onBackClick,
            onNavigateHome = {})

        Spacer(modifier = Modifier.padding(top = 12.dp))

       // weight(1f) gives this column the height left under the top bar, and verticalScroll lets
       // the form scroll inside that height.
       Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .verticalScroll(state),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Spacer(modifier = Modifier.padding(top = 12.dp))

            DefaultLabel(
                text = stringResource(id = R.string.give_feedback),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = TitleTextColor,
                fontSize = 25.sp,
                fontWeight = FontWeight.SemiBold
            )

            Spacer(modifier = Modifier.padding(top = 24.dp))



            DefaultTextField(
                value = name.value,
                onValueChange = SubjectChangeHandler(name),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .onFocusEvent {
                        // Fires whenever focus state changes, so the flag follows both gaining and
                        // losing focus.
                        isNameFocussed.value = it.isFocused
                    },
                textColor = Color(0xFF2C2C2E),
                fontWeight = FontWeight.SemiBold,
                singleLine = true,
                label = "Name *"
            )

            Spacer(modifier = Modifier.padding(top = 8.dp))
            // No singleLine here, so the message field can wrap, showing up to 10 lines within its
            // 197 dp height.
            DefaultTextField(

                value = message.value,
                onValueChange = MessageChangeHandler(message),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .onFocusEvent {
                        isMessageFocussed.value = it.isFocused
                    },
                height = 197.dp,
                maxLines = 10,
                label = "Message *"
            )

            Spacer(modifier = Modifier.padding(top = 4.dp))
            DefaultLabel(
                text = "${message.value.length}/300",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 20.dp),
                color = Color(0xFF606774),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.End,
            )

            // Pushes the submit button to the bottom of the available space
            Spacer(modifier = Modifier.weight(1f))
            // Keeps at least 16 dp above the button even when the weighted spacer gets no height.
            Spacer(modifier = Modifier.padding(top = 16.dp))
            // The click action gets the state holders rather than their current strings.
            DefaultButton(
                onClick = SubmitAction(onSubmit, name, message),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp,),
                enabled = isButtonEnabled,text = "Submit")

            // Bottom margin so the button does not sit against the screen edge when scrolled to
            // the end.
            Spacer(modifier = Modifier.padding(top = 24.dp))
        }




    }
}
