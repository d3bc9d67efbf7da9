/*
 * Holds two prebuilt composable lambdas for lazy list items: one draws a vertical gap followed by
 * an inset divider, the other draws only the gap.
 */
package com.soldedor.egov.ui.account.preferredlanguage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsPreferredLanguageFragmentKt {
    // 在 LazyItemScope 内部先渲染一个 24dp 高的空白间隔，再渲染一条带水平内边距和自定义颜色的分隔线。
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = @Composable {
        Spacer(modifier = Modifier.height(24.dp))
        // Padding is applied after fillMaxWidth, so the line is inset 20dp on each side; a
        // 360dp-wide item shows a 320dp line.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            color = Color(0xFFE4E6E8)
        )
    }

    // 创建一个 lambda，用于在 LazyItemScope 内部渲染一个固定尺寸的空白间隔（Spacer）。
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = @Composable {
        // Uses the same 24dp height as the gap in lambda-1.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
