package dalvifen.core.presentation.ui.generated.resources

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/dalvifen.core.presentation.ui.generated.resources/"

public val Res.string.desc_back: StringResource by lazy {
      StringResource(
  id = "string:desc_back", 
  key = "desc_back",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 25),
  )
)
}

public val Res.string.desc_search: StringResource by lazy {
      StringResource(
  id = "string:desc_search", 
  key = "desc_search",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36, 27),
  )
)
}

public val Res.string.label_settings: StringResource by lazy {
      StringResource(
  id = "string:label_settings", 
  key = "label_settings",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 64, 34),
  )
)
}
