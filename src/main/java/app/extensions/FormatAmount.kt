package app.extensions

import java.util.Locale

/**
 * Two decimals without grouping, e.g. 10f gives "10.00" and 1234.5f gives "1234.50", so the text
 * also parses back with toFloat().
 */
fun Float.formatAmount(): String = String.format(Locale.ROOT, "%.2f", this)
