package nl.bratero.mobile.components.utilities

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

//Wrapper composable used for conditionally applying a compose Modifier. The composable modifier is applied as a parameter to conditional().
@Composable
fun Modifier.conditional(condition: Boolean, modifier: @Composable Modifier.()->Modifier): Modifier{
    // When false the receiver comes back unchanged, so the lambda is never invoked.
    return if (condition) this.modifier() else this
}
