/*
 * Declares this module's shared strings as lazy extension properties on Res.string. Each property
 * builds its StringResource on first access and reuses it afterwards. Every entry has a single
 * ResourceItem with an empty qualifier set, so one value is used for all locales and
 * configurations. All entries read from the same values file under the prefix in MD. The two
 * numbers in each item are the offset and length of that entry within the file. Ids are the key
 * prefixed with "string:", and keys must stay unique.
 */
package dalvifen.core.presentation.ui.generated.resources

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared prefix for every item path below. It must match the prefix Res uses to read bytes.
 */
private const val MD: String = "composeResources/dalvifen.core.presentation.ui.generated.resources/"

/**
 * Entries are in key order, and each one starts one byte after the previous one ends, e.g. 10 + 25
 * = 35 with the next entry at 36.
 */
public val Res.string.desc_back: StringResource by lazy {
      StringResource(
  id = "string:desc_back", 
  key = "desc_back",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 25),
  )
)
}

public val Res.string.desc_loading: StringResource by lazy {
      StringResource(
  id = "string:desc_loading", 
  key = "desc_loading",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36, 32),
  )
)
}

public val Res.string.desc_search: StringResource by lazy {
      StringResource(
  id = "string:desc_search", 
  key = "desc_search",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 69, 27),
  )
)
}

public val Res.string.error_generic: StringResource by lazy {
      StringResource(
  id = "string:error_generic", 
  key = "error_generic",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 97, 65),
  )
)
}

public val Res.string.label_apps: StringResource by lazy {
      StringResource(
  id = "string:label_apps", 
  key = "label_apps",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 163, 26),
  )
)
}

public val Res.string.label_back: StringResource by lazy {
      StringResource(
  id = "string:label_back", 
  key = "label_back",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 190, 26),
  )
)
}

public val Res.string.label_cancel: StringResource by lazy {
      StringResource(
  id = "string:label_cancel", 
  key = "label_cancel",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 217, 28),
  )
)
}

public val Res.string.label_error: StringResource by lazy {
      StringResource(
  id = "string:label_error", 
  key = "label_error",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 246, 27),
  )
)
}

public val Res.string.label_go_back: StringResource by lazy {
      StringResource(
  id = "string:label_go_back", 
  key = "label_go_back",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 274, 33),
  )
)
}

public val Res.string.label_hide: StringResource by lazy {
      StringResource(
  id = "string:label_hide", 
  key = "label_hide",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 308, 26),
  )
)
}

public val Res.string.label_ok: StringResource by lazy {
      StringResource(
  id = "string:label_ok", 
  key = "label_ok",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 335, 20),
  )
)
}

public val Res.string.label_reveal: StringResource by lazy {
      StringResource(
  id = "string:label_reveal", 
  key = "label_reveal",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 356, 28),
  )
)
}

public val Res.string.label_settings: StringResource by lazy {
      StringResource(
  id = "string:label_settings", 
  key = "label_settings",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 385, 34),
  )
)
}

/**
 * Last entry. It ends at byte 448 (420 + 28).
 */
public val Res.string.label_wallet: StringResource by lazy {
      StringResource(
  id = "string:label_wallet", 
  key = "label_wallet",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 420, 28),
  )
)
}
