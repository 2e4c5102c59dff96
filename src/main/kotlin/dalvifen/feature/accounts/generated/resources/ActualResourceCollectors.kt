/*
 * Gives Res one lookup map per resource kind, keyed by name. Each map is built by its own lazy
 * delegate on first access, and that same instance is returned afterwards. Only the string map
 * gets entries here, from _collectCommonMainString0Resources. The drawable, array, plural and font
 * maps start empty and nothing here adds to them. The maps are mutable inside this file but are
 * exposed only as read-only Map.
 */
package dalvifen.feature.accounts.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val allDrawableResourcesDelegate = lazy { mutableMapOf<String, DrawableResource>() }

public val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesDelegate.value

private val allStringResourcesDelegate = lazy {
    val map = mutableMapOf<String, StringResource>()
    // The collector fills the passed map in place. Lazy runs this block at most once, so the
    // entries are added a single time before the map is first returned.
    _collectCommonMainString0Resources(map)
    map
}

public val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesDelegate.value

private val allStringArrayResourcesDelegate = lazy { mutableMapOf<String, StringArrayResource>() }

public val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesDelegate.value

private val allPluralStringResourcesDelegate = lazy { mutableMapOf<String, PluralStringResource>() }

public val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesDelegate.value

private val allFontResourcesDelegate = lazy { mutableMapOf<String, FontResource>() }

public val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesDelegate.value
