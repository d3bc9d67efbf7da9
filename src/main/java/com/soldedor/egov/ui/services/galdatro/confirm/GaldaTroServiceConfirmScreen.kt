/*
 * Draws a passport confirmation form for the GaldaTro service and hands every edit, click and back
 * navigation to the caller through callbacks. The screen keeps no form state of its own. Values
 * are read from GaldaTroServiceConfirmUiState, and each change is sent to onFieldChange as a
 * FieldType plus the new text, so the caller must supply the updated state before the fields
 * change. The two date fields can be typed or chosen from a platform date picker, and both routes
 * report through the same callback. The issuing state field cannot be typed into and instead asks
 * the caller to open a chooser.
 */
package com.soldedor.egov.ui.services.galdatro.confirm

import android.app.DatePickerDialog
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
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
import theme.PrimaryColor
import app.widgets.MaskTransformation

/**
 * Stateless holder for the composable; it has no fields, so calls from different places share
 * nothing.
 */
object GaldaTroServiceConfirmScreen {

    /**
     * Rebuilds the whole screen from state on each recomposition. The caller owns the scroll
     * position and decides what the confirm, cancel, back and issuing-state clicks do.
     */
    @Composable
    fun composeConfirmContent(
        state: GaldaTroServiceConfirmUiState,
        scrollState: ScrollState,
        onFieldChange: (FieldType, String) -> Unit,
        onConfirmClick: () -> Unit,
        onSecondaryClick: () -> Unit,
        onBackClick: () -> Unit,
        onIssuingStateClick: () -> Unit,
    ) {
        val context = LocalContext.current
        // Today's date is read here only as the date each picker opens on; it fills no field.
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        // The picker reports a zero-based month.
        val dateOfExpiryPickerDialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                onFieldChange(FieldType.DATE_OF_EXPIRY, "%02d%02d%04d".format(month + 1, dayOfMonth, year))
            },
            year,
            month,
            day
        )

        // This stores dates in the same form as the expiry picker, eight digits as month, day,
        // year (the fields' ##/##/#### mask). Picking 5 January 2030 arrives as month 0 and is stored as "01052030".
        val issuedDatePickerDialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                onFieldChange(FieldType.ISSUED_DATE, "%02d%02d%04d".format(month + 1, dayOfMonth, year))
            },
            year,
            month,
            day
        )

        // Every label, field and button shares this modifier, so all of them get full width and
        // the same 20 dp side margins.
        val rowModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
        // The top bar sits outside the scrolling column, so it stays in place while the form
        // scrolls beneath it.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // No title is shown and a logo tap does nothing; only the navigation icon is wired, to
            // onBackClick.
            DefaultTopBar(
                title = "",
                onNavigationIconClick = onBackClick,
                onLogoIconClick = {}
            )

            // The scroll state comes from the caller, so whoever owns it keeps the position.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(39.dp))
                DefaultLabel(
                    text = stringResource(R.string.e_travel_passport_information),
                    modifier = rowModifier,
                    color = PrimaryColor,
                    fontSize = 25.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                DefaultLabel(
                    text = stringResource(R.string.e_travel_enter_personal_information),
                    modifier = rowModifier,
                    color = PrimaryColor,
                )
                Spacer(modifier = Modifier.height(24.dp))

                // A null value in state shows as an empty field. The label is the enum constant's
                // name in lower case, so PASSPORT_NUMBER shows as passport_number. isError is
                // fixed to false for every field on this screen.
                DefaultTextField(
                    value = state.passportDetails.passportNumber ?: "",
                    onValueChange = { onFieldChange(FieldType.PASSPORT_NUMBER, it) },
                    modifier = rowModifier,
                    color = Color(0xFF2C2C2E),
                    fontWeight = FontWeight.Medium,
                    labelContent = {
                        DefaultLabel(text = FieldType.PASSPORT_NUMBER.name.lowercase())
                    },
                    singleLine = true,
                    isError = false,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Typed digits and picker results both reach onFieldChange with DATE_OF_EXPIRY, so
                // state holds plain digits such as 01052030. MaskTransformation is passed as the
                // visual transformation, so it changes only what is displayed, not the stored
                // text. The keyboard options ask for a numeric keyboard.
                DefaultTextField(
                    value = state.passportDetails.dateOfExpiry ?: "",
                    onValueChange = { onFieldChange(FieldType.DATE_OF_EXPIRY, it) },
                    modifier = rowModifier,
                    color = Color(0xFF2C2C2E),
                    fontWeight = FontWeight.Medium,
                    labelContent = {
                        DefaultLabel(text = FieldType.DATE_OF_EXPIRY.name.lowercase())
                    },
                    trailingIcon = {
                        IconButton(onClick = { dateOfExpiryPickerDialog.show() }) {
                            // The icon button opens the picker built above, and the picked date
                            // replaces the whole field value instead of editing it.
                            Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
                        }
                    },
                    visualTransformation = MaskTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    isError = false,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Follows the same pattern as the expiry field, but typing and picking both report
                // ISSUED_DATE.
                DefaultTextField(
                    value = state.passportDetails.issuedDate ?: "",
                    onValueChange = { onFieldChange(FieldType.ISSUED_DATE, it) },
                    modifier = rowModifier,
                    color = Color(0xFF2C2C2E),
                    fontWeight = FontWeight.Medium,
                    labelContent = {
                        DefaultLabel(text = FieldType.ISSUED_DATE.name.lowercase())
                    },
                    trailingIcon = {
                        IconButton(onClick = { issuedDatePickerDialog.show() }) {
                            Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
                        }
                    },
                    visualTransformation = MaskTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    isError = false,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Because enabled is false, typing cannot edit this field. Its value changes only
                // when the caller updates issuingState in state. The row's clickable modifier and
                // the dropdown icon both call onIssuingStateClick.
                DefaultTextField(
                    value = state.passportDetails.issuingState ?: "",
                    onValueChange = { onFieldChange(FieldType.ISSUING_STATE, it) },
                    modifier = rowModifier.clickable { onIssuingStateClick() },
                    color = Color(0xFF2C2C2E),
                    fontWeight = FontWeight.Medium,
                    enabled = false,
                    labelContent = {
                        DefaultLabel(text = FieldType.ISSUING_STATE.name.lowercase())
                    },
                    trailingIcon = {
                        IconButton(onClick = onIssuingStateClick) {
                            Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = null)
                        }
                    },
                    singleLine = true,
                    isError = false,
                )
                Spacer(modifier = Modifier.height(24.dp))
                Spacer(modifier = Modifier.weight(1f))

                // enabled is fixed to true, so this screen runs no completeness check; any
                // validation must happen in onConfirmClick.
                DefaultButton(
                    onClick = onConfirmClick,
                    modifier = rowModifier,
                    enabled = true,
                    text = stringResource(R.string.e_travel_confirm_and_save),
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The secondary button shows the platform cancel string and calls
                // onSecondaryClick, which is separate from the top bar's onBackClick.
                DefaultButton(
                    onClick = onSecondaryClick,
                    modifier = rowModifier,
                    backgroundColor = Color(0xFFFBFBFF),
                    contentColor = PrimaryColor,
                    content = {
                        DefaultLabel(text = stringResource(android.R.string.cancel))
                    }
                )
                // Leaves space under the last button when the form is scrolled to its end.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
