/*
 * Holds this module's resource accessors: empty namespaces per resource kind, plus two helpers
 * that put the module's fixed composeResources directory in front of a relative path.
 */
package dalvifen.feature.devsettings.generated.resources

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

object Res {
    object drawable {
    }

    object string {
    }

    object array {
    }

    object plurals {
    }

    object font {
    }

    suspend fun readBytes(path: String): ByteArray =
        readResourceBytes("composeResources/dalvifen.feature.devsettings.generated.resources/$path")

    /**
     * For example, getUri("x.txt") passes
     * "composeResources/dalvifen.feature.devsettings.generated.resources/x.txt" to getResourceUri;
     * readBytes builds the same path but suspends.
     */
    fun getUri(path: String): String =
        getResourceUri("composeResources/dalvifen.feature.devsettings.generated.resources/$path")
}
