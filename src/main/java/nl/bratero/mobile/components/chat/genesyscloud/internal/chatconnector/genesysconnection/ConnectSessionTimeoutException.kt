package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

/**
 * This exception will be thrown if the connect session action is timing out
 */
class ConnectSessionTimeoutException : Exception()
