/*
 * Renders the passport-details form: a top bar over a scrolling column with a title, a message,
 * four input fields and two buttons. Field values and labels are read from
 * uiState.passportDetails. Every edit is reported upward through onTextChanged with a FieldType,
 * whether typed or picked from a date dialog. Choosing a country, confirming, going back and the
 * second button each call their own callback. The composable keeps no state of its own; the caller
 * owns the form data and the scroll position.
 */
package com.soldedor.egov.ui.kyc.id.passport.details

import android.app.DatePickerDialog
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultTextField
import com.soldedor.egov.ui.components.DefaultTopBar
import egov.app.R
import java.util.Calendar
import state.PassportDetailsState
import theme.ColorPalette
import app.widgets.MaskTransformation

/**
 * Stateless, so the caller must feed each FieldType update back into uiState for the fields to
 * show the edit.
 */
@Composable
internal fun PassportDetailsContent(
    uiState: PassportDetailsState,
    scrollState: ScrollState,
    onTextChanged: (String, FieldType) -> Unit,
    onConfirmAndSave: () -> Unit,
    onRetakePhoto: () -> Unit,
    onNavigateBack: () -> Unit,
    onSelectCountry: () -> Unit
) {

    // DatePickerDialog is a platform dialog rather than a composable, so it needs the Android
    // Context taken from the composition.
    val context = LocalContext.current
    // Calendar.getInstance() gives the current date in the default time zone. Year, month and day
    // become the starting selection of both dialogs. The month here stays zero-based, which is
    // what DatePickerDialog expects, so only the picked result needs the +1.
    val calendar: Calendar = Calendar.getInstance()
    val year: Int = calendar.get(Calendar.YEAR)
    val month: Int = calendar.get(Calendar.MONTH)
    val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

    // Picker results go through the same onTextChanged callback as typed input, as an eight-digit
    // string: two-digit month, two-digit day, four-digit year, with no separators.
    // DatePickerDialog counts months from 0, hence the +1. Month index 11 and day 9 give "1209",
    // followed by the year.
    val dateOfExpiryPickerDialog = DatePickerDialog(
        context,
        DateOfExpiryPickerListener(onTextChanged),
        year,
        month,
        day
    )
    // Starts on the same current date as the expiry dialog but has its own listener, so a pick
    // updates only the issued date.
    val issuedDatePickerDialog = DatePickerDialog(
        context,
        IssuedDatePickerListener(onTextChanged),
        year,
        month,
        day
    )

    // Only the inner column scrolls, so the top bar stays fixed while the form moves under it.
    Column(modifier = Modifier.fillMaxSize()) {


        // The title is empty, the back button calls onNavigateBack, and the action click goes to
        // PassportDetailsNoopAction.
        DefaultTopBar(
            title = "", onBackClick = onNavigateBack, onActionClick = PassportDetailsNoopAction
        )

        /** content **/
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            Spacer(modifier = Modifier.height(39.dp))

            /*** Title ***/
            DefaultLabel(
                text = stringResource(id = R.string.e_travel_passport_information),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 20.dp),
                color = ColorPalette.primary,
                fontSize = 25.sp,
                fontWeight = FontWeight.Light
            )

            Spacer(modifier = Modifier.height(8.dp))

            /*** Message ***/
            DefaultLabel(text = stringResource(id = R.string.e_travel_enter_personal_information),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 20.dp),
                color = ColorPalette.primary)

            // Every input, not only the dates, is reported through onTextChanged, keyed by a
            // FieldType entry. Null values in uiState.passportDetails show as empty text.
            Spacer(modifier = Modifier.height(24.dp))

            /** Input Fields **/
            /* Passport Number */
            DefaultTextField(
                value = uiState.passportDetails.passportNumber ?: "",
                onValueChange = PassportNumberChange(onTextChanged),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 20.dp),
                textColor = Color(0xFF2C2C2E),
                fontWeight = FontWeight.ExtraLight,
                isError = false,
                singleLine = true,
                labelContent = { PassportNumberLabel(uiState) })

            // MaskTransformation is a visual transformation that changes only how the value is
            // drawn. onTextChanged and uiState keep the unmasked text, and the numeric keyboard
            // limits typing to digits. For example, typing 12092030 is stored as those eight
            // digits.
            Spacer(modifier = Modifier.height(8.dp))

            /* Expiry date */
            DefaultTextField(value = uiState.passportDetails.dateOfExpiry ?: "",
                onValueChange = DateOfExpiryChange(onTextChanged),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 20.dp),
                textColor = Color(0xFF2C2C2E),
                fontWeight = FontWeight.ExtraLight,
                isError = false,
                singleLine = true,
                labelContent = { DateOfExpiryLabel(uiState) },
                trailingIcon = { DateOfExpiryPickerIcon(dateOfExpiryPickerDialog) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                visualTransformation = MaskTransformation()
            )

            // Uses the same mask and keyboard as the expiry field, with its own change handler and
            // picker icon, so each date can be typed or picked on its own.
            Spacer(modifier = Modifier.height(8.dp))

            /* Issued Date */
            DefaultTextField(value = uiState.passportDetails.issuedDate ?: "",
                onValueChange = IssuedDateChange(onTextChanged),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 20.dp),
                textColor = Color(0xFF2C2C2E),
                fontWeight = FontWeight.ExtraLight,
                isError = false,
                singleLine = true,
                labelContent = { IssuedDateLabel(uiState) },
                trailingIcon = { IssuedDatePickerIcon(issuedDatePickerDialog) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                visualTransformation = MaskTransformation()
            )

            // Disabled, so no keyboard opens. The value is chosen elsewhere, through
            // onSelectCountry, which both the field's clickable modifier and its trailing icon
            // call.
            Spacer(modifier = Modifier.height(8.dp))

            /* Issuing State */
            DefaultTextField(value = uiState.passportDetails.issuingState ?: "",
                onValueChange = IssuingStateChange(onTextChanged),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 20.dp)
                    .clickable(onClick = CountrySelectAction(onSelectCountry)),
                textColor = Color(0xFF2C2C2E),
                fontWeight = FontWeight.ExtraLight,
                enabled = false,
                isError = false,
                singleLine = true,
                labelContent = { IssuingStateLabel(uiState) },
                trailingIcon = { CountryArrowIcon(onSelectCountry) })

            // Separates the last input field from the button group.
            Spacer(modifier = Modifier.height(24.dp))

            // Weighted space between the fields and the buttons, inside the scrolling column.
            Spacer(modifier = Modifier.weight(1F))

            /** Confirm Button **/
            DefaultButton(
                onClick = onConfirmAndSave,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 20.dp),
                enabled = true,
                text = stringResource(id = R.string.e_travel_confirm_and_save)
            )

            // This button's text comes from e_travel_save_for_later, but its click calls
            // onRetakePhoto. It uses a light background and primary-coloured bold text to set it
            // apart from the confirm button above.
            Spacer(modifier = Modifier.height(8.dp))

            /** Save Button **/
            DefaultButton(
                onClick = onRetakePhoto,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 20.dp),
                backgroundColor = Color(0xFFFBFBFF),
                textColor = ColorPalette.primary,
                content = {
                    DefaultLabel(
                        text = stringResource(R.string.e_travel_save_for_later),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = ColorPalette.primary
                    )
                })

            // Bottom margin, so the last button does not sit flush against the screen edge when
            // scrolled to the end.
            Spacer(modifier = Modifier.height(24.dp))

        }

    }
}
