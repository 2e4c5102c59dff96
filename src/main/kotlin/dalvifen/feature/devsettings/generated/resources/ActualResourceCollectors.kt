/*
 * Exposes per-kind lookup maps of this module's resources, each built once on first access through
 * a lazy delegate; only the string map is filled, while drawable, array, plural and font maps stay
 * empty.
 */
package dalvifen.feature.devsettings.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The map is exposed as a read-only Map, so callers see no mutating methods even though a mutable
 * map backs it.
 */
val Res.allDrawableResources: Map<String, DrawableResource> by lazy { mutableMapOf<String, DrawableResource>() }

val Res.allStringResources: Map<String, StringResource> by lazy {
    val resources = mutableMapOf<String, StringResource>()
    // The mutable map is passed in and filled in place, then returned as the lazy value.
    _collectCommonMainString0Resources(resources)
    resources
}

val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy { mutableMapOf<String, StringArrayResource>() }

val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy { mutableMapOf<String, PluralStringResource>() }

val Res.allFontResources: Map<String, FontResource> by lazy { mutableMapOf<String, FontResource>() }
