/*
 * Formats cents as a Dutch euro amount: 1999 gives "€ 19,99".
 */
package nl.bratero.mobile.components.utilities

import java.util.Locale

public fun formatCentsToEuro(cents: Int): String {
    return String.format(Locale("nl", "NL"), "\u20ac %.2f", cents.toDouble() / 100)
}
