/*
 * Declares each bundled font file as a lazily built FontResource attached to Res.font, and
 * supplies a collector that registers all twelve of them in a caller's map under their bare names.
 * Every resource uses an id of the form "font:<name>" and exactly one ResourceItem with an empty
 * qualifier set, so no qualifier variants exist for any font. Each file path is the
 * package-specific composeResources prefix, followed by font/ and a hyphenated file name.
 */
package nl.bratero.mobile.components.chat.ui

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * The two -1 arguments give no byte offset or size within the file, so the item stands for the
 * whole file.
 */
public val Res.font.dosis_variable: FontResource by lazy {
  FontResource(
    "font:dosis_variable",
        setOf(
      ResourceItem(setOf(), "composeResources/nl.bratero.mobile.components.chat.ui/font/dosis-variable.ttf", -1, -1),
    )
  )
}

/**
 * Lazy delegation builds this object once, on first read, and returns the same instance
 * afterwards, so the collector and direct readers share one handle.
 */
public val Res.font.lato_bold: FontResource by lazy {
  FontResource(
    "font:lato_bold",
        setOf(
      ResourceItem(setOf(), "composeResources/nl.bratero.mobile.components.chat.ui/font/lato-bold.ttf", -1, -1),
    )
  )
}

/**
 * The id keeps underscores while the path uses hyphens, so lato_regular points to
 * lato-regular.ttf.
 */
public val Res.font.lato_regular: FontResource by lazy {
  FontResource(
    "font:lato_regular",
        setOf(
      ResourceItem(setOf(), "composeResources/nl.bratero.mobile.components.chat.ui/font/lato-regular.ttf", -1, -1),
    )
  )
}

public val Res.font.montserrat_bold: FontResource by lazy {
  FontResource(
    "font:montserrat_bold",
        setOf(
      ResourceItem(setOf(), "composeResources/nl.bratero.mobile.components.chat.ui/font/montserrat-bold.ttf", -1, -1),
    )
  )
}

public val Res.font.montserrat_regular: FontResource by lazy {
  FontResource(
    "font:montserrat_regular",
        setOf(
      ResourceItem(setOf(), "composeResources/nl.bratero.mobile.components.chat.ui/font/montserrat-regular.ttf", -1, -1),
    )
  )
}

/**
 * A three-word name such as this one becomes montserrat_semi_bold in the id and
 * montserrat-semi-bold.ttf in the path.
 */
public val Res.font.montserrat_semi_bold: FontResource by lazy {
  FontResource(
    "font:montserrat_semi_bold",
        setOf(
      ResourceItem(setOf(), "composeResources/nl.bratero.mobile.components.chat.ui/font/montserrat-semi-bold.ttf", -1, -1),
    )
  )
}

public val Res.font.open_sans_bold: FontResource by lazy {
  FontResource(
    "font:open_sans_bold",
        setOf(
      ResourceItem(setOf(), "composeResources/nl.bratero.mobile.components.chat.ui/font/open-sans-bold.ttf", -1, -1),
    )
  )
}

public val Res.font.open_sans_regular: FontResource by lazy {
  FontResource(
    "font:open_sans_regular",
        setOf(
      ResourceItem(setOf(), "composeResources/nl.bratero.mobile.components.chat.ui/font/open-sans-regular.ttf", -1, -1),
    )
  )
}

public val Res.font.plastic_sans_bold: FontResource by lazy {
  FontResource(
    "font:plastic_sans_bold",
        setOf(
      ResourceItem(setOf(), "composeResources/nl.bratero.mobile.components.chat.ui/font/plastic-sans-bold.ttf", -1, -1),
    )
  )
}

public val Res.font.pt_sans_bold: FontResource by lazy {
  FontResource(
    "font:pt_sans_bold",
        setOf(
      ResourceItem(setOf(), "composeResources/nl.bratero.mobile.components.chat.ui/font/pt-sans-bold.ttf", -1, -1),
    )
  )
}

public val Res.font.pt_sans_regular: FontResource by lazy {
  FontResource(
    "font:pt_sans_regular",
        setOf(
      ResourceItem(setOf(), "composeResources/nl.bratero.mobile.components.chat.ui/font/pt-sans-regular.ttf", -1, -1),
    )
  )
}

public val Res.font.source_sans_pro_black: FontResource by lazy {
  FontResource(
    "font:source_sans_pro_black",
        setOf(
      ResourceItem(setOf(), "composeResources/nl.bratero.mobile.components.chat.ui/font/source-sans-pro-black.ttf", -1, -1),
    )
  )
}

@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("dosis_variable", Res.font.dosis_variable)
  map.put("lato_bold", Res.font.lato_bold)
  map.put("lato_regular", Res.font.lato_regular)
  map.put("montserrat_bold", Res.font.montserrat_bold)
  map.put("montserrat_regular", Res.font.montserrat_regular)
  map.put("montserrat_semi_bold", Res.font.montserrat_semi_bold)
  map.put("open_sans_bold", Res.font.open_sans_bold)
  map.put("open_sans_regular", Res.font.open_sans_regular)
  map.put("plastic_sans_bold", Res.font.plastic_sans_bold)
  map.put("pt_sans_bold", Res.font.pt_sans_bold)
  map.put("pt_sans_regular", Res.font.pt_sans_regular)
  map.put("source_sans_pro_black", Res.font.source_sans_pro_black)
}
