/*
 * Builds lookup maps from short resource names to resource handles, one map per resource kind,
 * each created lazily on first access and reused afterwards. The drawable and font maps are filled
 * in place by collector functions, while the string, string-array and plural maps are returned
 * empty.
 */
package nl.bratero.mobile.components.chat.ui

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
      val map = mutableMapOf<String, DrawableResource>()
      _collectCommonMainDrawable0Resources(map)
      map
  }

internal val Res.allStringResources: Map<String, StringResource> by lazy {
      val map = mutableMapOf<String, StringResource>()
      map
  }

internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
      val map = mutableMapOf<String, StringArrayResource>()
      map
  }

internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
      val map = mutableMapOf<String, PluralStringResource>()
      map
  }

@OptIn(InternalResourceApi::class)
internal val Res.allFontResources: Map<String, FontResource> by lazy {
      val map = mutableMapOf<String, FontResource>()
      // Keys are bare names such as "lato_bold", without the "font:" prefix that the resource ids
      // carry.
      _collectCommonMainFont0Resources(map)
      map
  }
