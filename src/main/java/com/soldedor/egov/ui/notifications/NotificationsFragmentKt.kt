package com.soldedor.egov.ui.notifications

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldedor.egov.ui.notifications.components.renderHeaderContainer

// List item: a top gap followed by the header container
val headerComposable: @Composable LazyItemScope.() -> Unit = {
	Spacer(modifier = Modifier.height(24.dp))
	renderHeaderContainer()
}
