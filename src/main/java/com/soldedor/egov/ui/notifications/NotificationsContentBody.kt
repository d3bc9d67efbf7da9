/*
 * Lays out the notification opt-in screen as one scrolling column: logo, illustration, title and
 * description, a push-notification switch row, then a Continue button. It holds no state of its
 * own. The switch position is read from uiState, and user actions leave only through the two
 * callbacks. Each callback is wrapped in a small remembered Function object: switch changes are
 * tagged Switch.PUSH_NOTIFICATION, and the button forwards to onContinue.
 */
package com.soldedor.egov.ui.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.ScrollState
import com.soldedor.egov.ui.components.DefaultButton
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultSwitch
import egov.app.R

@Composable
fun NotificationsContentBody(
	scrollState: ScrollState,
	onContinue: () -> Unit,
	uiState: NotificationsUiState,
	onSwitchChanged: (Boolean, Switch) -> Unit,
) {
	// Scroll position lives in the caller-supplied scrollState, so the caller decides how long it
	// is kept.
	Column(
		modifier = Modifier
					   .fillMaxSize()
					   .verticalScroll(scrollState)
	) {
		Spacer(modifier = Modifier.height(51.0.dp))
		Image(painter = painterResource(id = R.drawable.logo), contentDescription = null,
				modifier = Modifier.align(Alignment.CenterHorizontally))
		Spacer(modifier = Modifier.height(105.0.dp))
		// The illustration fills a 175dp-tall box inset 20dp on each side, so its width follows
		// the screen while its height stays fixed.
		Box(
			modifier = Modifier
						   .fillMaxWidth()
						   .height(175.0.dp)
						   .padding(horizontal = 20.0.dp),
			contentAlignment = Alignment.Center
		) {
			Image(painter = painterResource(id = R.drawable.ic_email_notifications), contentDescription = null,
					modifier = Modifier.fillMaxSize())
		}
		Spacer(modifier = Modifier.height(25.0.dp))
		DefaultLabel(
				text = "Enable notifications?",
				modifier = Modifier
								   .fillMaxWidth()
								   .padding(start = 24.0.dp, end = 24.0.dp),
				color = Color.Black,
				fontSize = 25.sp,
				fontWeight = FontWeight.Bold,
				textAlign = TextAlign.Center
		)
		Spacer(modifier = Modifier.height(16.0.dp))
		DefaultLabel(
				text = "Don’t miss important messages from government updates and account activity",
				modifier = Modifier
								   .fillMaxWidth()
								   .padding(start = 24.0.dp, end = 24.0.dp),
				color = Color(0xFF606774),
				textAlign = TextAlign.Center
		)
		// A fixed 24dp gap comes first, then a weight(1f) spacer. This weighted spacer and the one
		// below the row take equal shares of any leftover height, with at least 24dp kept on each
		// side of the switch row.
		Spacer(modifier = Modifier.height(24.0.dp))
		Spacer(modifier = Modifier.weight(1f))
		Row(
			modifier = Modifier
						   .fillMaxWidth()
						   .padding(start = 20.0.dp, end = 20.0.dp),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically
		) {
			DefaultLabel(
					text = "Enable notifications",
					color = Color.Black,
					fontWeight = FontWeight.SemiBold
			)
			Spacer(modifier = Modifier.weight(1f))
			// Shows uiState.isCheckedPushNotification. A toggle is passed on as (newValue,
			// Switch.PUSH_NOTIFICATION) through a wrapper remembered per onSwitchChanged instance.
			DefaultSwitch(
					checked = uiState.isCheckedPushNotification,
					onCheckedChange = remember(onSwitchChanged) { NotificationsContentSwitchListener(onSwitchChanged) },
			)
		}
		Spacer(modifier = Modifier.weight(1f))
		Spacer(modifier = Modifier.height(24.0.dp))
		// remember keyed on onContinue reuses one wrapper across recompositions and builds a new
		// one only when a different onContinue arrives.
		DefaultButton(
				onClick = remember(onContinue) { NotificationsContinueClick(onContinue) },
				modifier = Modifier
								   .fillMaxWidth()
								   .padding(start = 20.0.dp, end = 20.0.dp),
				text = "Continue"
		)
		Spacer(modifier = Modifier.height(24.0.dp))
	}
}
