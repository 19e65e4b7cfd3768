/*
 * Lays out a full-screen error state: an optional icon, a centred title and description in a
 * scrolling area, and one action button below it. Colours, typography and the button's bottom
 * spacing come from BrandTheme.current, and a button click goes straight to onButtonClick.
 */
package nl.bratero.mobile.components.chat.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.bratero.mobile.components.chat.theme.shared.BrandTheme
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun ErrorScreenContent(
    title: String,
    description: String,
    buttonText: String,
    resource: DrawableResource?,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        // weight(1f) gives this area all the height the button leaves, so long text scrolls while
        // the button stays at the bottom; with no icon the text is centred vertically, and with an
        // icon it starts at the top.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = if (resource == null) Arrangement.Center else Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has a null content description, so accessibility services skip it; its 64
            // dp top padding spaces the top-aligned content from the screen edge.
            if (resource != null) {
                Icon(
                    painter = painterResource(resource),
                    contentDescription = null,
                    modifier = Modifier.padding(bottom = 16.dp, top = 64.dp)
                )
            }
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 4.dp),
                color = BrandTheme.current.colors.generic.errorScreen.title,
                textAlign = TextAlign.Center,
                style = BrandTheme.current.typography.errorScreen.title,
            )
            Text(
                text = description,
                color = BrandTheme.current.colors.generic.errorScreen.description,
                textAlign = TextAlign.Center,
                style = BrandTheme.current.typography.errorScreen.description,
            )
        }
        // This sits outside the weighted Column, so it never scrolls away; its 4 dp horizontal
        // padding adds to the outer 16 dp.
        BrandButton(
            text = buttonText,
            onClick = onButtonClick,
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .padding(bottom = BrandTheme.current.spaces.errorScreenButtonBottomPadding)
        )
    }
}
