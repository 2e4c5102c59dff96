/*
 * Declares one internal plural string on Res.plurals. It is built lazily on first access and has
 * one unqualified item in this module's separate plurals file.
 */
package dalvifen.feature.overview.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * The plurals live in their own file, values/plurals.commonMain.cvr, one line
 * `plurals|KEY|one:BASE64,other:BASE64` starting at byte 10.
 */
internal val Res.plurals.app_data_request_security_code_regenerating: PluralStringResource by lazy {
      // The id is the key prefixed with "plurals:", following the same scheme as the string ids.
      PluralStringResource("plurals:app_data_request_security_code_regenerating", "app_data_request_security_code_regenerating", setOf(
          ResourceItem(setOf(), "composeResources/dalvifen.feature.overview.generated.resources/values/plurals.commonMain.cvr", 10, 127),
      ))
    }
