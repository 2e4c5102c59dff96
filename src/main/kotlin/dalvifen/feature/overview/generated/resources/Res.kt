/*
 * Roots this module's resources at one composeResources directory and offers byte reads and URIs
 * by relative path. The nested objects are receivers: typed drawable, string, array, plurals and
 * font entries extend them, e.g. Res.string.overview.
 */
package dalvifen.feature.overview.generated.resources

import androidx.compose.runtime.internal.StabilityInferred
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@StabilityInferred(parameters = 1)
@OptIn(InternalResourceApi::class)
public object Res {
  /**
   * path is appended to the prefix as is, so "values/strings.commonMain.cvr" reads
   * composeResources/dalvifen.feature.overview.generated.resources/values/strings.commonMain.cvr.
   */
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/dalvifen.feature.overview.generated.resources/" + path)

  /**
   * Uses the same prefix as readBytes, so both resolve a given path to the same resource.
   */
  public fun getUri(path: String): String =
      getResourceUri("composeResources/dalvifen.feature.overview.generated.resources/" + path)

  /**
   * Empty on purpose. Entries attach to these objects as extension properties, so each category
   * lives in its own namespace.
   */
  @StabilityInferred(parameters = 1)
  public object drawable

  @StabilityInferred(parameters = 1)
  public object string

  @StabilityInferred(parameters = 1)
  public object array

  @StabilityInferred(parameters = 1)
  public object plurals

  @StabilityInferred(parameters = 1)
  public object font
}
