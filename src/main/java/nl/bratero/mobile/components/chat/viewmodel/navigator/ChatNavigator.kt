/*
 * Navigation actions ChatViewModel delegates: back, links, house rules and phone calls.
 */
package nl.bratero.mobile.components.chat.viewmodel.navigator

interface ChatNavigator {
    fun navigateBack()
    fun openLink(link: String)
    fun openHouseRules()
    fun callPhoneNumber(number: String)
}
