package nl.bratero.mobile.components.notices.common

/**
 * Contains the logic to load [Notice]s.
 */
public interface NoticesRequest {

    /**
     * Executes the call to load [Notice]s.
     */
    @Throws(Exception::class)
    public suspend fun getNotices(): List<Notice>
}
