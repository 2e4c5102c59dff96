/*
 * Maps a relative path under one fixed composeResources prefix to its bytes or URI. The empty
 * string object is the receiver for string entries.
 */
package dalvifen.core.presentation.ui.generated.resources

public object Res {
  public suspend fun readBytes(path: String): ByteArray = org.jetbrains.compose.resources.readResourceBytes("""composeResources/dalvifen.core.presentation.ui.generated.resources/$path""")

  public fun getUri(path: String): String =
      org.jetbrains.compose.resources.getResourceUri("""composeResources/dalvifen.core.presentation.ui.generated.resources/$path""")

  public object string
}
