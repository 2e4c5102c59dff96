/*
 * Declares the overview title as a lazily built internal string with one unqualified item. The
 * item sits at offset 25125 with length 28 in the module's strings file.
 */
package dalvifen.feature.overview.generated.resources

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * The mobile overview's title, after the last entry of String3_commonMain.kt in the same file.
 */
internal val Res.string.overview: StringResource by lazy {
      // Id and key follow the "string:" prefix scheme used by the other entries.
      StringResource("string:overview", "overview", setOf(
          ResourceItem(setOf(), "composeResources/dalvifen.feature.overview.generated.resources/values/strings.commonMain.cvr", 25125, 28),
      ))
    }
