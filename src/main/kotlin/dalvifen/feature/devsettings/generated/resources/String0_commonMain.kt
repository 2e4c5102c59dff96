/*
 * Declares the string resources for the developer-settings and feature-flag screens as lazily
 * built StringResource values, plus a function that registers them all in a caller's map under
 * their keys. Each property points at a byte range in one shared strings.commonMain.cvr file under
 * the MD directory. Because no qualifiers are given, one entry serves every configuration. Nothing
 * is read from disk here: a property only describes where the text lives, and the resource library
 * does the reading. Properties are created on first access, through direct use or through the
 * collect function.
 */
package dalvifen.feature.devsettings.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Directory prefix shared by every item path below. It ends with a slash so that appending
 * "values/strings.commonMain.cvr" gives a full relative path, for example
 * composeResources/dalvifen.feature.devsettings.generated.resources/values/strings.commonMain.cvr.
 */
private const val MD: String = "composeResources/dalvifen.feature.devsettings.generated.resources/"

/**
 * The hash is an Int attached to the lazy delegate. It is not unique per key:
 * developer_settings_feature_flags and feature_flags_title share -1832349741, and
 * feature_flags_default_value and feature_flags_source_default share -640381755, even though their
 * byte ranges differ.
 */
@delegate:ResourceContentHash(-730389085)
internal val Res.string.developer_settings_environment: StringResource by lazy {
      // Built once, on first read. Kotlin's default lazy is synchronized, so concurrent first
      // readers get the same instance. The id prefixes the key with "string:", and the key repeats
      // the property name, which is also the map key used by the collect function. The empty
      // qualifier set makes this item the only candidate for every locale or theme.
      StringResource(
  id = "string:developer_settings_environment", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 281, 54)
  ),
  key = "developer_settings_environment",
)
   }

@delegate:ResourceContentHash(687925576)
internal val Res.string.developer_settings_environment_local: StringResource by lazy {
      // The two numbers are the offset and the length of the entry in the cvr file, so this one
      // covers bytes 10 through 61. The next entry, production, starts at 63, which is 10 + 52 +
      // 1, so entries sit back to back with a one-byte gap between them.
      StringResource(
  id = "string:developer_settings_environment_local", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 52)
  ),
  key = "developer_settings_environment_local",
)
   }

@delegate:ResourceContentHash(1849064083)
internal val Res.string.developer_settings_environment_production: StringResource by lazy {
      // Offset 63 plus length 65 gives 128, and staging starts at 129, keeping the same one-byte
      // spacing. Offsets are absolute, so changing one length without shifting every later offset
      // would make reads take text from the wrong bytes.
      StringResource(
  id = "string:developer_settings_environment_production", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 63, 65)
  ),
  key = "developer_settings_environment_production",
)
   }

@delegate:ResourceContentHash(1273430834)
internal val Res.string.developer_settings_environment_staging: StringResource by lazy {
      StringResource(
  id = "string:developer_settings_environment_staging", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 129, 58)
  ),
  key = "developer_settings_environment_staging",
)
   }

@delegate:ResourceContentHash(922127453)
internal val Res.string.developer_settings_environment_update_failed: StringResource by lazy {
      // The file order differs from the declaration order. This entry ends at 188 + 92 - 1 = 279,
      // and the plain developer_settings_environment entry, declared first, starts at 281.
      StringResource(
  id = "string:developer_settings_environment_update_failed", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 188, 92)
  ),
  key = "developer_settings_environment_update_failed",
)
   }

@delegate:ResourceContentHash(-1832349741)
internal val Res.string.developer_settings_feature_flags: StringResource by lazy {
      StringResource(
  id = "string:developer_settings_feature_flags", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 445, 60)
  ),
  key = "developer_settings_feature_flags",
)
   }

@delegate:ResourceContentHash(2063090170)
internal val Res.string.developer_settings_feature_flags_description: StringResource by lazy {
      StringResource(
  id = "string:developer_settings_feature_flags_description", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 336, 108)
  ),
  key = "developer_settings_feature_flags_description",
)
   }

/**
 * Offset 506 follows developer_settings_feature_flags at 445 + 60 + 1. The file therefore runs the
 * environment variants, then environment, then the feature-flags description, the feature-flags
 * label and this title.
 */
@delegate:ResourceContentHash(1202211153)
internal val Res.string.developer_settings_title: StringResource by lazy {
      StringResource(
  id = "string:developer_settings_title", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 506, 56)
  ),
  key = "developer_settings_title",
)
   }

@delegate:ResourceContentHash(-640381755)
internal val Res.string.feature_flags_default_value: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_default_value", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 563, 47)
  ),
  key = "feature_flags_default_value",
)
   }

@delegate:ResourceContentHash(451444768)
internal val Res.string.feature_flags_effective_value: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_effective_value", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 611, 49)
  ),
  key = "feature_flags_effective_value",
)
   }

@delegate:ResourceContentHash(-599394827)
internal val Res.string.feature_flags_empty_search: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_empty_search", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 661, 70)
  ),
  key = "feature_flags_empty_search",
)
   }

@delegate:ResourceContentHash(2523422)
internal val Res.string.feature_flags_key: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_key", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 732, 29)
  ),
  key = "feature_flags_key",
)
   }

@delegate:ResourceContentHash(919054949)
internal val Res.string.feature_flags_kmp_kyc_enabled_description: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_kmp_kyc_enabled_description", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 762, 137)
  ),
  key = "feature_flags_kmp_kyc_enabled_description",
)
   }

@delegate:ResourceContentHash(-1460132237)
internal val Res.string.feature_flags_kmp_kyc_enabled_name: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_kmp_kyc_enabled_name", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 900, 62)
  ),
  key = "feature_flags_kmp_kyc_enabled_name",
)
   }

@delegate:ResourceContentHash(-1595526269)
internal val Res.string.feature_flags_local_override_test_description: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_local_override_test_description", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 963, 137)
  ),
  key = "feature_flags_local_override_test_description",
)
   }

@delegate:ResourceContentHash(60892453)
internal val Res.string.feature_flags_local_override_test_name: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_local_override_test_name", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1101, 74)
  ),
  key = "feature_flags_local_override_test_name",
)
   }

@delegate:ResourceContentHash(977808901)
internal val Res.string.feature_flags_search_hint: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_search_hint", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1176, 49)
  ),
  key = "feature_flags_search_hint",
)
   }

/**
 * Starts at 1339, right after source_local_override (1275 + 63 + 1). In the file it comes after
 * both source_* variants, although it is declared before them.
 */
@delegate:ResourceContentHash(920704925)
internal val Res.string.feature_flags_source: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_source", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1339, 36)
  ),
  key = "feature_flags_source",
)
   }

/**
 * Shares its content hash with feature_flags_default_value but reads a different range, bytes 1226
 * through 1273.
 */
@delegate:ResourceContentHash(-640381755)
internal val Res.string.feature_flags_source_default: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_source_default", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1226, 48)
  ),
  key = "feature_flags_source_default",
)
   }

@delegate:ResourceContentHash(-1776121957)
internal val Res.string.feature_flags_source_local_override: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_source_local_override", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1275, 63)
  ),
  key = "feature_flags_source_local_override",
)
   }

@delegate:ResourceContentHash(-1832349741)
internal val Res.string.feature_flags_title: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_title", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1376, 47)
  ),
  key = "feature_flags_title",
)
   }

@delegate:ResourceContentHash(473580519)
internal val Res.string.feature_flags_toggle_description: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_toggle_description", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1424, 64)
  ),
  key = "feature_flags_toggle_description",
)
   }

@delegate:ResourceContentHash(-1996581634)
internal val Res.string.feature_flags_update_failed: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_update_failed", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1489, 75)
  ),
  key = "feature_flags_update_failed",
)
   }

@delegate:ResourceContentHash(2553393)
internal val Res.string.feature_flags_value_disabled: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_value_disabled", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1565, 40)
  ),
  key = "feature_flags_value_disabled",
)
   }

/**
 * The highest range used here: 1606 + 39 means the last byte any property reads is 1644.
 */
@delegate:ResourceContentHash(2552167)
internal val Res.string.feature_flags_value_enabled: StringResource by lazy {
      StringResource(
  id = "string:feature_flags_value_enabled", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1606, 39)
  ),
  key = "feature_flags_value_enabled",
)
   }

/**
 * Carries the library's internal opt-in marker, so a caller must opt in to InternalResourceApi to
 * call it.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each put reads the property, which triggers its lazy construction, so when the function
  // returns all 25 resources exist. put replaces any earlier value under the same key, so a second
  // call, or a map that already holds these keys, just rewrites the same instances.
  map.put("developer_settings_environment", Res.string.developer_settings_environment)
  map.put("developer_settings_environment_local", Res.string.developer_settings_environment_local)
  map.put("developer_settings_environment_production",
      Res.string.developer_settings_environment_production)
  map.put("developer_settings_environment_staging", Res.string.developer_settings_environment_staging)
  map.put("developer_settings_environment_update_failed",
      Res.string.developer_settings_environment_update_failed)
  map.put("developer_settings_feature_flags", Res.string.developer_settings_feature_flags)
  map.put("developer_settings_feature_flags_description",
      Res.string.developer_settings_feature_flags_description)
  map.put("developer_settings_title", Res.string.developer_settings_title)
  map.put("feature_flags_default_value", Res.string.feature_flags_default_value)
  map.put("feature_flags_effective_value", Res.string.feature_flags_effective_value)
  map.put("feature_flags_empty_search", Res.string.feature_flags_empty_search)
  map.put("feature_flags_key", Res.string.feature_flags_key)
  map.put("feature_flags_kmp_kyc_enabled_description",
      Res.string.feature_flags_kmp_kyc_enabled_description)
  map.put("feature_flags_kmp_kyc_enabled_name", Res.string.feature_flags_kmp_kyc_enabled_name)
  map.put("feature_flags_local_override_test_description",
      Res.string.feature_flags_local_override_test_description)
  map.put("feature_flags_local_override_test_name", Res.string.feature_flags_local_override_test_name)
  map.put("feature_flags_search_hint", Res.string.feature_flags_search_hint)
  map.put("feature_flags_source", Res.string.feature_flags_source)
  map.put("feature_flags_source_default", Res.string.feature_flags_source_default)
  map.put("feature_flags_source_local_override", Res.string.feature_flags_source_local_override)
  map.put("feature_flags_title", Res.string.feature_flags_title)
  map.put("feature_flags_toggle_description", Res.string.feature_flags_toggle_description)
  map.put("feature_flags_update_failed", Res.string.feature_flags_update_failed)
  map.put("feature_flags_value_disabled", Res.string.feature_flags_value_disabled)
  // Puts run in alphabetical key order, which a LinkedHashMap passed in would keep for iteration;
  // a plain hash map would not.
  map.put("feature_flags_value_enabled", Res.string.feature_flags_value_enabled)
}
