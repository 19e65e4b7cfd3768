package nl.bratero.mag.internal.authenticatedstate

/**
 * Protocol for getting access token from an authorized user.
 */
internal interface Authorized : AuthenticatedState {

  /**
   * Fetches an access token.
   *
   * This function is suspended until the token becomes available.
   *
   * @return Result.success with a valid access token
   * @return Result.failure if token could not be fetched
   */
  suspend fun getAccessToken(): Result<String>

  /**
   * Determines whether the access token needs refreshing
   *
   * @return true if the access token needs refreshing
   */
  suspend fun accessTokenNeedsRefresh(): Boolean

  /**
   * Requests for access token to be refreshed.
   */
  fun refreshAccessToken()

  /**
   * NAME gives a fixed string for this state type, independent of class names.
   */
  companion object {
    const val NAME = "Authorized"
  }
}
