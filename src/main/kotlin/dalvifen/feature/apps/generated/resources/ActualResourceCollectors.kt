/*
 * Exposes this module's resources on Res as name-keyed maps, one per resource kind, each built
 * lazily on first access and then cached. Only the string map gets entries, from
 * _collectCommonMainString0Resources. The drawable, string-array, plural and font maps have empty
 * builders and stay empty. Each getter returns the same cached map on every call.
 */
@file:OptIn(InternalResourceApi::class)

package dalvifen.feature.apps.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The apply block adds nothing, so lookups here always miss.
 */
private val allDrawableResourcesMap: Map<String, DrawableResource> by lazy {
    mutableMapOf<String, DrawableResource>().apply {
    }
}
/**
 * Filling this map reads every Res.string property the collector lists, so all sixteen
 * StringResource objects are built on first access.
 */
private val allStringResourcesMap: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>().apply {
        _collectCommonMainString0Resources(this)
    }
}
private val allStringArrayResourcesMap: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>().apply {
    }
}
private val allPluralStringResourcesMap: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>().apply {
    }
}
private val allFontResourcesMap: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>().apply {
    }
}

/**
 * A getter, not a stored field, so every call returns the one lazy map.
 */
public val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesMap

public val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesMap

public val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesMap

public val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesMap

public val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesMap
