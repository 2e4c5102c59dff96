/*
 * Exposes resource maps as read-only extension properties on Res, each backed by a top-level Lazy,
 * so a map is built on first access and then shared. Only the string map gets entries, through
 * _collectCommonMainString0Resources; the drawable, string array, plural and font maps stay empty.
 */
package dalvifen.feature.onboarding.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val allDrawableResourcesLazy = lazy { mutableMapOf<String, DrawableResource>() }

/**
 * The collector fills this map before it is returned, so its entries appear in allStringResources,
 * and later reads reuse the map without calling it again.
 */
private val allStringResourcesLazy = lazy { 
    val map = mutableMapOf<String, StringResource>()
    _collectCommonMainString0Resources(map)
    map
}

private val allStringArrayResourcesLazy = lazy { mutableMapOf<String, StringArrayResource>() }

private val allPluralStringResourcesLazy = lazy { mutableMapOf<String, PluralStringResource>() }

private val allFontResourcesLazy = lazy { mutableMapOf<String, FontResource>() }

public val Res.allDrawableResources: Map<String, DrawableResource> by allDrawableResourcesLazy

public val Res.allStringResources: Map<String, StringResource> by allStringResourcesLazy

public val Res.allStringArrayResources: Map<String, StringArrayResource> by allStringArrayResourcesLazy

public val Res.allPluralStringResources: Map<String, PluralStringResource> by allPluralStringResourcesLazy

public val Res.allFontResources: Map<String, FontResource> by allFontResourcesLazy
