/*
 * Builds paths under this module's composeResources folder and reads bytes or URIs through the
 * Compose resources library.
 */
package dalvifen.feature.onboarding.generated.resources

public object Res {
  /**
   * Being suspend, this must run in a coroutine; the path is appended to the prefix unchanged.
   */
  public suspend fun readBytes(path: String): ByteArray = org.jetbrains.compose.resources.readResourceBytes("""composeResources/dalvifen.feature.onboarding.generated.resources/$path""")

  public fun getUri(path: String): String =
      org.jetbrains.compose.resources.getResourceUri("""composeResources/dalvifen.feature.onboarding.generated.resources/$path""")

  public object drawable

  public object string

  public object array

  public object plurals

  public object font
}
