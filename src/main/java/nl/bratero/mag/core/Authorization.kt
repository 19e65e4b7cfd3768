package nl.bratero.mag.core

/**
 * Authorization given by an Authorization Server.
 *
 * @property accessToken access token.
 * @property accessTokenExpiresIn time when the access token expires.
 * @property refreshToken refresh token.
 * @property refreshTokenExpiresIn time when the refresh token expires.
 * @property idToken ID token.
 * @property scope expected scope which has been returned by the Authorization Server.
 */
data class Authorization (
    val accessToken: String,
    val accessTokenExpiresIn: Int,
    val refreshToken: String?,
    val refreshTokenExpiresIn: Int?,
    val idToken: String?,
    val scope: String?
)
