package nl.bratero.mobile.components.remotefeaturetoggles.common

/**
 * Contains the logic to load [RemoteFeatureToggle]s.
 */
public interface RemoteFeatureTogglesRequest {

    /**
     * Executes the call to load [RemoteFeatureToggle]s.
     *
     * Can cause an exception, which should then be handled from the caller side.
     */
    @Throws(Exception::class)
    public suspend fun getRemoteFeatureToggles(): List<RemoteFeatureToggle>
}
