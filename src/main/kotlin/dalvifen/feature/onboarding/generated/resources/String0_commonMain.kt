/*
 * Declares one lazily built StringResource for each onboarding string key, plus a function that
 * registers all of them in a map by key. Each property points at a byte range inside the single
 * strings.commonMain.cvr file under the MD prefix. It does so through one ResourceItem with an
 * empty qualifier set, so the same range serves every locale and configuration. The first read of
 * a property builds its StringResource, and later reads return that same instance.
 * _collectCommonMainString0Resources reads every property, so one call builds them all and makes a
 * lookup by key in the map return the same objects as direct property access.
 */
package dalvifen.feature.onboarding.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix joined to "values/strings.commonMain.cvr" in every ResourceItem below, so all 61 entries
 * share one file path and changing this value moves every string at once.
 */
private const val MD: String = "composeResources/dalvifen.feature.onboarding.generated.resources/"
/**
 * After the path, ResourceItem takes a start offset and a byte length: 10 and 28 cover offsets 10
 * through 37, and desc_logo starts at 39, leaving one byte between neighbouring entries.
 */
@ResourceContentHash(-1565765465)
internal val Res.string.app_name: StringResource by lazy {
      // The id is "string:" followed by the key, and the key equals both the property name and the
      // map key used in the collector, so all three must be renamed together.
      StringResource(
  id = "string:app_name", 
  key = "app_name",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 28),
  )
)
}
/**
 * 39 plus 25 gives 64, and the next entry starts at 65, keeping the same one-byte spacing that
 * every neighbouring pair in this file shows.
 */
@ResourceContentHash(691916733)
internal val Res.string.desc_logo: StringResource by lazy {
      // The set holds exactly one item with no qualifiers, so no locale or theme ever selects a
      // different byte range for this key.
      StringResource(
  id = "string:desc_logo", 
  key = "desc_logo",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39, 25),
  )
)
}
/**
 * Covers offsets 65 through 150 (86 bytes); error_restore_unknown begins at 152.
 */
@ResourceContentHash(1463162854)
internal val Res.string.error_restore_database: StringResource by lazy {
      StringResource(
  id = "string:error_restore_database", 
  key = "error_restore_database",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 65, 86),
  )
)
}
/**
 * Ends at 152 + 89 = 241, so the next range in the file is label_create_account at 242, not
 * label_create; from here the order of keys in this file and the order of ranges in the cvr file
 * differ.
 */
@ResourceContentHash(-1717189889)
internal val Res.string.error_restore_unknown: StringResource by lazy {
      StringResource(
  id = "string:error_restore_unknown", 
  key = "error_restore_unknown",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152, 89),
  )
)
}
/**
 * Placed at 291 because label_create_account fills 242 through 289 ahead of it in the cvr file,
 * even though this key sorts first.
 */
@ResourceContentHash(-327200099)
internal val Res.string.label_create: StringResource by lazy {
      StringResource(
  id = "string:label_create", 
  key = "label_create",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 291, 28),
  )
)
}
/**
 * Starts at 242, directly after error_restore_unknown, and its 48 bytes end at 289.
 */
@ResourceContentHash(-1098144570)
internal val Res.string.label_create_account: StringResource by lazy {
      StringResource(
  id = "string:label_create_account", 
  key = "label_create_account",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 242, 48),
  )
)
}
/**
 * 291 + 28 = 319, which leaves offset 320 for this entry; it runs through 366.
 */
@ResourceContentHash(-1792547391)
internal val Res.string.label_hide_password: StringResource by lazy {
      StringResource(
  id = "string:label_hide_password", 
  key = "label_hide_password",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 320, 47),
  )
)
}
/**
 * Like label_create, this range sits after its longer-keyed sibling: label_restore_account covers
 * 368 through 416, so this begins at 418.
 */
@ResourceContentHash(1418484278)
internal val Res.string.label_restore: StringResource by lazy {
      StringResource(
  id = "string:label_restore", 
  key = "label_restore",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 418, 33),
  )
)
}
/**
 * 320 + 47 = 367, so this range opens at 368.
 */
@ResourceContentHash(815288007)
internal val Res.string.label_restore_account: StringResource by lazy {
      StringResource(
  id = "string:label_restore_account", 
  key = "label_restore_account",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 368, 49),
  )
)
}
/**
 * 418 + 33 = 451, so this starts at 452, and its 47 bytes end at 498.
 */
@ResourceContentHash(280690581)
internal val Res.string.label_show_password: StringResource by lazy {
      StringResource(
  id = "string:label_show_password", 
  key = "label_show_password",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 452, 47),
  )
)
}
/**
 * Begins at 500, after label_show_password ends at 498.
 */
@ResourceContentHash(1440600788)
internal val Res.string.linking_camera_scanner: StringResource by lazy {
      StringResource(
  id = "string:linking_camera_scanner", 
  key = "linking_camera_scanner",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 500, 50),
  )
)
}
/**
 * An 80-byte range from 551 through 630; the length is a byte count within the cvr file.
 */
@ResourceContentHash(-866256118)
internal val Res.string.linking_desktop_enter_qr: StringResource by lazy {
      StringResource(
  id = "string:linking_desktop_enter_qr", 
  key = "linking_desktop_enter_qr",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 551, 80),
  )
)
}
/**
 * 551 + 80 = 631, so this starts at 632.
 */
@ResourceContentHash(932453709)
internal val Res.string.linking_desktop_placeholder: StringResource by lazy {
      StringResource(
  id = "string:linking_desktop_placeholder", 
  key = "linking_desktop_placeholder",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 632, 75),
  )
)
}
/**
 * 632 + 75 = 707, which puts this range at 708.
 */
@ResourceContentHash(-1140401150)
internal val Res.string.linking_desktop_process: StringResource by lazy {
      StringResource(
  id = "string:linking_desktop_process", 
  key = "linking_desktop_process",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 708, 51),
  )
)
}
/**
 * 708 + 51 = 759, so this starts at 760 and ends at 811.
 */
@ResourceContentHash(926111792)
internal val Res.string.linking_desktop_qr_label: StringResource by lazy {
      StringResource(
  id = "string:linking_desktop_qr_label", 
  key = "linking_desktop_qr_label",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 760, 52),
  )
)
}
/**
 * 760 + 52 = 812, so this starts at 813.
 */
@ResourceContentHash(1722532596)
internal val Res.string.linking_error: StringResource by lazy {
      StringResource(
  id = "string:linking_error", 
  key = "linking_error",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 813, 49),
  )
)
}
/**
 * 813 + 49 = 862; the 87 bytes starting at 863 end at 949.
 */
@ResourceContentHash(-1480761820)
internal val Res.string.linking_qr_subtitle: StringResource by lazy {
      StringResource(
  id = "string:linking_qr_subtitle", 
  key = "linking_qr_subtitle",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 863, 87),
  )
)
}
/**
 * Starts at 951 and spans 48 bytes.
 */
@ResourceContentHash(-955147206)
internal val Res.string.linking_qr_title: StringResource by lazy {
      StringResource(
  id = "string:linking_qr_title", 
  key = "linking_qr_title",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 951, 48),
  )
)
}
/**
 * 951 + 48 = 999 places this at 1000, with 85 bytes ending at 1084.
 */
@ResourceContentHash(-2070027984)
internal val Res.string.linking_scan_subtitle: StringResource by lazy {
      StringResource(
  id = "string:linking_scan_subtitle", 
  key = "linking_scan_subtitle",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1000, 85),
  )
)
}
/**
 * 1000 + 85 + 1 = 1086.
 */
@ResourceContentHash(577738229)
internal val Res.string.linking_scan_title: StringResource by lazy {
      StringResource(
  id = "string:linking_scan_title", 
  key = "linking_scan_title",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1086, 54),
  )
)
}
/**
 * 1141 follows 1086 + 54 = 1140.
 */
@ResourceContentHash(1051026369)
internal val Res.string.linking_success: StringResource by lazy {
      StringResource(
  id = "string:linking_success", 
  key = "linking_success",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1141, 59),
  )
)
}
/**
 * 1141 + 59 = 1200, so this starts at 1201.
 */
@ResourceContentHash(1927307999)
internal val Res.string.message_have_account: StringResource by lazy {
      StringResource(
  id = "string:message_have_account", 
  key = "message_have_account",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1201, 60),
  )
)
}
/**
 * 1262 = 1201 + 60 + 1.
 */
@ResourceContentHash(-414201116)
internal val Res.string.message_no_account: StringResource by lazy {
      StringResource(
  id = "string:message_no_account", 
  key = "message_no_account",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1262, 58),
  )
)
}
/**
 * 1262 + 58 = 1320, which places this at 1321.
 */
@ResourceContentHash(1646354498)
internal val Res.string.mnemonic_confirm_back: StringResource by lazy {
      StringResource(
  id = "string:mnemonic_confirm_back", 
  key = "mnemonic_confirm_back",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1321, 57),
  )
)
}
/**
 * At 1379, after 1321 + 57; its 39 bytes end at 1417.
 */
@ResourceContentHash(88316075)
internal val Res.string.mnemonic_confirm_button: StringResource by lazy {
      StringResource(
  id = "string:mnemonic_confirm_button", 
  key = "mnemonic_confirm_button",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1379, 39),
  )
)
}
/**
 * Starts at 1419 and spans 74 bytes.
 */
@ResourceContentHash(704616477)
internal val Res.string.mnemonic_confirm_error: StringResource by lazy {
      StringResource(
  id = "string:mnemonic_confirm_error", 
  key = "mnemonic_confirm_error",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1419, 74),
  )
)
}
/**
 * 1494 = 1419 + 74 + 1.
 */
@ResourceContentHash(-773433466)
internal val Res.string.mnemonic_confirm_label: StringResource by lazy {
      StringResource(
  id = "string:mnemonic_confirm_label", 
  key = "mnemonic_confirm_label",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1494, 46),
  )
)
}
/**
 * 1541 = 1494 + 46 + 1.
 */
@ResourceContentHash(-900334895)
internal val Res.string.mnemonic_confirm_placeholder: StringResource by lazy {
      StringResource(
  id = "string:mnemonic_confirm_placeholder", 
  key = "mnemonic_confirm_placeholder",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1541, 52),
  )
)
}
/**
 * 1594 = 1541 + 52 + 1.
 */
@ResourceContentHash(-903930852)
internal val Res.string.mnemonic_confirm_progress: StringResource by lazy {
      StringResource(
  id = "string:mnemonic_confirm_progress", 
  key = "mnemonic_confirm_progress",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1594, 73),
  )
)
}
/**
 * 1668 = 1594 + 73 + 1.
 */
@ResourceContentHash(1318185237)
internal val Res.string.mnemonic_confirm_saved: StringResource by lazy {
      StringResource(
  id = "string:mnemonic_confirm_saved", 
  key = "mnemonic_confirm_saved",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1668, 70),
  )
)
}
/**
 * 1739 = 1668 + 70 + 1.
 */
@ResourceContentHash(1098865109)
internal val Res.string.mnemonic_confirm_subtitle: StringResource by lazy {
      StringResource(
  id = "string:mnemonic_confirm_subtitle", 
  key = "mnemonic_confirm_subtitle",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1739, 85),
  )
)
}
/**
 * 1825 = 1739 + 85 + 1; this range ends at 1886.
 */
@ResourceContentHash(-307039627)
internal val Res.string.mnemonic_confirm_title: StringResource by lazy {
      StringResource(
  id = "string:mnemonic_confirm_title", 
  key = "mnemonic_confirm_title",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1825, 62),
  )
)
}
/**
 * Starts at 1888. In the cvr file the four copy-related entries appear as copied, copy_failed,
 * copy_icon_description and then copy, which is not their key order.
 */
@ResourceContentHash(1796640052)
internal val Res.string.mnemonic_copied: StringResource by lazy {
      StringResource(
  id = "string:mnemonic_copied", 
  key = "mnemonic_copied",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1888, 51),
  )
)
}
/**
 * Starts at 2068, after mnemonic_copy_icon_description ends at 2005 + 62 − 1 = 2066, even though
 * its key sorts before copy_failed.
 */
@ResourceContentHash(-95598141)
internal val Res.string.mnemonic_copy: StringResource by lazy {
      StringResource(
  id = "string:mnemonic_copy", 
  key = "mnemonic_copy",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2068, 45),
  )
)
}
/**
 * 1940 = 1888 + 51 + 1.
 */
@ResourceContentHash(883817342)
internal val Res.string.mnemonic_copy_failed: StringResource by lazy {
      StringResource(
  id = "string:mnemonic_copy_failed", 
  key = "mnemonic_copy_failed",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1940, 64),
  )
)
}
/**
 * 2005 = 1940 + 64 + 1.
 */
@ResourceContentHash(713450706)
internal val Res.string.mnemonic_copy_icon_description: StringResource by lazy {
      StringResource(
  id = "string:mnemonic_copy_icon_description", 
  key = "mnemonic_copy_icon_description",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2005, 62),
  )
)
}
/**
 * 2114 = 2068 + 45 + 1; at 161 bytes, this is the longest range in the file.
 */
@ResourceContentHash(1521781059)
internal val Res.string.mnemonic_subtitle: StringResource by lazy {
      StringResource(
  id = "string:mnemonic_subtitle", 
  key = "mnemonic_subtitle",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2114, 161),
  )
)
}
/**
 * 2276 = 2114 + 161 + 1.
 */
@ResourceContentHash(1005129399)
internal val Res.string.mnemonic_title: StringResource by lazy {
      StringResource(
  id = "string:mnemonic_title", 
  key = "mnemonic_title",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2276, 46),
  )
)
}
/**
 * 2323 = 2276 + 46 + 1; this range is 148 bytes long.
 */
@ResourceContentHash(902599854)
internal val Res.string.mnemonic_warning: StringResource by lazy {
      StringResource(
  id = "string:mnemonic_warning", 
  key = "mnemonic_warning",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2323, 148),
  )
)
}
/**
 * 2472 = 2323 + 148 + 1.
 */
@ResourceContentHash(1079155931)
internal val Res.string.profile_setup_error_message: StringResource by lazy {
      StringResource(
  id = "string:profile_setup_error_message", 
  key = "profile_setup_error_message",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2472, 135),
  )
)
}
/**
 * 2608 = 2472 + 135 + 1.
 */
@ResourceContentHash(364452811)
internal val Res.string.profile_setup_error_title: StringResource by lazy {
      StringResource(
  id = "string:profile_setup_error_title", 
  key = "profile_setup_error_title",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2608, 61),
  )
)
}
/**
 * 2670 = 2608 + 61 + 1.
 */
@ResourceContentHash(1157812721)
internal val Res.string.profile_setup_loading: StringResource by lazy {
      StringResource(
  id = "string:profile_setup_loading", 
  key = "profile_setup_loading",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2670, 81),
  )
)
}
/**
 * 2752 = 2670 + 81 + 1.
 */
@ResourceContentHash(-1699799173)
internal val Res.string.profile_setup_logout: StringResource by lazy {
      StringResource(
  id = "string:profile_setup_logout", 
  key = "profile_setup_logout",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2752, 40),
  )
)
}
/**
 * 2793 = 2752 + 40 + 1.
 */
@ResourceContentHash(-1721829073)
internal val Res.string.profile_setup_retry: StringResource by lazy {
      StringResource(
  id = "string:profile_setup_retry", 
  key = "profile_setup_retry",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2793, 35),
  )
)
}
/**
 * 2829 = 2793 + 35 + 1.
 */
@ResourceContentHash(691125421)
internal val Res.string.recovery_button: StringResource by lazy {
      StringResource(
  id = "string:recovery_button", 
  key = "recovery_button",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2829, 31),
  )
)
}
/**
 * 2861 = 2829 + 31 + 1.
 */
@ResourceContentHash(-185453459)
internal val Res.string.recovery_error_invalid: StringResource by lazy {
      StringResource(
  id = "string:recovery_error_invalid", 
  key = "recovery_error_invalid",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2861, 98),
  )
)
}
/**
 * 2960 = 2861 + 98 + 1.
 */
@ResourceContentHash(-1997145833)
internal val Res.string.recovery_error_not_found: StringResource by lazy {
      StringResource(
  id = "string:recovery_error_not_found", 
  key = "recovery_error_not_found",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2960, 88),
  )
)
}
/**
 * 3049 = 2960 + 88 + 1.
 */
@ResourceContentHash(67766176)
internal val Res.string.recovery_input_placeholder: StringResource by lazy {
      StringResource(
  id = "string:recovery_input_placeholder", 
  key = "recovery_input_placeholder",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3049, 98),
  )
)
}
/**
 * 3148 = 3049 + 98 + 1.
 */
@ResourceContentHash(1430403256)
internal val Res.string.recovery_subtitle: StringResource by lazy {
      StringResource(
  id = "string:recovery_subtitle", 
  key = "recovery_subtitle",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3148, 81),
  )
)
}
/**
 * 3230 = 3148 + 81 + 1.
 */
@ResourceContentHash(-618340104)
internal val Res.string.recovery_title: StringResource by lazy {
      StringResource(
  id = "string:recovery_title", 
  key = "recovery_title",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3230, 54),
  )
)
}
/**
 * 3285 = 3230 + 54 + 1.
 */
@ResourceContentHash(-1545467149)
internal val Res.string.recovery_word_count: StringResource by lazy {
      StringResource(
  id = "string:recovery_word_count", 
  key = "recovery_word_count",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3285, 47),
  )
)
}
/**
 * 3333 = 3285 + 47 + 1.
 */
@ResourceContentHash(2040347613)
internal val Res.string.registration_error_invalid_mnemonic: StringResource by lazy {
      StringResource(
  id = "string:registration_error_invalid_mnemonic", 
  key = "registration_error_invalid_mnemonic",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3333, 71),
  )
)
}
/**
 * 3405 = 3333 + 71 + 1.
 */
@ResourceContentHash(-1622550814)
internal val Res.string.registration_error_network: StringResource by lazy {
      StringResource(
  id = "string:registration_error_network", 
  key = "registration_error_network",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3405, 94),
  )
)
}
/**
 * 3500 = 3405 + 94 + 1.
 */
@ResourceContentHash(-1834431357)
internal val Res.string.registration_error_unknown: StringResource by lazy {
      StringResource(
  id = "string:registration_error_unknown", 
  key = "registration_error_unknown",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3500, 74),
  )
)
}
/**
 * 3575 = 3500 + 74 + 1; this range ends at 3680.
 */
@ResourceContentHash(-59047917)
internal val Res.string.registration_error_user_exists: StringResource by lazy {
      StringResource(
  id = "string:registration_error_user_exists", 
  key = "registration_error_user_exists",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3575, 106),
  )
)
}
/**
 * Starts at 3733 because welcome_create_account occupies 3682 through 3731 just before it, the
 * same create and create_account ordering seen in the label_ pair.
 */
@ResourceContentHash(-1329322756)
internal val Res.string.welcome_create: StringResource by lazy {
      StringResource(
  id = "string:welcome_create", 
  key = "welcome_create",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3733, 58),
  )
)
}
/**
 * 3682 = 3575 + 106 + 1, so this range precedes welcome_create in the file.
 */
@ResourceContentHash(-1098144570)
internal val Res.string.welcome_create_account: StringResource by lazy {
      StringResource(
  id = "string:welcome_create_account", 
  key = "welcome_create_account",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3682, 50),
  )
)
}
/**
 * 3792 = 3733 + 58 + 1.
 */
@ResourceContentHash(2128803808)
internal val Res.string.welcome_recover_account: StringResource by lazy {
      StringResource(
  id = "string:welcome_recover_account", 
  key = "welcome_recover_account",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3792, 67),
  )
)
}
/**
 * 3860 = 3792 + 67 + 1.
 */
@ResourceContentHash(-798813201)
internal val Res.string.welcome_restore: StringResource by lazy {
      StringResource(
  id = "string:welcome_restore", 
  key = "welcome_restore",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3860, 39),
  )
)
}
/**
 * 3900 = 3860 + 39 + 1.
 */
@ResourceContentHash(415822254)
internal val Res.string.welcome_subtitle: StringResource by lazy {
      StringResource(
  id = "string:welcome_subtitle", 
  key = "welcome_subtitle",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3900, 108),
  )
)
}
/**
 * 4009 = 3900 + 108 + 1; its 49 bytes end at 4057, the highest offset referenced anywhere in the
 * file.
 */
@ResourceContentHash(-770531576)
internal val Res.string.welcome_title: StringResource by lazy {
      StringResource(
  id = "string:welcome_title", 
  key = "welcome_title",
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4009, 49),
  )
)
}
/**
 * Callers must opt into InternalResourceApi to use this function. It fills the caller's map with
 * 61 entries, one per property above, each keyed by the same string as the resource's key.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each Res.string read below runs that property's lazy initializer if it has not run yet, so
  // after this call every StringResource in the file exists. put replaces any earlier value
  // already stored under the same key in the caller's map.
  map.put("app_name", Res.string.app_name)
  map.put("desc_logo", Res.string.desc_logo)
  map.put("error_restore_database", Res.string.error_restore_database)
  map.put("error_restore_unknown", Res.string.error_restore_unknown)
  map.put("label_create", Res.string.label_create)
  map.put("label_create_account", Res.string.label_create_account)
  map.put("label_hide_password", Res.string.label_hide_password)
  map.put("label_restore", Res.string.label_restore)
  map.put("label_restore_account", Res.string.label_restore_account)
  map.put("label_show_password", Res.string.label_show_password)
  map.put("linking_camera_scanner", Res.string.linking_camera_scanner)
  map.put("linking_desktop_enter_qr", Res.string.linking_desktop_enter_qr)
  map.put("linking_desktop_placeholder", Res.string.linking_desktop_placeholder)
  map.put("linking_desktop_process", Res.string.linking_desktop_process)
  map.put("linking_desktop_qr_label", Res.string.linking_desktop_qr_label)
  map.put("linking_error", Res.string.linking_error)
  map.put("linking_qr_subtitle", Res.string.linking_qr_subtitle)
  map.put("linking_qr_title", Res.string.linking_qr_title)
  map.put("linking_scan_subtitle", Res.string.linking_scan_subtitle)
  map.put("linking_scan_title", Res.string.linking_scan_title)
  map.put("linking_success", Res.string.linking_success)
  map.put("message_have_account", Res.string.message_have_account)
  map.put("message_no_account", Res.string.message_no_account)
  map.put("mnemonic_confirm_back", Res.string.mnemonic_confirm_back)
  map.put("mnemonic_confirm_button", Res.string.mnemonic_confirm_button)
  map.put("mnemonic_confirm_error", Res.string.mnemonic_confirm_error)
  map.put("mnemonic_confirm_label", Res.string.mnemonic_confirm_label)
  map.put("mnemonic_confirm_placeholder", Res.string.mnemonic_confirm_placeholder)
  // Keys in this function are all distinct, so no put here overwrites another put from the same
  // call.
  map.put("mnemonic_confirm_progress", Res.string.mnemonic_confirm_progress)
  map.put("mnemonic_confirm_saved", Res.string.mnemonic_confirm_saved)
  map.put("mnemonic_confirm_subtitle", Res.string.mnemonic_confirm_subtitle)
  map.put("mnemonic_confirm_title", Res.string.mnemonic_confirm_title)
  map.put("mnemonic_copied", Res.string.mnemonic_copied)
  map.put("mnemonic_copy", Res.string.mnemonic_copy)
  map.put("mnemonic_copy_failed", Res.string.mnemonic_copy_failed)
  map.put("mnemonic_copy_icon_description", Res.string.mnemonic_copy_icon_description)
  map.put("mnemonic_subtitle", Res.string.mnemonic_subtitle)
  map.put("mnemonic_title", Res.string.mnemonic_title)
  map.put("mnemonic_warning", Res.string.mnemonic_warning)
  map.put("profile_setup_error_message", Res.string.profile_setup_error_message)
  map.put("profile_setup_error_title", Res.string.profile_setup_error_title)
  map.put("profile_setup_loading", Res.string.profile_setup_loading)
  map.put("profile_setup_logout", Res.string.profile_setup_logout)
  map.put("profile_setup_retry", Res.string.profile_setup_retry)
  map.put("recovery_button", Res.string.recovery_button)
  map.put("recovery_error_invalid", Res.string.recovery_error_invalid)
  map.put("recovery_error_not_found", Res.string.recovery_error_not_found)
  map.put("recovery_input_placeholder", Res.string.recovery_input_placeholder)
  map.put("recovery_subtitle", Res.string.recovery_subtitle)
  map.put("recovery_title", Res.string.recovery_title)
  map.put("recovery_word_count", Res.string.recovery_word_count)
  map.put("registration_error_invalid_mnemonic", Res.string.registration_error_invalid_mnemonic)
  map.put("registration_error_network", Res.string.registration_error_network)
  map.put("registration_error_unknown", Res.string.registration_error_unknown)
  map.put("registration_error_user_exists", Res.string.registration_error_user_exists)
  map.put("welcome_create", Res.string.welcome_create)
  map.put("welcome_create_account", Res.string.welcome_create_account)
  map.put("welcome_recover_account", Res.string.welcome_recover_account)
  map.put("welcome_restore", Res.string.welcome_restore)
  map.put("welcome_subtitle", Res.string.welcome_subtitle)
  // The final entry; adding a property above without adding a matching put here leaves it readable
  // directly but missing from any lookup by key.
  map.put("welcome_title", Res.string.welcome_title)
}
