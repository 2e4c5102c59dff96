/*
 * Declares the module's sixteen commonMain strings as lazily built StringResource values on
 * Res.string, plus a collector that registers them by key. Each resource has one ResourceItem with
 * no qualifiers, pointing into the shared values/strings.commonMain.cvr file by offset and length.
 * The library therefore reads only that slice for the string. The collector reads every property,
 * which forces its lazy block, and stores it under a key equal to the property name.
 * allStringResourcesMap calls the collector when it is first built.
 */
@file:OptIn(InternalResourceApi::class)

package dalvifen.feature.apps.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * MD ends with a slash, so "${MD}values/strings.commonMain.cvr" yields the same full path that
 * Res.readBytes builds from "values/strings.commonMain.cvr".
 */
private const val MD: String = "composeResources/dalvifen.feature.apps.generated.resources/"
@delegate:ResourceContentHash(-1713180008)
internal val Res.string.app_detail_email_label: StringResource by lazy {
      // The id is "string:" followed by the key, and the key matches the property name and the
      // collector's map key. The item has no qualifiers, so it is the sole candidate. Its offset
      // 10 and length 38 cover bytes 10 through 47.
      StringResource(
    id = "string:app_detail_email_label", 
    key = "app_detail_email_label",
    items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 38),
        )
    )
}
@delegate:ResourceContentHash(1929112681)
internal val Res.string.app_detail_error_message: StringResource by lazy {
      // The offset 49 is one past the previous slice's end at 48 (10 + 38). Every later offset
      // follows the same rule, so the slices run in key order and never overlap.
      StringResource(
    id = "string:app_detail_error_message", 
    key = "app_detail_error_message",
    items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 49, 84),
        )
    )
}
@delegate:ResourceContentHash(-1721829073)
internal val Res.string.app_detail_error_retry: StringResource by lazy {
      StringResource(
    id = "string:app_detail_error_retry", 
    key = "app_detail_error_retry",
    items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 134, 38),
        )
    )
}
@delegate:ResourceContentHash(1504689793)
internal val Res.string.app_detail_error_title: StringResource by lazy {
      // Offset 173 follows 134 + 38 = 172. Length 66 covers bytes 173 through 238, and the next
      // resource starts at 240.
      StringResource(
    id = "string:app_detail_error_title", 
    key = "app_detail_error_title",
    items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 173, 66),
        )
    )
}
@delegate:ResourceContentHash(949382252)
internal val Res.string.app_detail_first_name_label: StringResource by lazy {
      StringResource(
    id = "string:app_detail_first_name_label", 
    key = "app_detail_first_name_label",
    items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 240, 51),
        )
    )
}
@delegate:ResourceContentHash(879981647)
internal val Res.string.app_detail_gender_label: StringResource by lazy {
      StringResource(
    id = "string:app_detail_gender_label", 
    key = "app_detail_gender_label",
    items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 292, 39),
        )
    )
}
@delegate:ResourceContentHash(667127948)
internal val Res.string.app_detail_last_name_label: StringResource by lazy {
      StringResource(
    id = "string:app_detail_last_name_label", 
    key = "app_detail_last_name_label",
    items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 332, 46),
        )
    )
}
@delegate:ResourceContentHash(-871848896)
internal val Res.string.app_detail_no_data_shared: StringResource by lazy {
      StringResource(
    id = "string:app_detail_no_data_shared", 
    key = "app_detail_no_data_shared",
    items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 379, 77),
        )
    )
}
@delegate:ResourceContentHash(400136604)
internal val Res.string.app_detail_not_found: StringResource by lazy {
      StringResource(
    id = "string:app_detail_not_found", 
    key = "app_detail_not_found",
    items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 457, 48),
        )
    )
}
@delegate:ResourceContentHash(154296940)
internal val Res.string.app_detail_phone_label: StringResource by lazy {
      StringResource(
    id = "string:app_detail_phone_label", 
    key = "app_detail_phone_label",
    items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 506, 46),
        )
    )
}
@delegate:ResourceContentHash(1344513611)
internal val Res.string.apps_empty_message: StringResource by lazy {
      // At 94 bytes this is the longest slice: offset 553 through byte 646, with the next one
      // starting at 648.
      StringResource(
    id = "string:apps_empty_message", 
    key = "apps_empty_message",
    items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 553, 94),
        )
    )
}
@delegate:ResourceContentHash(138332111)
internal val Res.string.apps_empty_title: StringResource by lazy {
      StringResource(
    id = "string:apps_empty_title", 
    key = "apps_empty_title",
    items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 648, 40),
        )
    )
}
@delegate:ResourceContentHash(1929112681)
internal val Res.string.apps_error_message: StringResource by lazy {
      // Changing a string's length would shift every later offset, so the offsets, lengths and
      // .cvr file must stay in step.
      StringResource(
    id = "string:apps_error_message", 
    key = "apps_error_message",
    items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 689, 78),
        )
    )
}
@delegate:ResourceContentHash(-1721829073)
internal val Res.string.apps_error_retry: StringResource by lazy {
      StringResource(
    id = "string:apps_error_retry", 
    key = "apps_error_retry",
    items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 768, 32),
        )
    )
}
@delegate:ResourceContentHash(2016166234)
internal val Res.string.apps_error_title: StringResource by lazy {
      StringResource(
    id = "string:apps_error_title", 
    key = "apps_error_title",
    items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 801, 52),
        )
    )
}
@delegate:ResourceContentHash(-2067849744)
internal val Res.string.apps_title: StringResource by lazy {
      // This is the last slice in the file. It runs from 854 for 26 bytes, ending at byte 879, the
      // highest position any item here references.
      StringResource(
    id = "string:apps_title", 
    key = "apps_title",
    items = setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 854, 26),
        )
    )
}
/**
 * Takes a caller-owned mutable map and fills it in place. Reading each Res.string property during
 * the call triggers that property's lazy construction.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // put replaces any existing value under the same key. The sixteen keys here are distinct, so a
  // fresh map ends with sixteen entries.
  map.put("app_detail_email_label", Res.string.app_detail_email_label)
  map.put("app_detail_error_message", Res.string.app_detail_error_message)
  map.put("app_detail_error_retry", Res.string.app_detail_error_retry)
  map.put("app_detail_error_title", Res.string.app_detail_error_title)
  map.put("app_detail_first_name_label", Res.string.app_detail_first_name_label)
  map.put("app_detail_gender_label", Res.string.app_detail_gender_label)
  map.put("app_detail_last_name_label", Res.string.app_detail_last_name_label)
  map.put("app_detail_no_data_shared", Res.string.app_detail_no_data_shared)
  map.put("app_detail_not_found", Res.string.app_detail_not_found)
  map.put("app_detail_phone_label", Res.string.app_detail_phone_label)
  map.put("apps_empty_message", Res.string.apps_empty_message)
  map.put("apps_empty_title", Res.string.apps_empty_title)
  map.put("apps_error_message", Res.string.apps_error_message)
  map.put("apps_error_retry", Res.string.apps_error_retry)
  map.put("apps_error_title", Res.string.apps_error_title)
  // This is the final put, so apps_title is the last entry added in insertion order.
  map.put("apps_title", Res.string.apps_title)
}
