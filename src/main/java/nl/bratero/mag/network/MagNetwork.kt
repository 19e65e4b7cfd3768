package nl.bratero.mag.network

object MagNetwork {
  const val GROUP_ID = "nl.bratero"
  const val ARTIFACT_ID = "mag-network"
  const val LIBRARY_VERSION = "1.0.0"

  /**
   * Built on each read from the constants, e.g. "nl.bratero:mag-network:1.0.0".
   */
  val dependencyNotation: String
    get() = "$GROUP_ID:$ARTIFACT_ID:$LIBRARY_VERSION"
}
