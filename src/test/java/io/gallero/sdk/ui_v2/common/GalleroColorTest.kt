/*
 * Checks how GalleroColor resolves to a Compose Color and how Localization resolves text. A "#"
 * literal has RGB first and an optional alpha last, a "?" key is looked up in the Palette, and an
 * unknown key gives Transparent. For text, a "?" key is looked up, plain text passes through, and
 * an unknown key falls back to the key without its "?".
 */
package io.gallero.sdk.ui_v2.common

import androidx.compose.ui.graphics.Color
import io.gallero.sdk.ui_v2.common.theme.Localization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Colors resolve literals (alpha after RGB) and palette keys; texts resolve localization keys.
 */
class GalleroColorTest {

    /**
     * Only sbColorPrimary is overridden, so the "?sbColorPrimary" lookup can be told apart from
     * any default.
     */
    private val palette = Palette(sbColorPrimary = GalleroColor("#10203040"))

    @Test
    fun literalsAndPaletteKeysResolve() {
        // Six hex digits mean fully opaque: #112233 becomes ARGB 0xFF112233.
        assertEquals(Color(0xFF112233), GalleroColor("#112233").toColor(palette))
        // With eight digits the last pair is alpha: #10203040 becomes ARGB 0x40102030, not
        // 0x10203040.
        assertEquals(Color(0x40102030), GalleroColor("#10203040").toColor(palette))
        assertEquals(Color(0x40102030), GalleroColor("?sbColorPrimary").toColor(palette))
        assertEquals(Color.Transparent, GalleroColor("?noSuchColor").toColor(palette))
        assertEquals(Color(0x80FF0000), GalleroColor(Color(0x80FF0000)).toColor(palette))
        // isTransparent sees a zero alpha only in a literal; a palette key is never reported
        // transparent, even before it is resolved.
        assertTrue(GalleroColor("#00000000").isTransparent())
        assertFalse(GalleroColor("?sbColorPrimary").isTransparent())
    }

    @Test
    fun localizationKeysResolve() {
        val strings = Localization(mapOf("topBarTitle" to "Scan"))
        assertEquals("Scan", strings.text("?topBarTitle"))
        assertEquals("plain", strings.text("plain"))
        assertEquals("unknownKey", strings.text("?unknownKey"))
    }
}
