/*
 * Explains what happens when the account is closed, with the body chosen by uiState.accountType.
 * DowngradeContent builds one annotated string in which only the support address has a "link"
 * annotation and its own span style, and a tap on it opens an e-mail chooser addressed there.
 * DeleteContent is a single grey label. UNKNOWN shows nothing.
 */
package com.soldedor.egov.ui.deactivate.components

import com.soldedor.egov.ui.deactivate.pin.AccountType

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.deactivate.DeactivateUiState
import theme.AppFontFamily

@Composable
fun DowngradeContent() {
    // Read during composition because the onClick lambda is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    // The same instance is drawn and queried in onClick, so the offsets checked on a tap always
    // match the displayed text.
    val annotatedLinkString: AnnotatedString = buildAnnotatedString {
        append(
            "Downgrading your eGovPH account can lead to the removal of your " +
                "capability to access the various government services and programs offered on " +
                "our platform. When you revert your account, you essentially undo any changes " +
                "that you made, including deleting or updating your account information.\n\n" +
                "If you revert your account, you will lose access to all the government " +
                "services that you were previously authorized to use. This includes services " +
                "like paying bills, applying for permits and licenses, submitting taxes, and " +
                "accessing important government information. Reverting your account may also " +
                "result in the loss of any records or transactions that you have made on the platform.\n\n" +
                "We strongly advise against reverting your account, especially if you have " +
                "already availed of our government services or programs. Instead, if you have " +
                "any issues with your account or need assistance, please contact our support " +
                "team at"
        )

        // Appended before start is read, so the annotated range begins at the address rather than
        // at this space.
        append(" ")

        // The "link" annotation spans the e-mail address appended below (16 characters)
        val start = length
        // end must equal start plus the length of the address appended inside withStyle. If that
        // text changes, this count must change with it, or taps will match too few or too many
        // characters.
        val end = start + 16
        // The annotation value is ignored in onClick; only the tag and range matter there.
        addStringAnnotation(tag = "link", annotation = "", start = start, end = end)

        // Overrides the base grey, weight and -0.41sp spacing for the address only.
        withStyle(
            style = SpanStyle(
                color = Color(0xFF0040E7),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily,
                letterSpacing = 0.sp
            )
        ) {
            append("help@app.example")
        }

        // Appended after withStyle closes, so the full stop uses the base style and falls outside
        // the annotated range.
        append(". ")

        append(
            "\n\nWe are always available to assist you and resolve any issues that you may be " +
                "experiencing. At eGovPH, we strive to provide you with the best possible " +
                "experience and services.Please do not hesitate to reach out to us if you " +
                "have any questions or concerns about your account."
        )
    }
    // onClick gets the tapped character offset. Passing it as both start and end to
    // getStringAnnotations returns a "link" annotation only when the tap lands within the 16
    // address characters, so taps elsewhere in the text do nothing.
    ClickableText(
        text = annotatedLinkString,
        style = TextStyle(
            color = Color(0xFF606774),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily,
            letterSpacing = (-0.41).sp
        ),
        onClick = {
            annotatedLinkString
                .getStringAnnotations("link", it, it)
                .firstOrNull()?.let { _ ->
                    val intentEmail = Intent(Intent.ACTION_SEND)
                    val address = arrayOf("help@app.example")
                    intentEmail.putExtra(Intent.EXTRA_EMAIL, address)
                    intentEmail.type = "message/rfc822"
                    // createChooser makes the system show a picker of apps that accept
                    // message/rfc822 instead of opening one directly.
                    context.startActivity(
                        Intent.createChooser(
                            intentEmail,
                            "Choose an Email client : "
                        )
                    )
                }
        }
    )
}

@Composable
fun DeleteContent() {
    DefaultLabel(
        text = "We're sorry to see you go and want to take a moment to express our " +
            "gratitude for your time and support of our mobile app. We understand " +
            "that there are many reasons why users delete their accounts, and we " +
            "respect your decision. However, we would like to invite you to share " +
            "any feedback or concerns that you may have had while using our app to " +
            "help us improve our services for future users.\n\n" +
            "Please note that deleting your account means that you will no longer " +
            "be able to access your data or interact with our app, and we will miss " +
            "having you as a part of our community. If you change your mind in the " +
            "future, we would be happy to welcome you back and assist with any " +
            "questions or issues that you may have.",
        color = Color(0xFF606774)
    )
}

@Composable
fun DescriptionContainer(
    uiState: DeactivateUiState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // Re-evaluated on each recomposition; UNKNOWN leaves the Column empty.
        when (uiState.accountType) {
            AccountType.DOWNGRADE -> DowngradeContent()
            AccountType.DELETE -> DeleteContent()
            AccountType.UNKNOWN -> Unit
        }
    }
}
