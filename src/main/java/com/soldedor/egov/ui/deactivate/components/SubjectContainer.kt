/*
 * Shows a read-only "Reason" field that opens a dropdown of fixed deactivation reasons and reports
 * the chosen one to the caller. The field's text comes only from uiState.subject, so a selection
 * shows up after the caller updates that state. As the menu items are laid out, each one reports
 * its pixel height into a shared map. Once every item has been measured, those heights set how
 * tall the menu can grow before it scrolls.
 */
package com.soldedor.egov.ui.deactivate.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.DefaultTextField
import com.soldedor.egov.ui.deactivate.DeactivateUiState
import com.soldedor.egov.ui.deactivate.Field

/**
 * Holds only local state: whether the field has focus, whether the menu is open, and the measured
 * item heights. Each selection goes out through onTextChanged.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubjectContainer(
    uiState: DeactivateUiState,
    modifier: Modifier = Modifier,
    onTextChanged: (String, Field) -> Unit
){
    var focusState by remember {
        mutableStateOf(false)
    }
    var expanded by remember {
        mutableStateOf(false)
    }
    // Positions in this list are the keys of heights, so the list and the map must stay in step.
    val reasons = mutableListOf<String>("No reason","Lack of value","Too complicated","Security reason","Limited storage","Performance issue","Too many bugs")
    // This is a state map, so each height recorded by onSizeChanged changes heights.toMap(), which
    // is the remember key below and triggers a new scrollHeight.
    val heights = remember { mutableStateMapOf<Int,Int>() }
    val density = LocalDensity.current
    // Limit the menu height so that it ends halfway through the item crossing 330.dp
    val scrollHeight = remember(heights.toMap()){
        with(density) {
            val maxHeight = 330.dp
            val indices = reasons.indices.toSet()
            // Until every item has a measured height, the menu uses the plain 330.dp limit.
            if(heights.keys.toSet() == indices) {
                val scrollAnchor = maxHeight.toPx().toInt()
                val spacing = 8.dp.toPx().toInt()
                // Two 8.dp spacings are counted before the first item. For example, at density 1
                // with seven 48px items, the total runs 16, 64, … 304, 352, and 352 first reaches
                // 330.
                var total = 2 * spacing
                // The heights are sorted by index so they are summed in the order the items are
                // shown.
                val sortedHeights = heights.toSortedMap()
                for(i in sortedHeights) {
                    total += i.value
                    if (total.compareTo(scrollAnchor) >= 0) {
                        // This exits the remember block with the total minus half the crossing
                        // item, for example 352 − 24 = 328.dp.
                        return@remember (total - i.value / 2).toDp()
                    }
                }
            }
            // This is also used when all items together never reach the anchor.
            maxHeight
        }
    }

    Column(modifier = modifier) {
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = {
                expanded = !expanded
            }
        ) {
            // Typing does nothing here; the value changes only through a menu selection.
            DefaultTextField(
                modifier = Modifier.onFocusEvent { focusState = it.isFocused },
                value = uiState.subject,
                color = Color(0xFF2C2C2E),
                fontWeight = FontWeight.Medium,
                label = {
                    DefaultLabel(
                        text = "Reason",
                        color = if (uiState.subject.isNotBlank() || focusState) {
                            Color(0xFF2C2C2E) } else Color(0xFFAFAFAF),
                        fontSize = if(uiState.subject.isNotBlank() || focusState) 11.sp else 14.sp
                    )
                },
                readonly = true,
                singleLine = true,
                trailingIcon = {
                    Icon(
                        Icons.Filled.ArrowDropDown,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                },
                onValueChange = { }
            )
            DropdownMenu(
                modifier = Modifier
                    .background(Color(0xFFFAFAFA), RectangleShape)
                    .heightIn(max = scrollHeight)
                    .exposedDropdownSize(true),
                expanded = expanded,
                onDismissRequest = {
                    expanded = false
                }
            ) {
                reasons.forEachIndexed { index,reason ->
                    DropdownMenuItem(
                        modifier = Modifier.onSizeChanged { size ->
                            heights[index] = size.height
                        },
                        content = {
                            DefaultLabel(
                                text = reason,
                                color = Color(0xFF2C2C2E),
                                fontWeight = FontWeight.Medium
                            )
                        },
                        onClick = {
                            onTextChanged(reason, Field.SUBJECT)
                            expanded = false
                        }
                    )
                }
            }
        }
    }
}
