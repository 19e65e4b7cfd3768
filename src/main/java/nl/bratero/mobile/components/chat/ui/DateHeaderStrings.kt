/*
 * Supplies the words a chat date header is built from: twelve month names, January first, plus
 * labels for the current and the previous day. Each is an open property, so a subclass can replace
 * one value and inherit the rest.
 */
package nl.bratero.mobile.components.chat.ui

/**
 * Month names and relative day names used in the chat's date headers. Subclass and override any
 * value to localize them; every default is Dutch text.
 */
open class DateHeaderStrings {
  open val January: String = "januari"
  open val February: String = "februari"
  open val March: String = "maart"
  open val April: String = "april"
  open val May: String = "mei"
  open val June: String = "juni"
  open val July: String = "juli"
  open val August: String = "augustus"
  open val September: String = "september"
  open val October: String = "oktober"
  open val November: String = "november"
  open val December: String = "december"
  open val today: String = "Vandaag"
  open val yesterday: String = "Gisteren"
}
