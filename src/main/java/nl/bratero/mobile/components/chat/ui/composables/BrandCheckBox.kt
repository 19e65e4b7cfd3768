/*
 * Wraps the Material 3 Checkbox and builds its CheckboxColors by hand. The BrandTheme check-box
 * palette supplies every enabled colour, while each disabled colour is copied from the library
 * defaults. All other arguments pass straight through to Checkbox, so callers control state
 * through checked and onCheckedChange as with the plain component.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import nl.bratero.mobile.components.chat.theme.shared.BrandTheme

@Composable
fun BrandCheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null
) {
    // The library defaults are read once here and used only for the disabled slots below. This
    // keeps the disabled look consistent with standard Material checkboxes.
    val defaultColors = CheckboxDefaults.colors()

    // The unchecked checkmark is Color.Transparent, so no mark is drawn when the box is unchecked.
    // If interactionSource is left null, Checkbox creates and remembers its own source.
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = CheckboxColors(
            checkedCheckmarkColor = BrandTheme.current.colors.generic.checkBox.checkedCheckmark,
            uncheckedCheckmarkColor = Color.Transparent,
            checkedBoxColor = BrandTheme.current.colors.generic.checkBox.checkedBox,
            uncheckedBoxColor = BrandTheme.current.colors.generic.checkBox.uncheckedBox,
            disabledCheckedBoxColor = defaultColors.disabledCheckedBoxColor,
            disabledUncheckedBoxColor = defaultColors.disabledUncheckedBoxColor,
            disabledIndeterminateBoxColor = defaultColors.disabledIndeterminateBoxColor,
            checkedBorderColor = BrandTheme.current.colors.generic.checkBox.checkedBorder,
            uncheckedBorderColor = BrandTheme.current.colors.generic.checkBox.uncheckedBorder,
            disabledBorderColor = defaultColors.disabledBorderColor,
            disabledUncheckedBorderColor = defaultColors.disabledUncheckedBorderColor,
            disabledIndeterminateBorderColor = defaultColors.disabledIndeterminateBorderColor
        ),
        interactionSource = interactionSource
    )
}
