/*
 * Builds the library's object graph as one service locator. The factory takes the configuration,
 * network engine, two key-value stores, certificate manager and two observers from the caller, and
 * creates every other member lazily from them. Each lazy member receives the container itself, so
 * components fetch their own dependencies from it on first access instead of through long
 * constructor lists. Creation therefore follows access order, not declaration order. Each lazy
 * value is built once per container; if its initializer throws, the next access tries again.
 */
package nl.bratero.mag.internal

import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import nl.bratero.mag.clientcertificate.ClientCertificateManager
import nl.bratero.mag.core.InternalStateObserver
import nl.bratero.mag.core.MagConfiguration
import nl.bratero.mag.core.MagStateObserver
import nl.bratero.mag.internal.anonymousstate.AnonymousState
import nl.bratero.mag.internal.anonymousstate.AnonymousStateManager
import nl.bratero.mag.internal.authenticatedstate.AuthenticatedState
import nl.bratero.mag.internal.authenticatedstate.AuthenticatedStateManager
import nl.bratero.mag.internal.clientcertificate.ClientCertificateUtility
import nl.bratero.mag.internal.devicestate.DeviceState
import nl.bratero.mag.internal.devicestate.DeviceStateManager
import nl.bratero.mag.internal.functions.CalculateClientCredentialsExpirationDate
import nl.bratero.mag.internal.functions.CalculateTokenExpirationDate
import nl.bratero.mag.internal.functions.DeriveCodeChallenge
import nl.bratero.mag.internal.functions.ExtractCertificateExpirationDate
import nl.bratero.mag.internal.functions.ExtractIDTokenExpirationDate
import nl.bratero.mag.internal.functions.GenerateCodeVerifier
import nl.bratero.mag.internal.functions.ResponseIndicatesExpiredAccessToken
import nl.bratero.mag.internal.functions.ResponseIndicatesExpiredClientCertificate
import nl.bratero.mag.internal.functions.ResponseIndicatesExpiredClientCredentials
import nl.bratero.mag.internal.functions.ResponseIndicatesExpiredOrRevokedRefreshToken
import nl.bratero.mag.internal.functions.ResponseIndicatesInvalidIDToken
import nl.bratero.mag.internal.functions.ResponseIndicatesInvalidMagIdentifier
import nl.bratero.mag.internal.functions.ResponseIndicatesUnauthorizedClient
import nl.bratero.mag.internal.network.calls.DeviceRemoveCall
import nl.bratero.mag.internal.network.calls.DeviceRenewCall
import nl.bratero.mag.internal.network.calls.GetTokenCall
import nl.bratero.mag.internal.network.calls.InitializeCall
import nl.bratero.mag.internal.network.calls.PlainHttpCall
import nl.bratero.mag.internal.network.calls.RegisterClientCall
import io.github.ralroza.susstatemachine.StateMachine
import nl.bratero.mag.internal.storage.AnonymousStorage
import nl.bratero.mag.internal.storage.DeviceStorage
import nl.bratero.mag.internal.storage.ProtectedAuthenticatedStorage
import nl.bratero.mag.internal.storage.PublicAuthenticatedStorage
import nl.bratero.mag.internal.util.DeviceNameUtility
import nl.bratero.mag.internal.util.MessageDigest
import nl.bratero.mag.internal.util.SecureRandom
import nl.bratero.mag.network.NetworkEngine
import nl.bratero.mobile.components.storage.common.KeyValueStorage
import nl.bratero.mag.internal.anonymousstate.AnonymousStateMachine
import nl.bratero.mag.internal.authenticatedstate.AuthenticatedStateMachine
import nl.bratero.mag.internal.devicestate.DeviceStateMachine

/**
 * Components receive this as their only dependency. In the implementation below, each member
 * resolves to one shared instance per container.
 */
internal interface DependencyContainer {

    val configuration: MagConfiguration

    val authenticatedKeyValueStorage: KeyValueStorage
    val publicKeyValueStorage: KeyValueStorage

    val json: Json
    val clock: Clock

    val publicAuthenticatedStorage: PublicAuthenticatedStorage
    val protectedAuthenticatedStorage: ProtectedAuthenticatedStorage
    val anonymousStorage: AnonymousStorage
    val deviceStorage: DeviceStorage

    val clientCertificateManager: ClientCertificateManager
    val networkEngine: NetworkEngine
    val deviceStateMachine: StateMachine<DeviceState>
    val anonymousStateMachine: StateMachine<AnonymousState>
    val authenticatedStateMachine: StateMachine<AuthenticatedState>

    val deviceStateManager: DeviceStateManager
    val anonymousStateManager: AnonymousStateManager
    val authenticatedStateManager: AuthenticatedStateManager

    val internalStateObserver: InternalStateObserver
    val magStateObserver: MagStateObserver
    val magStateCollector: MagStateCollector

    val responseIndicatesExpiredOrRevokedRefreshToken: ResponseIndicatesExpiredOrRevokedRefreshToken
    val responseIndicatesExpiredAccessToken: ResponseIndicatesExpiredAccessToken
    val responseIndicatesExpiredClientCertificate: ResponseIndicatesExpiredClientCertificate
    val responseIndicatesExpiredClientCredentials: ResponseIndicatesExpiredClientCredentials
    val responseIndicatesInvalidMagIdentifier: ResponseIndicatesInvalidMagIdentifier
    val responseIndicatesUnauthorizedClient: ResponseIndicatesUnauthorizedClient
    val responseIndicatesInvalidIDToken: ResponseIndicatesInvalidIDToken
    val extractCertificateExpirationDate: ExtractCertificateExpirationDate
    val calculateClientCredentialsExpirationDate: CalculateClientCredentialsExpirationDate
    val calculateTokenExpirationDate: CalculateTokenExpirationDate
    val extractIDTokenExpirationDate: ExtractIDTokenExpirationDate

    val deviceNameUtility: DeviceNameUtility

    val clientCertificateUtility: ClientCertificateUtility
    val secureRandom: SecureRandom
    val messageDigest: MessageDigest
    val deriveCodeChallenge: DeriveCodeChallenge
    val generateCodeVerifier: GenerateCodeVerifier

    val registerClientCall: RegisterClientCall
    val getTokenCall: GetTokenCall
    val deviceRenewCall: DeviceRenewCall
    val deviceRemoveCall: DeviceRemoveCall
    val plainHttpCall: PlainHttpCall
    val initializeCall: InitializeCall
}

/**
 * Named after the interface, so call sites read like a constructor call. It returns an anonymous
 * object, so there is no named implementation class to refer to elsewhere.
 */
internal fun DependencyContainer(
    configuration: MagConfiguration,
    networkEngine: NetworkEngine,
    publicKeyValueStorage: KeyValueStorage,
    authenticatedKeyValueStorage: KeyValueStorage,
    clientCertificateManager: ClientCertificateManager,
    magStateObserver: MagStateObserver,
    internalStateObserver: InternalStateObserver
): DependencyContainer = object : DependencyContainer {
    // These right-hand names resolve to the function parameters, because local names take
    // precedence over members of the object being declared. Caller-supplied values are stored at
    // once and as given; everything below is derived on demand.
    override val configuration = configuration
    override val networkEngine = networkEngine
    override val publicKeyValueStorage = publicKeyValueStorage
    override val authenticatedKeyValueStorage = authenticatedKeyValueStorage
    override val clientCertificateManager = clientCertificateManager
    override val magStateObserver = magStateObserver
    override val internalStateObserver = internalStateObserver

    // Here `this` is the anonymous container object, so each helper can look up any other member
    // when it needs one, not just at construction.
    override val extractCertificateExpirationDate by lazy { ExtractCertificateExpirationDate(this) }
    override val calculateClientCredentialsExpirationDate by lazy { CalculateClientCredentialsExpirationDate(this) }
    override val calculateTokenExpirationDate by lazy { CalculateTokenExpirationDate(this) }
    // These classifiers take no constructor arguments, so creating them reads nothing from the
    // container.
    override val responseIndicatesExpiredClientCertificate by lazy { ResponseIndicatesExpiredClientCertificate() }
    override val responseIndicatesExpiredClientCredentials by lazy { ResponseIndicatesExpiredClientCredentials() }
    override val responseIndicatesInvalidMagIdentifier by lazy { ResponseIndicatesInvalidMagIdentifier() }
    override val responseIndicatesExpiredAccessToken by lazy { ResponseIndicatesExpiredAccessToken() }
    override val responseIndicatesExpiredOrRevokedRefreshToken by lazy { ResponseIndicatesExpiredOrRevokedRefreshToken() }
    override val responseIndicatesUnauthorizedClient by lazy { ResponseIndicatesUnauthorizedClient() }
    override val responseIndicatesInvalidIDToken by lazy { ResponseIndicatesInvalidIDToken() }
    override val generateCodeVerifier by lazy { GenerateCodeVerifier(this) }
    override val deriveCodeChallenge by lazy { DeriveCodeChallenge(this) }
    override val extractIDTokenExpirationDate by lazy { ExtractIDTokenExpirationDate(this) }

    // Network calls also receive the container, and none is created until some component first
    // uses it.
    override val plainHttpCall by lazy { PlainHttpCall(this) }
    override val initializeCall by lazy { InitializeCall(this) }
    override val registerClientCall by lazy { RegisterClientCall(this) }
    override val getTokenCall by lazy { GetTokenCall(this) }
    override val deviceRenewCall by lazy { DeviceRenewCall(this) }
    override val deviceRemoveCall by lazy { DeviceRemoveCall(this) }

    // With ignoreUnknownKeys, decoding succeeds when a payload carries fields the target class
    // does not declare, where it would otherwise throw. All components sharing this instance get
    // that tolerance.
    override val json by lazy { Json { ignoreUnknownKeys = true } }

    // Each storage wrapper is created once, so every component that reads, for example,
    // deviceStorage works with the same instance.
    override val deviceStorage by lazy { DeviceStorage(this) }
    override val anonymousStorage by lazy { AnonymousStorage(this) }
    override val publicAuthenticatedStorage by lazy { PublicAuthenticatedStorage(this) }
    override val protectedAuthenticatedStorage by lazy { ProtectedAuthenticatedStorage(this) }

    // Managers and machines are separate members, and whichever is accessed first is built first.
    // If their constructors read each other through the container in a cycle, the lazy
    // initializers would recurse instead of finishing.
    override val deviceStateManager by lazy { DeviceStateManager(this) }
    override val deviceStateMachine by lazy { DeviceStateMachine(this) }
    override val anonymousStateManager by lazy { AnonymousStateManager(this) }
    override val anonymousStateMachine by lazy { AnonymousStateMachine(this) }
    override val authenticatedStateManager by lazy { AuthenticatedStateManager(this) }
    override val authenticatedStateMachine by lazy { AuthenticatedStateMachine(this) }
    // The collector is built on first access like the rest, so it exists only once something asks
    // for it.
    override val magStateCollector by lazy { MagStateCollector(this) }

    // Built with the container like the helpers above; the utilities below take no arguments.
    override val clientCertificateUtility by lazy { ClientCertificateUtility(this) }
    // The explicit Clock type keeps the member typed as the interface rather than the Clock.System
    // object. Clock.System supplies the real current time.
    override val clock: Clock by lazy { Clock.System }
    override val deviceNameUtility by lazy { DeviceNameUtility() }
    // SecureRandom and MessageDigest here are the library's own util classes, as the imports show,
    // not the java.security types with the same names.
    override val secureRandom by lazy { SecureRandom() }
    override val messageDigest by lazy { MessageDigest() }
}
