package nl.bratero.mobile.components.chat.theme.shared

import androidx.compose.foundation.layout.Arrangement

/**
 * Holds the per-theme arrangements; each brand theme supplies its own header arrangement.
 */
data class ArrangementSystem(
    /**
     * The arrangement for the agent header content.
     */
    val agentHeaderArrangement: Arrangement.Horizontal,
)
