package com.soldedor.egov.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

/**
 * Counts the given seconds down, showing the time left (m:ss) and reporting each second to
 * onTick; at zero it calls dismissCallback.
 */
@Composable
fun DefaultCountdown(
    dismissCallback: () -> Unit,
    modifier: Modifier = Modifier,
    seconds: Int = 60,
    onTick: (Int) -> Unit,
) {
    val left = remember { mutableIntStateOf(seconds) }
    LaunchedEffect(Unit) {
        while (left.intValue > 0) {
            delay(1000)
            left.intValue--
            onTick(left.intValue)
        }
        dismissCallback()
    }
    DefaultLabel(text = "%d:%02d".format(left.intValue / 60, left.intValue % 60), modifier = modifier)
}
