/*
 * Anchors the library's resources: readBytes and getUri prefix a relative path with the package's
 * composeResources folder before handing it to the resource library. The empty nested objects
 * serve as receivers for extension properties such as Res.font.lato_bold.
 */
@file:OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)

package nl.bratero.mobile.components.chat.ui

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
  /**
   * For example, "font/lato-bold.ttf" is read from the font subfolder of that folder.
   */
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/nl.bratero.mobile.components.chat.ui/" + path)

  public fun getUri(path: String): String =
      getResourceUri("composeResources/nl.bratero.mobile.components.chat.ui/" + path)

  /**
  * The string utilities
  */
  public object string

  /**
  * The plurals utilities
  */
  public object plurals

  /**
  * The array utilities
  */
  public object array

  /**
  * The drawable utilities
  */
  public object drawable

  /**
  * The font utilities
  */
  public object font
}
