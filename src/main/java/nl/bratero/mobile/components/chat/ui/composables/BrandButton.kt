/*
 * Renders a full-width, flat Material 3 button whose border, colours and trailing icon all come
 * from BrandTheme, picked by the given BrandButtonType. The three when blocks map the type to the
 * primary or secondary theme entries. Their results then feed the Button container and the Row of
 * text and optional icon, so both types share one layout.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.bratero.mobile.components.chat.theme.shared.BrandTheme

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun BrandButton(
    text: String,
    onClick: () -> Unit,
    type: BrandButtonType = BrandButtonType.PRIMARY,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    // A null theme value here means this button type has no border, and the null is kept below.
    val borderStroke = when (type) {
        BrandButtonType.PRIMARY -> BrandTheme.current.colors.generic.buttonPrimary.borderStroke
        BrandButtonType.SECONDARY -> BrandTheme.current.colors.generic.buttonSecondary.borderStroke
    }
    val buttonColors =  when (type) {
        BrandButtonType.PRIMARY -> BrandTheme.current.colors.generic.buttonPrimary.buttonColors
        BrandButtonType.SECONDARY -> BrandTheme.current.colors.generic.buttonSecondary.buttonColors
    }
    // The icon is nullable for either type. When it is null, the button shows only the text label.
    val icon: DrawableResource? = when (type) {
        BrandButtonType.PRIMARY -> BrandTheme.current.icons.primaryButton
        BrandButtonType.SECONDARY -> BrandTheme.current.icons.secondaryButton
    }

    // Wraps the theme's border value in a 2dp stroke. A null value is passed on unchanged, so
    // Button draws no border at all.
    val stroke: BorderStroke? = if (borderStroke != null) BorderStroke(2.dp, borderStroke) else null
    // fillMaxWidth is chained after the caller's modifier, so the button always spans the width it
    // is given. defaultMinSize sets the theme height as a minimum, and taller content can still
    // grow it.
    Button(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = BrandTheme.current.shapes.buttonHeight),
        onClick = onClick,
        enabled = enabled,
        shape = BrandTheme.current.shapes.button,
        colors = buttonColors,
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
        ),
        border = stroke,
        contentPadding = PaddingValues(BrandTheme.current.spaces.buttonContentPadding),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The label and icon take buttonColors.contentColor directly rather than the colour
            // for the current enabled state, so both keep the same tint when the button is
            // disabled.
            Text(
                text = text,
                color = buttonColors.contentColor,
                style = BrandTheme.current.typography.button
            )

            // The icon is decorative (null contentDescription) and sits 8dp after the text.
            icon?.let {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp),
                    tint = buttonColors.contentColor
                )
            }
        }
    }
}
