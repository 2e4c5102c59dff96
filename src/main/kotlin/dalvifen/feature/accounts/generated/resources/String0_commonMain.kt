/*
 * Declares one lazily built string resource per key, each pointing at a byte range inside one
 * shared strings file under the MD prefix. A function at the end registers all of them in a
 * caller's map by key. Each property is an extension on Res.string, so callers read it as
 * Res.string.name. The first read constructs the StringResource, and later reads return that same
 * instance. Calling the collect function reads every property, so it initializes all twenty-three
 * entries at once.
 */
package dalvifen.feature.accounts.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix shared by every ResourceItem path below. All twenty-three entries read the same file,
 * values/strings.commonMain.cvr, beneath it, so changing this value moves all of them together.
 */
private const val MD = "composeResources/dalvifen.feature.accounts.generated.resources/"

/**
 * The delegate: use-site target puts the annotation on the lazy delegate rather than on the
 * property itself. The hash values are taken as given and are not computed anywhere in this code.
 */
@delegate:ResourceContentHash(-857768408)
internal val Res.string.users_add_user: StringResource by lazy {
      // The first argument is the resource id with a "string:" prefix, and the second is the plain
      // key that the collect function also uses. By default, by lazy uses synchronized
      // initialization, so concurrent first reads still build a single instance.
      StringResource("string:users_add_user", "users_add_user", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 38),
      ))
    }

@delegate:ResourceContentHash(-969517430)
internal val Res.string.users_current_user_desc: StringResource by lazy {
      StringResource("string:users_current_user_desc", "users_current_user_desc", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 49, 51),
      ))
    }

@delegate:ResourceContentHash(-327200099)
internal val Res.string.users_dialog_create_button: StringResource by lazy {
      StringResource("string:users_dialog_create_button", "users_dialog_create_button", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101, 42),
      ))
    }

@delegate:ResourceContentHash(418602627)
internal val Res.string.users_dialog_create_message: StringResource by lazy {
      StringResource("string:users_dialog_create_message", "users_dialog_create_message", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144, 91),
      ))
    }

@delegate:ResourceContentHash(1053307078)
internal val Res.string.users_dialog_create_title: StringResource by lazy {
      StringResource("string:users_dialog_create_title", "users_dialog_create_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 236, 53),
      ))
    }

@delegate:ResourceContentHash(1279066174)
internal val Res.string.users_dialog_profile_name_label: StringResource by lazy {
      // Same shape as the entries above, with the argument list wrapped onto another line; the
      // range starts at 290, one past 236 + 53 = 289.
      StringResource("string:users_dialog_profile_name_label", "users_dialog_profile_name_label",
        setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 290, 55),
      ))
    }

@delegate:ResourceContentHash(395272366)
internal val Res.string.users_empty_icon: StringResource by lazy {
      StringResource("string:users_empty_icon", "users_empty_icon", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 346, 48),
      ))
    }

@delegate:ResourceContentHash(-2128794706)
internal val Res.string.users_empty_subtitle: StringResource by lazy {
      StringResource("string:users_empty_subtitle", "users_empty_subtitle", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 395, 96),
      ))
    }

@delegate:ResourceContentHash(-1012692809)
internal val Res.string.users_empty_title: StringResource by lazy {
      StringResource("string:users_empty_title", "users_empty_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 492, 45),
      ))
    }

@delegate:ResourceContentHash(933710353)
internal val Res.string.users_error_create_invalid_name: StringResource by lazy {
      // The same step holds here: 492 + 45 = 537 ends the previous range, so this one begins at
      // 538. It then runs 79 bytes, and the next entry starts at 538 + 79 + 1 = 618.
      StringResource("string:users_error_create_invalid_name", "users_error_create_invalid_name",
        setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 538, 79),
      ))
    }

@delegate:ResourceContentHash(-429413058)
internal val Res.string.users_error_create_max_profiles: StringResource by lazy {
      StringResource("string:users_error_create_max_profiles", "users_error_create_max_profiles",
        setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 618, 87),
      ))
    }

@delegate:ResourceContentHash(-1622550814)
internal val Res.string.users_error_create_network: StringResource by lazy {
      StringResource("string:users_error_create_network", "users_error_create_network", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 706, 94),
      ))
    }

@delegate:ResourceContentHash(-723137301)
internal val Res.string.users_error_create_unknown: StringResource by lazy {
      StringResource("string:users_error_create_unknown", "users_error_create_unknown", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 801, 98),
      ))
    }

@delegate:ResourceContentHash(-1805915006)
internal val Res.string.users_error_switch_network: StringResource by lazy {
      StringResource("string:users_error_switch_network", "users_error_switch_network", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 900, 78),
      ))
    }

@delegate:ResourceContentHash(-1430689431)
internal val Res.string.users_error_switch_unknown: StringResource by lazy {
      StringResource("string:users_error_switch_unknown", "users_error_switch_unknown", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 979, 94),
      ))
    }

@delegate:ResourceContentHash(-1070609158)
internal val Res.string.users_error_switch_user_not_found: StringResource by lazy {
      // Starts at 1074, one past the 979 + 94 = 1073 end of the previous entry. At 61 bytes it
      // ends at 1134, which is why the next range opens at 1136.
      StringResource("string:users_error_switch_user_not_found", "users_error_switch_user_not_found",
        setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1074, 61),
      ))
    }

@delegate:ResourceContentHash(-700297591)
internal val Res.string.users_kyc_status_pending: StringResource by lazy {
      StringResource("string:users_kyc_status_pending", "users_kyc_status_pending", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1136, 52),
      ))
    }

@delegate:ResourceContentHash(-790055716)
internal val Res.string.users_kyc_status_unverified: StringResource by lazy {
      StringResource("string:users_kyc_status_unverified", "users_kyc_status_unverified", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1189, 51),
      ))
    }

@delegate:ResourceContentHash(378204143)
internal val Res.string.users_kyc_status_verified: StringResource by lazy {
      StringResource("string:users_kyc_status_verified", "users_kyc_status_verified", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1241, 45),
      ))
    }

@delegate:ResourceContentHash(344744119)
internal val Res.string.users_switch_user_desc: StringResource by lazy {
      StringResource("string:users_switch_user_desc", "users_switch_user_desc", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1287, 50),
      ))
    }

@delegate:ResourceContentHash(670135494)
internal val Res.string.users_switching_message: StringResource by lazy {
      StringResource("string:users_switching_message", "users_switching_message", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1338, 91),
      ))
    }

@delegate:ResourceContentHash(339577410)
internal val Res.string.users_switching_title: StringResource by lazy {
      StringResource("string:users_switching_title", "users_switching_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1430, 57),
      ))
    }

@delegate:ResourceContentHash(755973287)
internal val Res.string.users_title: StringResource by lazy {
      // Last range in the file: 1488 + 31 = 1519, so the string data referenced by this file spans
      // offsets 10 through 1518.
      StringResource("string:users_title", "users_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1488, 31),
      ))
    }

/**
 * Callers must opt in to InternalResourceApi to call this function.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Put order matches the declaration order above and the byte order in the file, but lookups
  // depend only on the key.
  map.put("users_add_user", Res.string.users_add_user)
  map.put("users_current_user_desc", Res.string.users_current_user_desc)
  map.put("users_dialog_create_button", Res.string.users_dialog_create_button)
  map.put("users_dialog_create_message", Res.string.users_dialog_create_message)
  map.put("users_dialog_create_title", Res.string.users_dialog_create_title)
  map.put("users_dialog_profile_name_label", Res.string.users_dialog_profile_name_label)
  map.put("users_empty_icon", Res.string.users_empty_icon)
  map.put("users_empty_subtitle", Res.string.users_empty_subtitle)
  map.put("users_empty_title", Res.string.users_empty_title)
  map.put("users_error_create_invalid_name", Res.string.users_error_create_invalid_name)
  map.put("users_error_create_max_profiles", Res.string.users_error_create_max_profiles)
  map.put("users_error_create_network", Res.string.users_error_create_network)
  map.put("users_error_create_unknown", Res.string.users_error_create_unknown)
  map.put("users_error_switch_network", Res.string.users_error_switch_network)
  map.put("users_error_switch_unknown", Res.string.users_error_switch_unknown)
  map.put("users_error_switch_user_not_found", Res.string.users_error_switch_user_not_found)
  map.put("users_kyc_status_pending", Res.string.users_kyc_status_pending)
  map.put("users_kyc_status_unverified", Res.string.users_kyc_status_unverified)
  map.put("users_kyc_status_verified", Res.string.users_kyc_status_verified)
  map.put("users_switch_user_desc", Res.string.users_switch_user_desc)
  map.put("users_switching_message", Res.string.users_switching_message)
  map.put("users_switching_title", Res.string.users_switching_title)
  // users_title is the final entry both here and in byte order. A property declared above without
  // a matching put here would be missing from the collected map even though it can still be read
  // directly.
  map.put("users_title", Res.string.users_title)
}
