/*
 * Key manager that offers at most one certificate and its private key: every alias query returns
 * one fixed name, and the two fields, which can be set at any time, are read again on each lookup.
 */
package nl.bratero.mag.network

import java.net.Socket
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate
import javax.net.ssl.X509ExtendedKeyManager

class SingleCertificateKeyManager : X509ExtendedKeyManager() {
    var certificate: X509Certificate? = null
    var privateKey: PrivateKey? = null

    private val dummyAlias = "client-certificate"

    /**
     * Key type and issuers are ignored, so the fixed alias is offered whatever the peer asks for.
     */
    override fun getClientAliases(keyType: String?, issuers: Array<Principal?>?): Array<String>? {
        return arrayOf(dummyAlias)
    }

    override fun chooseClientAlias(
        keyType: Array<String?>?,
        issuers: Array<Principal?>?,
        socket: Socket?,
    ): String? {
        return dummyAlias
    }

    override fun getServerAliases(keyType: String?, issuers: Array<Principal?>?): Array<String>? {
        return arrayOf(dummyAlias)
    }

    override fun chooseServerAlias(
        keyType: String?,
        issuers: Array<Principal?>?,
        socket: Socket?,
    ): String? {
        return dummyAlias
    }

    override fun getCertificateChain(alias: String?): Array<X509Certificate>? {
        // The alias is ignored; the chain holds the one certificate, or is empty while certificate
        // is null.
        return listOfNotNull(certificate).toTypedArray()
    }

    override fun getPrivateKey(alias: String?): PrivateKey? {
        return privateKey
    }
}
