/*
 * Res is the root object for this module's resources. Its nested objects group the resource kinds,
 * and readBytes and getUri prefix a module-relative path with this module's composeResources
 * folder before passing it to the Compose resources library.
 */
package dalvifen.feature.accounts.generated.resources

import androidx.compose.runtime.internal.StabilityInferred
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@StabilityInferred(parameters = 1)
public object Res {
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

    /**
     * Paths are relative to this module's folder, e.g. "drawable/a.png" reads
     * "composeResources/dalvifen.feature.accounts.generated.resources/drawable/a.png".
     */
    public suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/dalvifen.feature.accounts.generated.resources/$path")

    /**
     * This uses the same prefix as readBytes, so a path that works for one works for the other.
     * Unlike readBytes, it does not suspend.
     */
    public fun getUri(path: String): String =
        getResourceUri("composeResources/dalvifen.feature.accounts.generated.resources/$path")
}
