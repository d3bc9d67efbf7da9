package com.soldedor.egov.ui.account.preferredlanguage

import androidx.annotation.Keep

/**
 * 语言选项类
 * 用于表示应用中的语言设置选项
 */
@Keep
data class Language(
    /**
     * 语言显示名称
     */
    val name: String = "",

    /**
     * 是否被选中
     */
    val isSelected: Boolean = false
)
