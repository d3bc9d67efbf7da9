package com.soldedor.egov.util.extension

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** The amount with two decimals and no grouping ("1234.50"), so it reads back as a number. */
fun Double.formatNumber(): String = String.format(Locale.US, "%.2f", this)

/** The amount as money is shown: grouped, two decimals ("1,234.50"). */
fun Double.formatCurrency(): String = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US)).format(this)
