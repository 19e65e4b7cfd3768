/*
 * Read-only data class that bundles a deployment id, a domain, a console-logging flag and an app
 * instance for Genesys chat.
 */
package nl.bratero.mobile.components.chat.genesyscloud

data class GenesysChatConfiguration(val genesysDeploymentId: String,
                                    val genesysDomain: String,
                                    val genesysLogToConsole: Boolean,
                                    val genesysAppInstance: String)
