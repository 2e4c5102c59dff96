/*
 * Exposes each string of the module's common resources as a lazily built StringResource, declared
 * as an extension property on Res.string, and also registers every one of them by key in a map the
 * caller supplies. Each property pairs an identifier of the form "string:<key>" with one
 * ResourceItem that points into a single shared .cvr file by byte offset and length, with no
 * qualifiers. Nothing is read from that file here; the items only record where to read it later.
 * The properties share only the MD path prefix. _collectCommonMainString0Resources reads every
 * property, so one call to it builds all of them.
 */
package dalvifen.feature.overview.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix joined to "values/strings.commonMain.cvr" in every ResourceItem below, so changing it
 * moves the lookup for all entries at once. Its trailing slash is needed because the
 * "${MD}values/..." template adds no separator of its own. Nothing here checks that the resulting
 * path exists, so it must match where the packed file is actually placed.
 */
private const val MD = "composeResources/dalvifen.feature.overview.generated.resources/"

/**
 * Every entry follows this pattern: a hash annotation, then a property whose by lazy block builds
 * the StringResource on first read and returns that same cached object on every later read.
 * Kotlin's default lazy mode synchronizes the first build, so concurrent first reads still produce
 * one instance. The hash value is carried on the declaration and no code here reads it.
 */
@ResourceContentHash(2136493978)
internal val Res.string.active_sessions_browser_session: StringResource by lazy {
      // The first argument is the key with a "string:" prefix and the second is the bare key.
      // Both, and the key used for it in the collector, must match the property name, or a lookup
      // by key reaches an object whose id disagrees. The empty qualifier set marks this as the
      // variant used with no locale, theme or density qualifier. The last two numbers are the byte
      // offset and length inside the .cvr file, so this string occupies bytes 146 through 200.
      StringResource("string:active_sessions_browser_session", "active_sessions_browser_session", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146, 55),
      ))
    }

/**
 * This hash value appears again on app_data_request_security_code_required_label. The two entries
 * still read different byte ranges, starting at 202 and 4813, so a shared hash does not merge them
 * into one resource.
 */
@ResourceContentHash(-2035141771)
internal val Res.string.active_sessions_country_code: StringResource by lazy {
      // The offset follows from the previous entry with a one-byte gap: 146 + 55 = 201, and this
      // item starts at 202 and covers bytes 202 through 249. Editing any string's text shifts
      // every later offset, so the offsets and the file have to be regenerated together rather
      // than corrected one entry at a time.
      StringResource("string:active_sessions_country_code", "active_sessions_country_code", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 202, 48),
      ))
    }

@ResourceContentHash(-644034576)
internal val Res.string.active_sessions_device_browser_os: StringResource by lazy {
      // 202 + 48 = 250, so this range runs from 251 to 307. The next entry starts at 309, one byte
      // after this range ends, which is the same spacing as before.
      StringResource("string:active_sessions_device_browser_os", "active_sessions_device_browser_os", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 251, 57),
      ))
    }

@ResourceContentHash(-987827611)
internal val Res.string.active_sessions_header_subtitle: StringResource by lazy {
      // Bytes 309 through 387 (309 + 79 = 388, exclusive). The next entry at 389 keeps the
      // one-byte spacing.
      StringResource("string:active_sessions_header_subtitle", "active_sessions_header_subtitle", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 309, 79),
      ))
    }

@ResourceContentHash(-1154621645)
internal val Res.string.active_sessions_header_title: StringResource by lazy {
      StringResource("string:active_sessions_header_title", "active_sessions_header_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 389, 56),
      ))
    }

@ResourceContentHash(-585807965)
internal val Res.string.active_sessions_last_active: StringResource by lazy {
      // Bytes 446 through 504. An offset that points past the end of the packed file, or a length
      // that cuts into the next string, would make this read fail or return the wrong text.
      // Neither case is detected here.
      StringResource("string:active_sessions_last_active", "active_sessions_last_active", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 446, 59),
      ))
    }

@ResourceContentHash(840388634)
internal val Res.string.active_sessions_load_failed: StringResource by lazy {
      StringResource("string:active_sessions_load_failed", "active_sessions_load_failed", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 506, 67),
      ))
    }

@ResourceContentHash(1291117042)
internal val Res.string.active_sessions_location_unavailable: StringResource by lazy {
      // Bytes 574 through 645. Resolving the text happens later, when something reads this object;
      // building the property itself does no I/O.
      StringResource("string:active_sessions_location_unavailable", "active_sessions_location_unavailable", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 574, 72),
      ))
    }

@ResourceContentHash(-2040883536)
internal val Res.string.active_sessions_no_sessions_subtitle: StringResource by lazy {
      // Bytes 647 through 738, one byte after the previous entry's end at 574 + 72 = 646.
      StringResource("string:active_sessions_no_sessions_subtitle", "active_sessions_no_sessions_subtitle", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 647, 92),
      ))
    }

@ResourceContentHash(-395136203)
internal val Res.string.active_sessions_no_sessions_title: StringResource by lazy {
      StringResource("string:active_sessions_no_sessions_title", "active_sessions_no_sessions_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 740, 65),
      ))
    }

@ResourceContentHash(-443756024)
internal val Res.string.active_sessions_see_more: StringResource by lazy {
      // Bytes 806 through 849. This entry starts two bytes after the previous range ends (740 + 65
      // = 805, exclusive), and the gap byte at 805 is not claimed by any entry.
      StringResource("string:active_sessions_see_more", "active_sessions_see_more", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 806, 44),
      ))
    }

@ResourceContentHash(-1831304415)
internal val Res.string.active_sessions_session_count_plural: StringResource by lazy {
      // The plural and singular count strings are two plain, separate entries: bytes 851 through
      // 914 here and 916 through 977 below. Nothing here chooses between them by count, so callers
      // must pick the right one.
      StringResource("string:active_sessions_session_count_plural", "active_sessions_session_count_plural", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 851, 64),
      ))
    }

@ResourceContentHash(-774124915)
internal val Res.string.active_sessions_session_count_singular: StringResource by lazy {
      StringResource("string:active_sessions_session_count_singular", "active_sessions_session_count_singular", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 916, 62),
      ))
    }

@ResourceContentHash(-2089364341)
internal val Res.string.active_sessions_terminate: StringResource by lazy {
      // This entry sits at 1372, not after the session_count_singular range. Declaration order
      // here is alphabetical by name, but file order differs. Tracing the offsets: confirm_message
      // 979 + 177 = 1156, confirm_title 1157 + 71 = 1228, failed 1229 + 76 = 1305, success 1306 +
      // 65 = 1371, and then this entry at 1372. So an entry's offset cannot be inferred from its
      // position in this list.
      StringResource("string:active_sessions_terminate", "active_sessions_terminate", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1372, 45),
      ))
    }

@ResourceContentHash(-1532778373)
internal val Res.string.active_sessions_terminate_confirm_message: StringResource by lazy {
      // This is the longest range in the active_sessions group, 177 bytes from 979 to 1155. It
      // starts right after byte 978, the byte following the singular entry's end (916 + 62 = 978,
      // exclusive).
      StringResource("string:active_sessions_terminate_confirm_message", "active_sessions_terminate_confirm_message", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 979, 177),
      ))
    }

@ResourceContentHash(701591651)
internal val Res.string.active_sessions_terminate_confirm_title: StringResource by lazy {
      StringResource("string:active_sessions_terminate_confirm_title", "active_sessions_terminate_confirm_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1157, 71),
      ))
    }

@ResourceContentHash(-1335937210)
internal val Res.string.active_sessions_terminate_failed: StringResource by lazy {
      StringResource("string:active_sessions_terminate_failed", "active_sessions_terminate_failed", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1229, 76),
      ))
    }

@ResourceContentHash(-980998312)
internal val Res.string.active_sessions_terminate_success: StringResource by lazy {
      StringResource("string:active_sessions_terminate_success", "active_sessions_terminate_success", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1306, 65),
      ))
    }

@ResourceContentHash(-453557067)
internal val Res.string.active_sessions_title: StringResource by lazy {
      // File order returns to this entry at 1418, which is 1372 + 45 + 1, directly after the bare
      // terminate entry above.
      StringResource("string:active_sessions_title", "active_sessions_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1418, 49),
      ))
    }

@ResourceContentHash(158025160)
internal val Res.string.active_sessions_unknown_device: StringResource by lazy {
      // Bytes 1468 through 1525. The next entry, app_data_request_add_email, starts at 1527, so
      // the active_sessions group and the app_data_request group are adjacent in the same file.
      StringResource("string:active_sessions_unknown_device", "active_sessions_unknown_device", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1468, 58),
      ))
    }

@ResourceContentHash(627844000)
internal val Res.string.app_data_request_add_email: StringResource by lazy {
      // This hash value is shared with desc_add_email. Their ranges, 1527 through 1572 here and
      // 6421 through 6454 there, are distinct, so each reads its own text.
      StringResource("string:app_data_request_add_email", "app_data_request_add_email", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1527, 46),
      ))
    }

@ResourceContentHash(-678309433)
internal val Res.string.app_data_request_add_phone_number: StringResource by lazy {
      StringResource("string:app_data_request_add_phone_number", "app_data_request_add_phone_number", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1574, 65),
      ))
    }

@ResourceContentHash(-1079576552)
internal val Res.string.app_data_request_approve: StringResource by lazy {
      StringResource("string:app_data_request_approve", "app_data_request_approve", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1640, 52),
      ))
    }

@ResourceContentHash(-627970220)
internal val Res.string.app_data_request_approving: StringResource by lazy {
      StringResource("string:app_data_request_approving", "app_data_request_approving", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1693, 62),
      ))
    }

@ResourceContentHash(2552198)
internal val Res.string.app_data_request_confirm: StringResource by lazy {
      // Bytes 1756 through 1791. This is one of the shorter entries, and the length recorded here
      // is the only bound on how much is read.
      StringResource("string:app_data_request_confirm", "app_data_request_confirm", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1756, 36),
      ))
    }

@ResourceContentHash(-868282554)
internal val Res.string.app_data_request_date_placeholder: StringResource by lazy {
      StringResource("string:app_data_request_date_placeholder", "app_data_request_date_placeholder", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1793, 57),
      ))
    }

@ResourceContentHash(1956340459)
internal val Res.string.app_data_request_denied: StringResource by lazy {
      // The bare denied key starts at 1931, after its _description entry, which ends at 1851 + 79
      // - 1 = 1930. This is the same longer-key-first file order seen in the terminate group.
      StringResource("string:app_data_request_denied", "app_data_request_denied", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1931, 55),
      ))
    }

@ResourceContentHash(1741620581)
internal val Res.string.app_data_request_denied_description: StringResource by lazy {
      StringResource("string:app_data_request_denied_description", "app_data_request_denied_description", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1851, 79),
      ))
    }

@ResourceContentHash(-829936157)
internal val Res.string.app_data_request_error: StringResource by lazy {
      // The bare error key starts at 3737, after every error_* entry. error_validation ends at
      // 3599 + 137 - 1 = 3735. Adding or lengthening any error_* string therefore moves this
      // offset too, even though this declaration appears first in its group.
      StringResource("string:app_data_request_error", "app_data_request_error", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3737, 66),
      ))
    }

@ResourceContentHash(116113378)
internal val Res.string.app_data_request_error_expired: StringResource by lazy {
      // This hash value is also on app_data_request_expired_description. The ids, keys and ranges
      // differ (1987 through 2124 here, 3804 through 3947 there), so they remain two separate
      // resources.
      StringResource("string:app_data_request_error_expired", "app_data_request_error_expired", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1987, 138),
      ))
    }

@ResourceContentHash(-214470555)
internal val Res.string.app_data_request_error_image_upload: StringResource by lazy {
      StringResource("string:app_data_request_error_image_upload", "app_data_request_error_image_upload", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2126, 99),
      ))
    }

@ResourceContentHash(-211699614)
internal val Res.string.app_data_request_error_invalid_data: StringResource by lazy {
      StringResource("string:app_data_request_error_invalid_data", "app_data_request_error_invalid_data", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2226, 115),
      ))
    }

@ResourceContentHash(-2014159317)
internal val Res.string.app_data_request_error_mfa_unavailable: StringResource by lazy {
      // Bytes 2342 through 2499, a 158-byte read. Longer messages need no different handling; only
      // the recorded length changes.
      StringResource("string:app_data_request_error_mfa_unavailable", "app_data_request_error_mfa_unavailable", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2342, 158),
      ))
    }

@ResourceContentHash(1559498679)
internal val Res.string.app_data_request_error_network: StringResource by lazy {
      StringResource("string:app_data_request_error_network", "app_data_request_error_network", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2501, 118),
      ))
    }

@ResourceContentHash(1070667969)
internal val Res.string.app_data_request_error_security_code_consumed: StringResource by lazy {
      StringResource("string:app_data_request_error_security_code_consumed", "app_data_request_error_security_code_consumed", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2620, 169),
      ))
    }

@ResourceContentHash(-835654758)
internal val Res.string.app_data_request_error_security_code_mismatch: StringResource by lazy {
      // This is the largest range in the listing: 221 bytes from 2790 through 3010. Its size
      // changes nothing about how it is loaded beyond the length of the slice read.
      StringResource("string:app_data_request_error_security_code_mismatch", "app_data_request_error_security_code_mismatch", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2790, 221),
      ))
    }

@ResourceContentHash(-314774818)
internal val Res.string.app_data_request_error_security_code_rejected: StringResource by lazy {
      StringResource("string:app_data_request_error_security_code_rejected", "app_data_request_error_security_code_rejected", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3012, 161),
      ))
    }

@ResourceContentHash(-821523705)
internal val Res.string.app_data_request_error_security_code_title: StringResource by lazy {
      StringResource("string:app_data_request_error_security_code_title", "app_data_request_error_security_code_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3174, 78),
      ))
    }

@ResourceContentHash(-1344752154)
internal val Res.string.app_data_request_error_server: StringResource by lazy {
      StringResource("string:app_data_request_error_server", "app_data_request_error_server", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3253, 89),
      ))
    }

@ResourceContentHash(497268537)
internal val Res.string.app_data_request_error_unauthorized: StringResource by lazy {
      // Bytes 3343 through 3449. It starts one byte after the server entry ends (3253 + 89 = 3342,
      // exclusive).
      StringResource("string:app_data_request_error_unauthorized", "app_data_request_error_unauthorized", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3343, 107),
      ))
    }

@ResourceContentHash(1070868002)
internal val Res.string.app_data_request_error_unverified_email: StringResource by lazy {
      StringResource("string:app_data_request_error_unverified_email", "app_data_request_error_unverified_email", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3451, 147),
      ))
    }

@ResourceContentHash(1132835463)
internal val Res.string.app_data_request_error_validation: StringResource by lazy {
      StringResource("string:app_data_request_error_validation", "app_data_request_error_validation", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3599, 137),
      ))
    }

@ResourceContentHash(1457355268)
internal val Res.string.app_data_request_expired: StringResource by lazy {
      // The bare expired key starts at 3949, which is 3804 + 144 + 1, placing it after
      // expired_description in the file. This mirrors the denied pair.
      StringResource("string:app_data_request_expired", "app_data_request_expired", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3949, 52),
      ))
    }

@ResourceContentHash(116113378)
internal val Res.string.app_data_request_expired_description: StringResource by lazy {
      StringResource("string:app_data_request_expired_description", "app_data_request_expired_description", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3804, 144),
      ))
    }

@ResourceContentHash(132733678)
internal val Res.string.app_data_request_failed: StringResource by lazy {
      // Bytes 4002 through 4072, directly after the bare expired entry (3949 + 52 = 4001,
      // exclusive).
      StringResource("string:app_data_request_failed", "app_data_request_failed", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4002, 71),
      ))
    }

@ResourceContentHash(-1321802677)
internal val Res.string.app_data_request_image_from_camera: StringResource by lazy {
      StringResource("string:app_data_request_image_from_camera", "app_data_request_image_from_camera", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4074, 50),
      ))
    }

@ResourceContentHash(-66368255)
internal val Res.string.app_data_request_image_from_gallery: StringResource by lazy {
      StringResource("string:app_data_request_image_from_gallery", "app_data_request_image_from_gallery", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4125, 55),
      ))
    }

@ResourceContentHash(-203109895)
internal val Res.string.app_data_request_image_selected: StringResource by lazy {
      StringResource("string:app_data_request_image_selected", "app_data_request_image_selected", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4181, 59),
      ))
    }

@ResourceContentHash(547942524)
internal val Res.string.app_data_request_image_source_prompt: StringResource by lazy {
      StringResource("string:app_data_request_image_source_prompt", "app_data_request_image_source_prompt", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4241, 72),
      ))
    }

@ResourceContentHash(-320947572)
internal val Res.string.app_data_request_pick_image: StringResource by lazy {
      StringResource("string:app_data_request_pick_image", "app_data_request_pick_image", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4314, 59),
      ))
    }

@ResourceContentHash(-1838154414)
internal val Res.string.app_data_request_requests_access: StringResource by lazy {
      StringResource("string:app_data_request_requests_access", "app_data_request_requests_access", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4374, 80),
      ))
    }

@ResourceContentHash(2335260)
internal val Res.string.app_data_request_required: StringResource by lazy {
      StringResource("string:app_data_request_required", "app_data_request_required", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4455, 37),
      ))
    }

@ResourceContentHash(1705787221)
internal val Res.string.app_data_request_security_code: StringResource by lazy {
      // The bare security_code key starts at 5118, which is 5010 + 107 + 1. This places it after
      // all of its security_code_* siblings, which together span bytes 4493 through 5116.
      StringResource("string:app_data_request_security_code", "app_data_request_security_code", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5118, 58),
      ))
    }

@ResourceContentHash(-586537976)
internal val Res.string.app_data_request_security_code_available_state: StringResource by lazy {
      StringResource("string:app_data_request_security_code_available_state", "app_data_request_security_code_available_state", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4493, 78),
      ))
    }

@ResourceContentHash(-1517475799)
internal val Res.string.app_data_request_security_code_consumed_state: StringResource by lazy {
      // Bytes 4572 through 4728, the longest of the security_code_* strings at 157 bytes.
      StringResource("string:app_data_request_security_code_consumed_state", "app_data_request_security_code_consumed_state", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4572, 157),
      ))
    }

@ResourceContentHash(1860134314)
internal val Res.string.app_data_request_security_code_loading: StringResource by lazy {
      StringResource("string:app_data_request_security_code_loading", "app_data_request_security_code_loading", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4730, 82),
      ))
    }

@ResourceContentHash(-2035141771)
internal val Res.string.app_data_request_security_code_required_label: StringResource by lazy {
      // This hash value is shared with active_sessions_country_code. The two ranges, 202 and 4813,
      // are far apart and unrelated.
      StringResource("string:app_data_request_security_code_required_label", "app_data_request_security_code_required_label", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4813, 65),
      ))
    }

@ResourceContentHash(-434117542)
internal val Res.string.app_data_request_security_code_unavailable: StringResource by lazy {
      StringResource("string:app_data_request_security_code_unavailable", "app_data_request_security_code_unavailable", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4879, 130),
      ))
    }

@ResourceContentHash(-30162887)
internal val Res.string.app_data_request_security_code_updates_hint: StringResource by lazy {
      StringResource("string:app_data_request_security_code_updates_hint", "app_data_request_security_code_updates_hint", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5010, 107),
      ))
    }

@ResourceContentHash(-571543080)
internal val Res.string.app_data_request_select_date: StringResource by lazy {
      StringResource("string:app_data_request_select_date", "app_data_request_select_date", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5177, 52),
      ))
    }

@ResourceContentHash(2073704152)
internal val Res.string.app_data_request_select_email: StringResource by lazy {
      StringResource("string:app_data_request_select_email", "app_data_request_select_email", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5230, 53),
      ))
    }

@ResourceContentHash(354118525)
internal val Res.string.app_data_request_select_phone: StringResource by lazy {
      StringResource("string:app_data_request_select_phone", "app_data_request_select_phone", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5284, 65),
      ))
    }

@ResourceContentHash(1793144160)
internal val Res.string.app_data_request_select_profile: StringResource by lazy {
      StringResource("string:app_data_request_select_profile", "app_data_request_select_profile", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5350, 59),
      ))
    }

@ResourceContentHash(1055886617)
internal val Res.string.app_data_request_success: StringResource by lazy {
      // The bare success key starts at 5704, which is 5615 + 88 + 1. It follows the success_*
      // entries in file order: browser_return_hint at 5410, close at 5511, go_home at 5558 and
      // message at 5615, each starting one byte after the previous one ends.
      StringResource("string:app_data_request_success", "app_data_request_success", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5704, 80),
      ))
    }

@ResourceContentHash(-1449665379)
internal val Res.string.app_data_request_success_browser_return_hint: StringResource by lazy {
      StringResource("string:app_data_request_success_browser_return_hint", "app_data_request_success_browser_return_hint", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5410, 100),
      ))
    }

@ResourceContentHash(111733814)
internal val Res.string.app_data_request_success_close: StringResource by lazy {
      StringResource("string:app_data_request_success_close", "app_data_request_success_close", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5511, 46),
      ))
    }

@ResourceContentHash(20484633)
internal val Res.string.app_data_request_success_go_home: StringResource by lazy {
      StringResource("string:app_data_request_success_go_home", "app_data_request_success_go_home", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5558, 56),
      ))
    }

@ResourceContentHash(330780621)
internal val Res.string.app_data_request_success_message: StringResource by lazy {
      StringResource("string:app_data_request_success_message", "app_data_request_success_message", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5615, 88),
      ))
    }

@ResourceContentHash(-697329069)
internal val Res.string.app_data_request_title: StringResource by lazy {
      // The title entry resumes at 5785, immediately after the bare success range (5704 + 80 =
      // 5784, exclusive).
      StringResource("string:app_data_request_title", "app_data_request_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5785, 46),
      ))
    }

@ResourceContentHash(-790055716)
internal val Res.string.app_data_request_unverified: StringResource by lazy {
      // This hash value is shared with verification_status_unverified. The ranges are 5832 through
      // 5882 here and 5965 through 6035 there.
      StringResource("string:app_data_request_unverified", "app_data_request_unverified", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5832, 51),
      ))
    }

@ResourceContentHash(-1906788250)
internal val Res.string.app_data_request_verification_status_pending: StringResource by lazy {
      StringResource("string:app_data_request_verification_status_pending", "app_data_request_verification_status_pending", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5884, 80),
      ))
    }

@ResourceContentHash(-790055716)
internal val Res.string.app_data_request_verification_status_unverified: StringResource by lazy {
      StringResource("string:app_data_request_verification_status_unverified", "app_data_request_verification_status_unverified", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5965, 71),
      ))
    }

@ResourceContentHash(-1366564969)
internal val Res.string.app_data_request_verification_status_verified: StringResource by lazy {
      StringResource("string:app_data_request_verification_status_verified", "app_data_request_verification_status_verified", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6037, 77),
      ))
    }

@ResourceContentHash(4483995)
internal val Res.string.app_data_request_verification_status_verify_now: StringResource by lazy {
      StringResource("string:app_data_request_verification_status_verify_now", "app_data_request_verification_status_verify_now", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6115, 71),
      ))
    }

@ResourceContentHash(-1058580922)
internal val Res.string.camera_permission_denied_message: StringResource by lazy {
      // The camera_permission entries continue the same file past the app_data_request group: 6115
      // + 71 = 6186, and this entry starts at 6187. Every entry, whatever its name prefix, reads
      // strings.commonMain.cvr.
      StringResource("string:camera_permission_denied_message", "camera_permission_denied_message", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6187, 124),
      ))
    }

@ResourceContentHash(-709154285)
internal val Res.string.camera_permission_denied_title: StringResource by lazy {
      StringResource("string:camera_permission_denied_title", "camera_permission_denied_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6312, 74),
      ))
    }

@ResourceContentHash(-1386960661)
internal val Res.string.desc_add_card: StringResource by lazy {
      // This hash value is shared with dialog_add_card_title. The ranges are 6387 through 6419
      // here and 7381 through 7421 there.
      StringResource("string:desc_add_card", "desc_add_card", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6387, 33),
      ))
    }

@ResourceContentHash(627844000)
internal val Res.string.desc_add_email: StringResource by lazy {
      StringResource("string:desc_add_email", "desc_add_email", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6421, 34),
      ))
    }

@ResourceContentHash(2146192360)
internal val Res.string.desc_card_more_options: StringResource by lazy {
      StringResource("string:desc_card_more_options", "desc_card_more_options", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6456, 46),
      ))
    }

@ResourceContentHash(-1094646919)
internal val Res.string.desc_disable_flash: StringResource by lazy {
      StringResource("string:desc_disable_flash", "desc_disable_flash", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6503, 46),
      ))
    }

@ResourceContentHash(1078202747)
internal val Res.string.desc_enable_flash: StringResource by lazy {
      StringResource("string:desc_enable_flash", "desc_enable_flash", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6550, 45),
      ))
    }

@ResourceContentHash(-1880063272)
internal val Res.string.desc_logo_zero_account: StringResource by lazy {
      StringResource("string:desc_logo_zero_account", "desc_logo_zero_account", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6596, 54),
      ))
    }

@ResourceContentHash(-439216115)
internal val Res.string.desc_manage_emails: StringResource by lazy {
      StringResource("string:desc_manage_emails", "desc_manage_emails", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6651, 46),
      ))
    }

@ResourceContentHash(-1539210665)
internal val Res.string.desc_manage_phone_numbers: StringResource by lazy {
      StringResource("string:desc_manage_phone_numbers", "desc_manage_phone_numbers", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6698, 61),
      ))
    }

@ResourceContentHash(2146192360)
internal val Res.string.desc_more_options: StringResource by lazy {
      // This hash value is shared with desc_card_more_options. The ranges are 6456 through 6501
      // and 6760 through 6800.
      StringResource("string:desc_more_options", "desc_more_options", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6760, 41),
      ))
    }

@ResourceContentHash(-1271278518)
internal val Res.string.desc_navigate: StringResource by lazy {
      StringResource("string:desc_navigate", "desc_navigate", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6802, 33),
      ))
    }

@ResourceContentHash(755966064)
internal val Res.string.desc_profile: StringResource by lazy {
      StringResource("string:desc_profile", "desc_profile", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6836, 32),
      ))
    }

@ResourceContentHash(222214600)
internal val Res.string.desc_select_gender: StringResource by lazy {
      StringResource("string:desc_select_gender", "desc_select_gender", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6869, 46),
      ))
    }

@ResourceContentHash(-1510654730)
internal val Res.string.desc_show_qr_code: StringResource by lazy {
      StringResource("string:desc_show_qr_code", "desc_show_qr_code", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6916, 41),
      ))
    }

@ResourceContentHash(-1119759909)
internal val Res.string.desc_sync_pending: StringResource by lazy {
      StringResource("string:desc_sync_pending", "desc_sync_pending", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6958, 49),
      ))
    }

@ResourceContentHash(1313342678)
internal val Res.string.desc_sync_synced: StringResource by lazy {
      StringResource("string:desc_sync_synced", "desc_sync_synced", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7008, 48),
      ))
    }

@ResourceContentHash(1402656243)
internal val Res.string.desc_terminate_session: StringResource by lazy {
      StringResource("string:desc_terminate_session", "desc_terminate_session", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7057, 54),
      ))
    }

@ResourceContentHash(221678507)
internal val Res.string.desc_update_portrait: StringResource by lazy {
      StringResource("string:desc_update_portrait", "desc_update_portrait", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7112, 48),
      ))
    }

@ResourceContentHash(-918515839)
internal val Res.string.desc_view_profile_picture: StringResource by lazy {
      StringResource("string:desc_view_profile_picture", "desc_view_profile_picture", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7161, 61),
      ))
    }

@ResourceContentHash(-1451160465)
internal val Res.string.desktop_menu_label: StringResource by lazy {
      StringResource("string:desktop_menu_label", "desktop_menu_label", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7223, 34),
      ))
    }

@ResourceContentHash(755966064)
internal val Res.string.desktop_profile_label: StringResource by lazy {
      // This hash value is shared with desc_profile. The ranges are 6836 through 6867 and 7258
      // through 7298.
      StringResource("string:desktop_profile_label", "desktop_profile_label", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7258, 41),
      ))
    }

@ResourceContentHash(77122149)
internal val Res.string.desktop_select_menu_item: StringResource by lazy {
      StringResource("string:desktop_select_menu_item", "desktop_select_menu_item", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7300, 80),
      ))
    }

@ResourceContentHash(-1386960661)
internal val Res.string.dialog_add_card_title: StringResource by lazy {
      StringResource("string:dialog_add_card_title", "dialog_add_card_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7381, 41),
      ))
    }

@ResourceContentHash(2499327)
internal val Res.string.dialog_button_add: StringResource by lazy {
      // This is the smallest range, 29 bytes from 7423 through 7451.
      StringResource("string:dialog_button_add", "dialog_button_add", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7423, 29),
      ))
    }

@ResourceContentHash(1293511808)
internal val Res.string.dialog_button_save: StringResource by lazy {
      // The last entry ends at 7453 + 34 - 1 = 7486, the highest byte any entry here reads, so the
      // packed file must hold at least 7487 bytes for every lookup to succeed. The lowest offset
      // used is 146.
      StringResource("string:dialog_button_save", "dialog_button_save", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7453, 34),
      ))
    }

/**
 * Callers must opt in to InternalResourceApi. The function fills the given map in place and
 * returns nothing. Each put reads a property, which runs its lazy initializer, so after one call
 * all 100 objects are built. put replaces any existing value under the same key. Because the lazy
 * delegates return cached objects, a second call stores the very same instances again.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // The map keys are the bare keys without the "string:" prefix, matching each StringResource's
  // second argument.
  map.put("active_sessions_browser_session", Res.string.active_sessions_browser_session)
  map.put("active_sessions_country_code", Res.string.active_sessions_country_code)
  map.put("active_sessions_device_browser_os", Res.string.active_sessions_device_browser_os)
  map.put("active_sessions_header_subtitle", Res.string.active_sessions_header_subtitle)
  map.put("active_sessions_header_title", Res.string.active_sessions_header_title)
  map.put("active_sessions_last_active", Res.string.active_sessions_last_active)
  map.put("active_sessions_load_failed", Res.string.active_sessions_load_failed)
  map.put("active_sessions_location_unavailable", Res.string.active_sessions_location_unavailable)
  map.put("active_sessions_no_sessions_subtitle", Res.string.active_sessions_no_sessions_subtitle)
  map.put("active_sessions_no_sessions_title", Res.string.active_sessions_no_sessions_title)
  map.put("active_sessions_see_more", Res.string.active_sessions_see_more)
  map.put("active_sessions_session_count_plural", Res.string.active_sessions_session_count_plural)
  map.put("active_sessions_session_count_singular", Res.string.active_sessions_session_count_singular)
  map.put("active_sessions_terminate", Res.string.active_sessions_terminate)
  map.put("active_sessions_terminate_confirm_message", Res.string.active_sessions_terminate_confirm_message)
  map.put("active_sessions_terminate_confirm_title", Res.string.active_sessions_terminate_confirm_title)
  map.put("active_sessions_terminate_failed", Res.string.active_sessions_terminate_failed)
  map.put("active_sessions_terminate_success", Res.string.active_sessions_terminate_success)
  map.put("active_sessions_title", Res.string.active_sessions_title)
  map.put("active_sessions_unknown_device", Res.string.active_sessions_unknown_device)
  map.put("app_data_request_add_email", Res.string.app_data_request_add_email)
  map.put("app_data_request_add_phone_number", Res.string.app_data_request_add_phone_number)
  map.put("app_data_request_approve", Res.string.app_data_request_approve)
  map.put("app_data_request_approving", Res.string.app_data_request_approving)
  map.put("app_data_request_confirm", Res.string.app_data_request_confirm)
  map.put("app_data_request_date_placeholder", Res.string.app_data_request_date_placeholder)
  map.put("app_data_request_denied", Res.string.app_data_request_denied)
  map.put("app_data_request_denied_description", Res.string.app_data_request_denied_description)
  map.put("app_data_request_error", Res.string.app_data_request_error)
  map.put("app_data_request_error_expired", Res.string.app_data_request_error_expired)
  map.put("app_data_request_error_image_upload", Res.string.app_data_request_error_image_upload)
  map.put("app_data_request_error_invalid_data", Res.string.app_data_request_error_invalid_data)
  map.put("app_data_request_error_mfa_unavailable", Res.string.app_data_request_error_mfa_unavailable)
  map.put("app_data_request_error_network", Res.string.app_data_request_error_network)
  map.put("app_data_request_error_security_code_consumed", Res.string.app_data_request_error_security_code_consumed)
  map.put("app_data_request_error_security_code_mismatch", Res.string.app_data_request_error_security_code_mismatch)
  map.put("app_data_request_error_security_code_rejected", Res.string.app_data_request_error_security_code_rejected)
  map.put("app_data_request_error_security_code_title", Res.string.app_data_request_error_security_code_title)
  map.put("app_data_request_error_server", Res.string.app_data_request_error_server)
  map.put("app_data_request_error_unauthorized", Res.string.app_data_request_error_unauthorized)
  map.put("app_data_request_error_unverified_email", Res.string.app_data_request_error_unverified_email)
  map.put("app_data_request_error_validation", Res.string.app_data_request_error_validation)
  map.put("app_data_request_expired", Res.string.app_data_request_expired)
  map.put("app_data_request_expired_description", Res.string.app_data_request_expired_description)
  map.put("app_data_request_failed", Res.string.app_data_request_failed)
  map.put("app_data_request_image_from_camera", Res.string.app_data_request_image_from_camera)
  map.put("app_data_request_image_from_gallery", Res.string.app_data_request_image_from_gallery)
  map.put("app_data_request_image_selected", Res.string.app_data_request_image_selected)
  map.put("app_data_request_image_source_prompt", Res.string.app_data_request_image_source_prompt)
  map.put("app_data_request_pick_image", Res.string.app_data_request_pick_image)
  map.put("app_data_request_requests_access", Res.string.app_data_request_requests_access)
  map.put("app_data_request_required", Res.string.app_data_request_required)
  // The puts follow alphabetical key order regardless of file offsets; this key reads from 5118
  // but is registered before the security_code_* keys that precede it in the file. If the supplied
  // map keeps insertion order, as one from mutableMapOf does, its iteration follows this list.
  map.put("app_data_request_security_code", Res.string.app_data_request_security_code)
  map.put("app_data_request_security_code_available_state", Res.string.app_data_request_security_code_available_state)
  map.put("app_data_request_security_code_consumed_state", Res.string.app_data_request_security_code_consumed_state)
  map.put("app_data_request_security_code_loading", Res.string.app_data_request_security_code_loading)
  map.put("app_data_request_security_code_required_label", Res.string.app_data_request_security_code_required_label)
  map.put("app_data_request_security_code_unavailable", Res.string.app_data_request_security_code_unavailable)
  map.put("app_data_request_security_code_updates_hint", Res.string.app_data_request_security_code_updates_hint)
  map.put("app_data_request_select_date", Res.string.app_data_request_select_date)
  map.put("app_data_request_select_email", Res.string.app_data_request_select_email)
  map.put("app_data_request_select_phone", Res.string.app_data_request_select_phone)
  map.put("app_data_request_select_profile", Res.string.app_data_request_select_profile)
  map.put("app_data_request_success", Res.string.app_data_request_success)
  map.put("app_data_request_success_browser_return_hint", Res.string.app_data_request_success_browser_return_hint)
  map.put("app_data_request_success_close", Res.string.app_data_request_success_close)
  map.put("app_data_request_success_go_home", Res.string.app_data_request_success_go_home)
  map.put("app_data_request_success_message", Res.string.app_data_request_success_message)
  map.put("app_data_request_title", Res.string.app_data_request_title)
  map.put("app_data_request_unverified", Res.string.app_data_request_unverified)
  map.put("app_data_request_verification_status_pending", Res.string.app_data_request_verification_status_pending)
  map.put("app_data_request_verification_status_unverified", Res.string.app_data_request_verification_status_unverified)
  map.put("app_data_request_verification_status_verified", Res.string.app_data_request_verification_status_verified)
  map.put("app_data_request_verification_status_verify_now", Res.string.app_data_request_verification_status_verify_now)
  map.put("camera_permission_denied_message", Res.string.camera_permission_denied_message)
  map.put("camera_permission_denied_title", Res.string.camera_permission_denied_title)
  // The desc_* and later keys follow the same rule. A property declared above that has no matching
  // put here still works when named directly, but a lookup by key in the filled map will not find
  // it.
  map.put("desc_add_card", Res.string.desc_add_card)
  map.put("desc_add_email", Res.string.desc_add_email)
  map.put("desc_card_more_options", Res.string.desc_card_more_options)
  map.put("desc_disable_flash", Res.string.desc_disable_flash)
  map.put("desc_enable_flash", Res.string.desc_enable_flash)
  map.put("desc_logo_zero_account", Res.string.desc_logo_zero_account)
  map.put("desc_manage_emails", Res.string.desc_manage_emails)
  map.put("desc_manage_phone_numbers", Res.string.desc_manage_phone_numbers)
  map.put("desc_more_options", Res.string.desc_more_options)
  map.put("desc_navigate", Res.string.desc_navigate)
  map.put("desc_profile", Res.string.desc_profile)
  map.put("desc_select_gender", Res.string.desc_select_gender)
  map.put("desc_show_qr_code", Res.string.desc_show_qr_code)
  map.put("desc_sync_pending", Res.string.desc_sync_pending)
  map.put("desc_sync_synced", Res.string.desc_sync_synced)
  map.put("desc_terminate_session", Res.string.desc_terminate_session)
  map.put("desc_update_portrait", Res.string.desc_update_portrait)
  map.put("desc_view_profile_picture", Res.string.desc_view_profile_picture)
  map.put("desktop_menu_label", Res.string.desktop_menu_label)
  map.put("desktop_profile_label", Res.string.desktop_profile_label)
  map.put("desktop_select_menu_item", Res.string.desktop_select_menu_item)
  map.put("dialog_add_card_title", Res.string.dialog_add_card_title)
  map.put("dialog_button_add", Res.string.dialog_button_add)
  // This is the last put. Afterwards the map holds exactly the keys listed, together with any
  // other keys it already contained.
  map.put("dialog_button_save", Res.string.dialog_button_save)
}
