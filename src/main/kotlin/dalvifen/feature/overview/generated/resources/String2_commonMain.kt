/*
 * Defines 100 string resources, each as a lazily built extension property on Res.string, plus one
 * function that registers all of them in a map the caller passes in. Every resource points at its
 * own byte range, given by an offset and a size, inside the values/strings.commonMain.cvr file
 * under the MD prefix. A property builds its StringResource the first time it is read and returns
 * that same instance afterwards. The collect function reads every property, so calling it builds
 * all 100 and stores them under their keys. Ranges sit one byte apart in file order, and that
 * order does not always match the order of the declarations.
 */
package dalvifen.feature.overview.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Every ResourceItem path below begins with this prefix, followed by
 * values/strings.commonMain.cvr. All entries in this file therefore read from one shared file,
 * each at its own offset.
 */
private const val MD: String = "composeResources/dalvifen.feature.overview.generated.resources/"

@delegate:ResourceContentHash(-270306127)
internal val Res.string.message_camera_not_available_desktop: StringResource by lazy {
    // The id is always "string:" followed by the key, and the key must equal the property name.
    // The collect function below registers each entry under that same key string. The empty
    // qualifiers set gives one variant with no environment conditions. Offset and size locate this
    // entry's bytes in the .cvr file: 88 bytes starting at 13767, ending at 13854.
    StringResource(
  id = "string:message_camera_not_available_desktop", 
    key = "message_camera_not_available_desktop",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 13767,
        size = 88
    ),
)
)
  }

/**
 * Entries are packed one byte apart. The previous range ends at 13767 + 88 − 1 = 13854, the gap
 * byte is 13855, and this one starts at 13856. A size that grew past the next offset would make
 * two ranges overlap.
 */
@delegate:ResourceContentHash(1423301255)
internal val Res.string.message_checking_camera_permission: StringResource by lazy {
    // The lazy block runs at most once. Kotlin's default lazy mode is synchronized, so concurrent
    // first reads still produce one StringResource, and every later read returns that instance.
    StringResource(
  id = "string:message_checking_camera_permission", 
    key = "message_checking_camera_permission",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 13856,
        size = 82
    ),
)
)
  }

/**
 * Same spacing as above: 13856 + 82 = 13938, so this entry starts at 13939. The rule holds for
 * every entry in this file, whatever the declaration order.
 */
@delegate:ResourceContentHash(-20547223)
internal val Res.string.message_enter_qr_code_content: StringResource by lazy {
    // The items set holds a single ResourceItem with no qualifiers, so there is only one variant
    // and no condition to match. 13939 + 77 = 14016 is the gap byte, leaving 14017 for the next
    // entry.
    StringResource(
  id = "string:message_enter_qr_code_content", 
    key = "message_enter_qr_code_content",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 13939,
        size = 77
    ),
)
)
  }

/**
 * Starts at 14017. message_enter_qr_code_content's last byte is 13939 + 77 − 1 = 14015, and 14016
 * is the gap.
 */
@delegate:ResourceContentHash(1320218295)
internal val Res.string.message_enter_qr_code_manually: StringResource by lazy {
    // The path is built from the MD prefix by a string template inside the lazy block, so every
    // entry here resolves to the same file name. Changing MD moves all 100 entries together.
    StringResource(
  id = "string:message_enter_qr_code_manually", 
    key = "message_enter_qr_code_manually",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 14017,
        size = 82
    ),
)
)
  }

/**
 * 121 bytes starting at 14100, which is 14017 + 82 + 1. The last byte is 14220.
 */
@delegate:ResourceContentHash(1500596846)
internal val Res.string.message_open_settings_unavailable_desktop: StringResource by lazy {
    StringResource(
  id = "string:message_open_settings_unavailable_desktop", 
    key = "message_open_settings_unavailable_desktop",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 14100,
        size = 121
    ),
)
)
  }

/**
 * 14100 + 121 + 1 = 14222. At 44 bytes this is one of the shorter ranges, ending at 14265.
 */
@delegate:ResourceContentHash(1316550244)
internal val Res.string.message_profile_greeting: StringResource by lazy {
    // id and key are plain literals, not derived from the property name. Renaming the property
    // alone leaves both unchanged, and the map line for this entry keeps using the old key string.
    StringResource(
  id = "string:message_profile_greeting", 
    key = "message_profile_greeting",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 14222,
        size = 44
    ),
)
)
  }

/**
 * 14222 + 44 + 1 = 14267. This 104-byte range ends at 14370.
 */
@delegate:ResourceContentHash(-281961602)
internal val Res.string.message_profile_subtitle: StringResource by lazy {
    // The trailing commas after ResourceItem(...) and after the set are allowed by Kotlin and add
    // no element. The set still holds exactly one item.
    StringResource(
  id = "string:message_profile_subtitle", 
    key = "message_profile_subtitle",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 14267,
        size = 104
    ),
)
)
  }

/**
 * At 214 bytes this is the largest range in the file. It starts at 14267 + 104 + 1 = 14372 and
 * ends at 14585.
 */
@delegate:ResourceContentHash(322034644)
internal val Res.string.message_qr_code_format: StringResource by lazy {
    // Offsets are literals, not computed from the previous size. Editing this size does not move
    // the entries below it; it only breaks the one-byte spacing to
    // overview_error_kyc_camera_permission at 14587.
    StringResource(
  id = "string:message_qr_code_format", 
    key = "message_qr_code_format",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 14372,
        size = 214
    ),
)
)
  }

/**
 * The six overview_error_kyc entries follow one another in the file in the order they are
 * declared. This first one starts at 14372 + 214 + 1 = 14587 and runs 116 bytes, to 14702.
 */
@delegate:ResourceContentHash(-979248941)
internal val Res.string.overview_error_kyc_camera_permission: StringResource by lazy {
    StringResource(
  id = "string:overview_error_kyc_camera_permission", 
    key = "overview_error_kyc_camera_permission",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 14587,
        size = 116
    ),
)
)
  }

/**
 * 14587 + 116 + 1 = 14704. The range is 120 bytes, with its last byte at 14823.
 */
@delegate:ResourceContentHash(326903624)
internal val Res.string.overview_error_kyc_configuration: StringResource by lazy {
    StringResource(
  id = "string:overview_error_kyc_configuration", 
    key = "overview_error_kyc_configuration",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 14704,
        size = 120
    ),
)
)
  }

/**
 * 14704 + 120 + 1 = 14825. At 134 bytes it is the largest of the six overview_error_kyc ranges,
 * ending at 14958.
 */
@delegate:ResourceContentHash(-1528790611)
internal val Res.string.overview_error_kyc_network: StringResource by lazy {
    StringResource(
  id = "string:overview_error_kyc_network", 
    key = "overview_error_kyc_network",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 14825,
        size = 134
    ),
)
)
  }

/**
 * 14825 + 134 + 1 = 14960. The range is 123 bytes, ending at 15082.
 */
@delegate:ResourceContentHash(1463107728)
internal val Res.string.overview_error_kyc_unauthorized: StringResource by lazy {
    StringResource(
  id = "string:overview_error_kyc_unauthorized", 
    key = "overview_error_kyc_unauthorized",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 14960,
        size = 123
    ),
)
)
  }

/**
 * 14960 + 123 + 1 = 15084. The range is 122 bytes, ending at 15205.
 */
@delegate:ResourceContentHash(665742651)
internal val Res.string.overview_error_kyc_unavailable: StringResource by lazy {
    StringResource(
  id = "string:overview_error_kyc_unavailable", 
    key = "overview_error_kyc_unavailable",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 15084,
        size = 122
    ),
)
)
  }

/**
 * Last of the overview_error_kyc group: 15084 + 122 + 1 = 15207. Its 110 bytes end at 15316.
 */
@delegate:ResourceContentHash(-772918195)
internal val Res.string.overview_error_kyc_unknown: StringResource by lazy {
    StringResource(
  id = "string:overview_error_kyc_unknown", 
    key = "overview_error_kyc_unknown",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 15207,
        size = 110
    ),
)
)
  }

/**
 * 15207 + 110 + 1 = 15318. The range is 56 bytes, ending at 15373.
 */
@delegate:ResourceContentHash(150857025)
internal val Res.string.overview_label_open_settings: StringResource by lazy {
    StringResource(
  id = "string:overview_label_open_settings", 
    key = "overview_label_open_settings",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 15318,
        size = 56
    ),
)
)
  }

/**
 * 15318 + 56 + 1 = 15375. At 193 bytes it is among the longest ranges here, ending at 15567.
 */
@delegate:ResourceContentHash(593247644)
internal val Res.string.overview_verification_description: StringResource by lazy {
    StringResource(
  id = "string:overview_verification_description", 
    key = "overview_verification_description",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 15375,
        size = 193
    ),
)
)
  }

/**
 * 15375 + 193 + 1 = 15569. The three overview_verification_helper entries sit back to back in the
 * file in the same order they are declared: pending, unverified, verified.
 */
@delegate:ResourceContentHash(820072821)
internal val Res.string.overview_verification_helper_pending: StringResource by lazy {
    StringResource(
  id = "string:overview_verification_helper_pending", 
    key = "overview_verification_helper_pending",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 15569,
        size = 128
    ),
)
)
  }

/**
 * 15569 + 128 + 1 = 15698. The range is 159 bytes, ending at 15856.
 */
@delegate:ResourceContentHash(371536925)
internal val Res.string.overview_verification_helper_unverified: StringResource by lazy {
    StringResource(
  id = "string:overview_verification_helper_unverified", 
    key = "overview_verification_helper_unverified",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 15698,
        size = 159
    ),
)
)
  }

/**
 * 15698 + 159 + 1 = 15858. The range is 125 bytes, ending at 15982.
 */
@delegate:ResourceContentHash(-310751152)
internal val Res.string.overview_verification_helper_verified: StringResource by lazy {
    StringResource(
  id = "string:overview_verification_helper_verified", 
    key = "overview_verification_helper_verified",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 15858,
        size = 125
    ),
)
)
  }

/**
 * 15858 + 125 + 1 = 15984. Its 70 bytes end at 16053, and the permission_ entries start right
 * after the gap.
 */
@delegate:ResourceContentHash(-940031362)
internal val Res.string.overview_verification_status_label: StringResource by lazy {
    StringResource(
  id = "string:overview_verification_status_label", 
    key = "overview_verification_status_label",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 15984,
        size = 70
    ),
)
)
  }

/**
 * 15984 + 70 + 1 = 16055. The five permission_ entries keep their declaration order in the file as
 * well.
 */
@delegate:ResourceContentHash(-1013400893)
internal val Res.string.permission_camera_rationale: StringResource by lazy {
    StringResource(
  id = "string:permission_camera_rationale", 
    key = "permission_camera_rationale",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 16055,
        size = 123
    ),
)
)
  }

/**
 * 16055 + 123 + 1 = 16179. The range is 136 bytes, ending at 16314.
 */
@delegate:ResourceContentHash(-1386917665)
internal val Res.string.permission_gallery_rationale: StringResource by lazy {
    StringResource(
  id = "string:permission_gallery_rationale", 
    key = "permission_gallery_rationale",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 16179,
        size = 136
    ),
)
)
  }

/**
 * 16179 + 136 + 1 = 16316. The range is 112 bytes, ending at 16427.
 */
@delegate:ResourceContentHash(-992893086)
internal val Res.string.permission_generic_rationale: StringResource by lazy {
    StringResource(
  id = "string:permission_generic_rationale", 
    key = "permission_generic_rationale",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 16316,
        size = 112
    ),
)
)
  }

/**
 * 16316 + 112 + 1 = 16429. At 212 bytes it is second only to message_qr_code_format's 214, and it
 * ends at 16640.
 */
@delegate:ResourceContentHash(1440895151)
internal val Res.string.permission_photo_selection_rationale: StringResource by lazy {
    StringResource(
  id = "string:permission_photo_selection_rationale", 
    key = "permission_photo_selection_rationale",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 16429,
        size = 212
    ),
)
)
  }

/**
 * 16429 + 212 + 1 = 16642. The range is 62 bytes, ending at 16703.
 */
@delegate:ResourceContentHash(617139570)
internal val Res.string.permission_rationale_title: StringResource by lazy {
    StringResource(
  id = "string:permission_rationale_title", 
    key = "permission_rationale_title",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 16642,
        size = 62
    ),
)
)
  }

/**
 * 16642 + 62 + 1 = 16705. It has the same size, 62, as permission_rationale_title just before it,
 * so the size alone does not identify an entry; the offset does.
 */
@delegate:ResourceContentHash(963108281)
internal val Res.string.personal_data_date_format_hint: StringResource by lazy {
    StringResource(
  id = "string:personal_data_date_format_hint", 
    key = "personal_data_date_format_hint",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 16705,
        size = 62
    ),
)
)
  }

/**
 * 16705 + 62 + 1 = 16768. The range is 61 bytes, ending at 16828.
 */
@delegate:ResourceContentHash(1383845369)
internal val Res.string.personal_data_date_of_birth_label: StringResource by lazy {
    StringResource(
  id = "string:personal_data_date_of_birth_label", 
    key = "personal_data_date_of_birth_label",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 16768,
        size = 61
    ),
)
)
  }

/**
 * 16768 + 61 + 1 = 16830. The range is 63 bytes, ending at 16892.
 */
@delegate:ResourceContentHash(-868282554)
internal val Res.string.personal_data_date_of_birth_placeholder: StringResource by lazy {
    StringResource(
  id = "string:personal_data_date_of_birth_placeholder", 
    key = "personal_data_date_of_birth_placeholder",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 16830,
        size = 63
    ),
)
)
  }

/**
 * 16830 + 63 + 1 = 16894. The range is 70 bytes, ending at 16963.
 */
@delegate:ResourceContentHash(1142781899)
internal val Res.string.personal_data_desktop_feature_complete: StringResource by lazy {
    StringResource(
  id = "string:personal_data_desktop_feature_complete", 
    key = "personal_data_desktop_feature_complete",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 16894,
        size = 70
    ),
)
)
  }

/**
 * 16894 + 70 + 1 = 16965. The range is 72 bytes, ending at 17036.
 */
@delegate:ResourceContentHash(600415839)
internal val Res.string.personal_data_desktop_feature_secure: StringResource by lazy {
    StringResource(
  id = "string:personal_data_desktop_feature_secure", 
    key = "personal_data_desktop_feature_secure",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 16965,
        size = 72
    ),
)
)
  }

/**
 * 16965 + 72 + 1 = 17038. The range is 73 bytes, ending at 17110.
 */
@delegate:ResourceContentHash(1625614847)
internal val Res.string.personal_data_desktop_feature_updates: StringResource by lazy {
    StringResource(
  id = "string:personal_data_desktop_feature_updates", 
    key = "personal_data_desktop_feature_updates",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 17038,
        size = 73
    ),
)
)
  }

/**
 * 17038 + 73 + 1 = 17112. The range is 107 bytes, ending at 17218.
 */
@delegate:ResourceContentHash(-2006173835)
internal val Res.string.personal_data_desktop_form_subtitle: StringResource by lazy {
    StringResource(
  id = "string:personal_data_desktop_form_subtitle", 
    key = "personal_data_desktop_form_subtitle",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 17112,
        size = 107
    ),
)
)
  }

/**
 * 17112 + 107 + 1 = 17220. Its 64 bytes end at 17283. The range after the gap, at 17285, belongs
 * to the entry declared two places below, not the next one.
 */
@delegate:ResourceContentHash(649847286)
internal val Res.string.personal_data_desktop_form_title: StringResource by lazy {
    StringResource(
  id = "string:personal_data_desktop_form_title", 
    key = "personal_data_desktop_form_title",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 17220,
        size = 64
    ),
)
)
  }

/**
 * This entry is declared before personal_data_desktop_header_subtitle but sits after it in the
 * file. 17285 + 145 = 17430, and one byte later gives 17431. Offsets follow the file's byte
 * layout, not the order of these declarations, so reordering properties here must leave each
 * offset/size pair as it is. Its hash value also appears on personal_data_header_title, whose size
 * is 62 instead of 64. Equal hashes here do not mean equal byte ranges, and lookups go by key, not
 * by hash.
 */
@delegate:ResourceContentHash(538309371)
internal val Res.string.personal_data_desktop_header: StringResource by lazy {
    // Its 64 bytes end at 17494, so personal_data_error_database can start at 17496.
    StringResource(
  id = "string:personal_data_desktop_header", 
    key = "personal_data_desktop_header",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 17431,
        size = 64
    ),
)
)
  }

/**
 * Placed in the file before personal_data_desktop_header: 17220 + 64 = 17284, so this starts at
 * 17285. It ends at 17429, one byte before 17431.
 */
@delegate:ResourceContentHash(-397347927)
internal val Res.string.personal_data_desktop_header_subtitle: StringResource by lazy {
    // If this size changed, personal_data_desktop_header's literal offset would no longer sit one
    // gap byte past the end of this range.
    StringResource(
  id = "string:personal_data_desktop_header_subtitle", 
    key = "personal_data_desktop_header_subtitle",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 17285,
        size = 145
    ),
)
)
  }

/**
 * 17431 + 64 + 1 = 17496, and from here file order matches declaration order again. The range is
 * 80 bytes, ending at 17575.
 */
@delegate:ResourceContentHash(1353050092)
internal val Res.string.personal_data_error_database: StringResource by lazy {
    StringResource(
  id = "string:personal_data_error_database", 
    key = "personal_data_error_database",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 17496,
        size = 80
    ),
)
)
  }

/**
 * 17496 + 80 + 1 = 17577. The range is 72 bytes, ending at 17648.
 */
@delegate:ResourceContentHash(-1903581002)
internal val Res.string.personal_data_error_email_add_failed: StringResource by lazy {
    StringResource(
  id = "string:personal_data_error_email_add_failed", 
    key = "personal_data_error_email_add_failed",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 17577,
        size = 72
    ),
)
)
  }

/**
 * 17577 + 72 + 1 = 17650. The range is 103 bytes, ending at 17752.
 */
@delegate:ResourceContentHash(-98664650)
internal val Res.string.personal_data_error_email_duplicate: StringResource by lazy {
    StringResource(
  id = "string:personal_data_error_email_duplicate", 
    key = "personal_data_error_email_duplicate",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 17650,
        size = 103
    ),
)
)
  }

/**
 * 17650 + 103 + 1 = 17754. The range is 69 bytes, ending at 17822.
 */
@delegate:ResourceContentHash(37761166)
internal val Res.string.personal_data_error_email_invalid: StringResource by lazy {
    StringResource(
  id = "string:personal_data_error_email_invalid", 
    key = "personal_data_error_email_invalid",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 17754,
        size = 69
    ),
)
)
  }

/**
 * 17754 + 69 + 1 = 17824. The range is 92 bytes, ending at 17915.
 */
@delegate:ResourceContentHash(-1423732079)
internal val Res.string.personal_data_error_invalid_date: StringResource by lazy {
    StringResource(
  id = "string:personal_data_error_invalid_date", 
    key = "personal_data_error_invalid_date",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 17824,
        size = 92
    ),
)
)
  }

/**
 * 17824 + 92 + 1 = 17917. The range is 93 bytes, ending at 18009.
 */
@delegate:ResourceContentHash(-843102797)
internal val Res.string.personal_data_error_invalid_input: StringResource by lazy {
    StringResource(
  id = "string:personal_data_error_invalid_input", 
    key = "personal_data_error_invalid_input",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 17917,
        size = 93
    ),
)
)
  }

/**
 * 17917 + 93 + 1 = 18011. The range is 85 bytes, ending at 18095.
 */
@delegate:ResourceContentHash(-79269896)
internal val Res.string.personal_data_error_invalid_phone: StringResource by lazy {
    StringResource(
  id = "string:personal_data_error_invalid_phone", 
    key = "personal_data_error_invalid_phone",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 18011,
        size = 85
    ),
)
)
  }

/**
 * 18011 + 85 + 1 = 18097. The range is 67 bytes, ending at 18163.
 */
@delegate:ResourceContentHash(-187102019)
internal val Res.string.personal_data_error_loading: StringResource by lazy {
    StringResource(
  id = "string:personal_data_error_loading", 
    key = "personal_data_error_loading",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 18097,
        size = 67
    ),
)
)
  }

/**
 * 18097 + 67 + 1 = 18165. The range is 57 bytes, ending at 18221.
 */
@delegate:ResourceContentHash(-1070609214)
internal val Res.string.personal_data_error_not_found: StringResource by lazy {
    StringResource(
  id = "string:personal_data_error_not_found", 
    key = "personal_data_error_not_found",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 18165,
        size = 57
    ),
)
)
  }

/**
 * 18165 + 57 + 1 = 18223. The range is 80 bytes, ending at 18302.
 */
@delegate:ResourceContentHash(-972397554)
internal val Res.string.personal_data_error_phone_add_failed: StringResource by lazy {
    StringResource(
  id = "string:personal_data_error_phone_add_failed", 
    key = "personal_data_error_phone_add_failed",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 18223,
        size = 80
    ),
)
)
  }

/**
 * The same hash value is used for phone_error_duplicate, which has a different size (97 against
 * 111). The two are kept apart only by their keys.
 */
@delegate:ResourceContentHash(101112006)
internal val Res.string.personal_data_error_phone_duplicate: StringResource by lazy {
    // 18223 + 80 + 1 = 18304. Its 111 bytes end at 18414, well before phone_error_duplicate starts
    // at 19988.
    StringResource(
  id = "string:personal_data_error_phone_duplicate", 
    key = "personal_data_error_phone_duplicate",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 18304,
        size = 111
    ),
)
)
  }

/**
 * 18304 + 111 + 1 = 18416. The range is 95 bytes, ending at 18510.
 */
@delegate:ResourceContentHash(997584021)
internal val Res.string.personal_data_error_required_fields: StringResource by lazy {
    StringResource(
  id = "string:personal_data_error_required_fields", 
    key = "personal_data_error_required_fields",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 18416,
        size = 95
    ),
)
)
  }

/**
 * 18416 + 95 + 1 = 18512. The range is 75 bytes, ending at 18586.
 */
@delegate:ResourceContentHash(-1834433000)
internal val Res.string.personal_data_error_unknown: StringResource by lazy {
    StringResource(
  id = "string:personal_data_error_unknown", 
    key = "personal_data_error_unknown",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 18512,
        size = 75
    ),
)
)
  }

/**
 * 18512 + 75 + 1 = 18588. Its 79 bytes end at 18666, and it is the last of the personal_data_error
 * entries.
 */
@delegate:ResourceContentHash(-844747148)
internal val Res.string.personal_data_error_verification_failed: StringResource by lazy {
    StringResource(
  id = "string:personal_data_error_verification_failed", 
    key = "personal_data_error_verification_failed",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 18588,
        size = 79
    ),
)
)
  }

/**
 * 18588 + 79 + 1 = 18668. The range is 54 bytes, ending at 18721.
 */
@delegate:ResourceContentHash(949384350)
internal val Res.string.personal_data_first_name_label: StringResource by lazy {
    StringResource(
  id = "string:personal_data_first_name_label", 
    key = "personal_data_first_name_label",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 18668,
        size = 54
    ),
)
)
  }

/**
 * 18668 + 54 + 1 = 18723. The range is 43 bytes, ending at 18765.
 */
@delegate:ResourceContentHash(1702154379)
internal val Res.string.personal_data_gender_female: StringResource by lazy {
    StringResource(
  id = "string:personal_data_gender_female", 
    key = "personal_data_gender_female",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 18723,
        size = 43
    ),
)
)
  }

/**
 * 18723 + 43 + 1 = 18767. The gender entries are declared and stored alphabetically (female,
 * label, male, not_specified), so label falls between the two values.
 */
@delegate:ResourceContentHash(879981647)
internal val Res.string.personal_data_gender_label: StringResource by lazy {
    StringResource(
  id = "string:personal_data_gender_label", 
    key = "personal_data_gender_label",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 18767,
        size = 42
    ),
)
)
  }

/**
 * 18767 + 42 + 1 = 18810. The range is 41 bytes, ending at 18850.
 */
@delegate:ResourceContentHash(-1911371833)
internal val Res.string.personal_data_gender_male: StringResource by lazy {
    StringResource(
  id = "string:personal_data_gender_male", 
    key = "personal_data_gender_male",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 18810,
        size = 41
    ),
)
)
  }

/**
 * 18810 + 41 + 1 = 18852. The range is 66 bytes, ending at 18917.
 */
@delegate:ResourceContentHash(-693121513)
internal val Res.string.personal_data_gender_not_specified: StringResource by lazy {
    StringResource(
  id = "string:personal_data_gender_not_specified", 
    key = "personal_data_gender_not_specified",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 18852,
        size = 66
    ),
)
)
  }

/**
 * 18852 + 66 + 1 = 18919. The range is 77 bytes, ending at 18995.
 */
@delegate:ResourceContentHash(-281099237)
internal val Res.string.personal_data_header_subtitle: StringResource by lazy {
    StringResource(
  id = "string:personal_data_header_subtitle", 
    key = "personal_data_header_subtitle",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 18919,
        size = 77
    ),
)
)
  }

/**
 * Shares its hash value with personal_data_desktop_header, but this entry covers 62 bytes at 18997
 * and that one covers 64 bytes at 17431.
 */
@delegate:ResourceContentHash(538309371)
internal val Res.string.personal_data_header_title: StringResource by lazy {
    // 18919 + 77 + 1 = 18997. The last byte is 19058, and personal_data_last_name_label picks up
    // at 19060.
    StringResource(
  id = "string:personal_data_header_title", 
    key = "personal_data_header_title",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 18997,
        size = 62
    ),
)
)
  }

/**
 * 18997 + 62 + 1 = 19060. The range is 53 bytes, ending at 19112.
 */
@delegate:ResourceContentHash(-2091736364)
internal val Res.string.personal_data_last_name_label: StringResource by lazy {
    StringResource(
  id = "string:personal_data_last_name_label", 
    key = "personal_data_last_name_label",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19060,
        size = 53
    ),
)
)
  }

/**
 * 19060 + 53 + 1 = 19114. The range is 49 bytes, ending at 19162.
 */
@delegate:ResourceContentHash(154296940)
internal val Res.string.personal_data_phone_label: StringResource by lazy {
    StringResource(
  id = "string:personal_data_phone_label", 
    key = "personal_data_phone_label",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19114,
        size = 49
    ),
)
)
  }

/**
 * personal_data_save is the last of its group in the file. save_button ends at 19164 + 57 = 19221,
 * save_changes at 19222 + 50 = 19272, and save_success at 19273 + 54 = 19327, so this item starts
 * at 19328 even though it is declared first.
 */
@delegate:ResourceContentHash(1293511808)
internal val Res.string.personal_data_save: StringResource by lazy {
    // Its 34 bytes run from 19328 to 19361. personal_data_title picks up at 19328 + 34 + 1 =
    // 19363.
    StringResource(
  id = "string:personal_data_save", 
    key = "personal_data_save",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19328,
        size = 34
    ),
)
)
  }

/**
 * Starts at 19164, right after personal_data_phone_label ends (19114 + 49 = 19163).
 * personal_data_save is pushed to the end of this group in the file.
 */
@delegate:ResourceContentHash(-987873637)
internal val Res.string.personal_data_save_button: StringResource by lazy {
    // Its last byte is 19220, and 19221 is the gap byte before personal_data_save_changes.
    StringResource(
  id = "string:personal_data_save_button", 
    key = "personal_data_save_button",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19164,
        size = 57
    ),
)
)
  }

/**
 * 19164 + 57 + 1 = 19222. The range is 50 bytes, with its last byte at 19271.
 */
@delegate:ResourceContentHash(-1468618347)
internal val Res.string.personal_data_save_changes: StringResource by lazy {
    StringResource(
  id = "string:personal_data_save_changes", 
    key = "personal_data_save_changes",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19222,
        size = 50
    ),
)
)
  }

/**
 * 19222 + 50 + 1 = 19273. The last byte, 19326, is followed by the gap byte and then
 * personal_data_save at 19328.
 */
@delegate:ResourceContentHash(1969428218)
internal val Res.string.personal_data_save_success: StringResource by lazy {
    StringResource(
  id = "string:personal_data_save_success", 
    key = "personal_data_save_success",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19273,
        size = 54
    ),
)
)
  }

/**
 * Placed after personal_data_save in the file: 19328 + 34 + 1 = 19363. The range is 47 bytes,
 * ending at 19409.
 */
@delegate:ResourceContentHash(422851973)
internal val Res.string.personal_data_title: StringResource by lazy {
    StringResource(
  id = "string:personal_data_title", 
    key = "personal_data_title",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19363,
        size = 47
    ),
)
)
  }

/**
 * 19363 + 47 + 1 = 19411. The range is 51 bytes, ending at 19461.
 */
@delegate:ResourceContentHash(-1793417117)
internal val Res.string.phone_added_success: StringResource by lazy {
    StringResource(
  id = "string:phone_added_success", 
    key = "phone_added_success",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19411,
        size = 51
    ),
)
)
  }

/**
 * 19411 + 51 + 1 = 19463. This entry is separate from phones_count_configured, which has its own
 * key, offset 20702 and size 71.
 */
@delegate:ResourceContentHash(-784715958)
internal val Res.string.phone_count_configured: StringResource by lazy {
    StringResource(
  id = "string:phone_count_configured", 
    key = "phone_count_configured",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19463,
        size = 70
    ),
)
)
  }

/**
 * 19463 + 70 + 1 = 19534. The range is 40 bytes, ending at 19573.
 */
@delegate:ResourceContentHash(-1702300502)
internal val Res.string.phone_country_code_label: StringResource by lazy {
    StringResource(
  id = "string:phone_country_code_label", 
    key = "phone_country_code_label",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19534,
        size = 40
    ),
)
)
  }

/**
 * 19534 + 40 + 1 = 19575. The range is 59 bytes, ending at 19633.
 */
@delegate:ResourceContentHash(-1090435224)
internal val Res.string.phone_country_code_picker_title: StringResource by lazy {
    StringResource(
  id = "string:phone_country_code_picker_title", 
    key = "phone_country_code_picker_title",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19575,
        size = 59
    ),
)
)
  }

/**
 * 19575 + 59 + 1 = 19635. The range is 66 bytes, ending at 19700.
 */
@delegate:ResourceContentHash(-872759222)
internal val Res.string.phone_country_code_search_hint: StringResource by lazy {
    StringResource(
  id = "string:phone_country_code_search_hint", 
    key = "phone_country_code_search_hint",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19635,
        size = 66
    ),
)
)
  }

/**
 * 19635 + 66 + 1 = 19702. The range is 43 bytes, ending at 19744.
 */
@delegate:ResourceContentHash(-1659116615)
internal val Res.string.phone_delete_confirm_button: StringResource by lazy {
    StringResource(
  id = "string:phone_delete_confirm_button", 
    key = "phone_delete_confirm_button",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19702,
        size = 43
    ),
)
)
  }

/**
 * 19702 + 43 + 1 = 19746. The range is 104 bytes, ending at 19849.
 */
@delegate:ResourceContentHash(-843163282)
internal val Res.string.phone_delete_confirm_message: StringResource by lazy {
    StringResource(
  id = "string:phone_delete_confirm_message", 
    key = "phone_delete_confirm_message",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19746,
        size = 104
    ),
)
)
  }

/**
 * 19746 + 104 + 1 = 19851. The range is 62 bytes, ending at 19912.
 */
@delegate:ResourceContentHash(-2111057115)
internal val Res.string.phone_delete_confirm_title: StringResource by lazy {
    StringResource(
  id = "string:phone_delete_confirm_title", 
    key = "phone_delete_confirm_title",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19851,
        size = 62
    ),
)
)
  }

/**
 * 19851 + 62 + 1 = 19914. The range is 73 bytes, ending at 19986.
 */
@delegate:ResourceContentHash(-163736558)
internal val Res.string.phone_error_delete_failed: StringResource by lazy {
    StringResource(
  id = "string:phone_error_delete_failed", 
    key = "phone_error_delete_failed",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19914,
        size = 73
    ),
)
)
  }

/**
 * Shares its hash value with personal_data_error_phone_duplicate. Its range, 19988 to 20084
 * inclusive, does not overlap that entry's range.
 */
@delegate:ResourceContentHash(101112006)
internal val Res.string.phone_error_duplicate: StringResource by lazy {
    // 19914 + 73 + 1 = 19988, so this range follows phone_error_delete_failed directly.
    StringResource(
  id = "string:phone_error_duplicate", 
    key = "phone_error_duplicate",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 19988,
        size = 97
    ),
)
)
  }

/**
 * 19988 + 97 + 1 = 20086. The range is 39 bytes, ending at 20124.
 */
@delegate:ResourceContentHash(641088333)
internal val Res.string.phone_label_primary: StringResource by lazy {
    StringResource(
  id = "string:phone_label_primary", 
    key = "phone_label_primary",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 20086,
        size = 39
    ),
)
)
  }

/**
 * 20086 + 39 + 1 = 20126. The range is 47 bytes, ending at 20172.
 */
@delegate:ResourceContentHash(-1216162146)
internal val Res.string.phone_local_number_hint: StringResource by lazy {
    StringResource(
  id = "string:phone_local_number_hint", 
    key = "phone_local_number_hint",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 20126,
        size = 47
    ),
)
)
  }

/**
 * 20126 + 47 + 1 = 20174. The range is 84 bytes, ending at 20257.
 */
@delegate:ResourceContentHash(-269718610)
internal val Res.string.phone_management_header_subtitle: StringResource by lazy {
    StringResource(
  id = "string:phone_management_header_subtitle", 
    key = "phone_management_header_subtitle",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 20174,
        size = 84
    ),
)
)
  }

/**
 * 20174 + 84 + 1 = 20259. The range is 69 bytes, ending at 20327.
 */
@delegate:ResourceContentHash(-783960190)
internal val Res.string.phone_management_header_title: StringResource by lazy {
    StringResource(
  id = "string:phone_management_header_title", 
    key = "phone_management_header_title",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 20259,
        size = 69
    ),
)
)
  }

/**
 * The same hash value is used for phone_numbers_title (size 47 against 58). Changing one entry's
 * hash must not be assumed to affect the other.
 */
@delegate:ResourceContentHash(-1957555328)
internal val Res.string.phone_management_section_title: StringResource by lazy {
    // 20259 + 69 + 1 = 20329. The range is 58 bytes, ending at 20386.
    StringResource(
  id = "string:phone_management_section_title", 
    key = "phone_management_section_title",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 20329,
        size = 58
    ),
)
)
  }

/**
 * 20329 + 58 + 1 = 20388. It has the same size, 58, as phone_management_section_title but a
 * different hash value, so equal sizes do not imply equal hashes either.
 */
@delegate:ResourceContentHash(-551331501)
internal val Res.string.phone_management_title: StringResource by lazy {
    StringResource(
  id = "string:phone_management_title", 
    key = "phone_management_title",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 20388,
        size = 58
    ),
)
)
  }

/**
 * Shares its hash value with phone_management_section_title. Only the key tells them apart, in the
 * map filled below.
 */
@delegate:ResourceContentHash(-1957555328)
internal val Res.string.phone_numbers_title: StringResource by lazy {
    // 20388 + 58 + 1 = 20447. The range is 47 bytes, ending at 20493.
    StringResource(
  id = "string:phone_numbers_title", 
    key = "phone_numbers_title",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 20447,
        size = 47
    ),
)
)
  }

/**
 * 20447 + 47 + 1 = 20495. The range is 73 bytes, with its last byte at 20567.
 */
@delegate:ResourceContentHash(1874802966)
internal val Res.string.phone_primary_set_success: StringResource by lazy {
    StringResource(
  id = "string:phone_primary_set_success", 
    key = "phone_primary_set_success",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 20495,
        size = 73
    ),
)
)
  }

/**
 * phone_remove starts at 20627, right after phone_removed_success ends (20569 + 57 = 20626),
 * although it is declared before it. It shares its hash value with phone_delete_confirm_button,
 * yet the sizes differ (28 against 43). The hash does not tell the two apart; the id and key do.
 */
@delegate:ResourceContentHash(-1659116615)
internal val Res.string.phone_remove: StringResource by lazy {
    // At 28 bytes, 20627 to 20654, this is the smallest range in the file. phone_set_primary
    // starts at 20627 + 28 + 1 = 20656.
    StringResource(
  id = "string:phone_remove", 
    key = "phone_remove",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 20627,
        size = 28
    ),
)
)
  }

/**
 * Starts at 20569, directly after phone_primary_set_success ends (20495 + 73 = 20568).
 * phone_remove follows it in the file, not before it.
 */
@delegate:ResourceContentHash(-1618727818)
internal val Res.string.phone_removed_success: StringResource by lazy {
    // Declared after phone_remove yet reading the earlier bytes. The lazy delegates are unaffected
    // by this, because each one reads only its own literals.
    StringResource(
  id = "string:phone_removed_success", 
    key = "phone_removed_success",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 20569,
        size = 57
    ),
)
)
  }

/**
 * Declaration order resumes here: 20627 + 28 + 1 = 20656. The range is 45 bytes, ending at 20700.
 */
@delegate:ResourceContentHash(-1879683321)
internal val Res.string.phone_set_primary: StringResource by lazy {
    StringResource(
  id = "string:phone_set_primary", 
    key = "phone_set_primary",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 20656,
        size = 45
    ),
)
)
  }

/**
 * 20656 + 45 + 1 = 20702. The range is 71 bytes, ending at 20772. Its key differs from
 * phone_count_configured by one letter, so the map holds both.
 */
@delegate:ResourceContentHash(-402036959)
internal val Res.string.phones_count_configured: StringResource by lazy {
    StringResource(
  id = "string:phones_count_configured", 
    key = "phones_count_configured",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 20702,
        size = 71
    ),
)
)
  }

/**
 * 20702 + 71 + 1 = 20774. The range is 67 bytes, ending at 20840.
 */
@delegate:ResourceContentHash(932453709)
internal val Res.string.placeholder_qr_code: StringResource by lazy {
    StringResource(
  id = "string:placeholder_qr_code", 
    key = "placeholder_qr_code",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 20774,
        size = 67
    ),
)
)
  }

/**
 * 20774 + 67 + 1 = 20842. The range is 197 bytes, ending at 21038.
 */
@delegate:ResourceContentHash(48359071)
internal val Res.string.qr_scan_image_description: StringResource by lazy {
    StringResource(
  id = "string:qr_scan_image_description", 
    key = "qr_scan_image_description",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 20842,
        size = 197
    ),
)
)
  }

/**
 * 20842 + 197 + 1 = 21040. The qr_scanner_error entries from here to the end of the file keep
 * their declaration order.
 */
@delegate:ResourceContentHash(-2049774175)
internal val Res.string.qr_scanner_error_camera_initialization: StringResource by lazy {
    StringResource(
  id = "string:qr_scanner_error_camera_initialization", 
    key = "qr_scanner_error_camera_initialization",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 21040,
        size = 86
    ),
)
)
  }

/**
 * 21040 + 86 + 1 = 21127. The range is 106 bytes, ending at 21232.
 */
@delegate:ResourceContentHash(-1473289330)
internal val Res.string.qr_scanner_error_camera_permission: StringResource by lazy {
    StringResource(
  id = "string:qr_scanner_error_camera_permission", 
    key = "qr_scanner_error_camera_permission",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 21127,
        size = 106
    ),
)
)
  }

/**
 * 21127 + 106 + 1 = 21234. The range is 75 bytes, ending at 21308.
 */
@delegate:ResourceContentHash(-1754514973)
internal val Res.string.qr_scanner_error_camera_unavailable: StringResource by lazy {
    StringResource(
  id = "string:qr_scanner_error_camera_unavailable", 
    key = "qr_scanner_error_camera_unavailable",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 21234,
        size = 75
    ),
)
)
  }

/**
 * 21234 + 75 + 1 = 21310. The range is 60 bytes, ending at 21369.
 */
@delegate:ResourceContentHash(1434517558)
internal val Res.string.qr_scanner_error_expired: StringResource by lazy {
    StringResource(
  id = "string:qr_scanner_error_expired", 
    key = "qr_scanner_error_expired",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 21310,
        size = 60
    ),
)
)
  }

/**
 * 21310 + 60 + 1 = 21371. The range is 64 bytes, ending at 21434.
 */
@delegate:ResourceContentHash(384661839)
internal val Res.string.qr_scanner_error_generic: StringResource by lazy {
    StringResource(
  id = "string:qr_scanner_error_generic", 
    key = "qr_scanner_error_generic",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 21371,
        size = 64
    ),
)
)
  }

/**
 * 21371 + 64 + 1 = 21436. The range is 84 bytes, ending at 21519.
 */
@delegate:ResourceContentHash(-542269553)
internal val Res.string.qr_scanner_error_invalid_expires: StringResource by lazy {
    StringResource(
  id = "string:qr_scanner_error_invalid_expires", 
    key = "qr_scanner_error_invalid_expires",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 21436,
        size = 84
    ),
)
)
  }

/**
 * 21436 + 84 + 1 = 21521. The range is 71 bytes, ending at 21591.
 */
@delegate:ResourceContentHash(301670606)
internal val Res.string.qr_scanner_error_invalid_format: StringResource by lazy {
    StringResource(
  id = "string:qr_scanner_error_invalid_format", 
    key = "qr_scanner_error_invalid_format",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 21521,
        size = 71
    ),
)
)
  }

/**
 * 21521 + 71 + 1 = 21593. The range is 87 bytes, ending at 21679.
 */
@delegate:ResourceContentHash(-270560650)
internal val Res.string.qr_scanner_error_invalid_scheme: StringResource by lazy {
    StringResource(
  id = "string:qr_scanner_error_invalid_scheme", 
    key = "qr_scanner_error_invalid_scheme",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 21593,
        size = 87
    ),
)
)
  }

/**
 * 21593 + 87 + 1 = 21681. The range is 83 bytes, ending at 21763.
 */
@delegate:ResourceContentHash(-2143601033)
internal val Res.string.qr_scanner_error_missing_app_id: StringResource by lazy {
    StringResource(
  id = "string:qr_scanner_error_missing_app_id", 
    key = "qr_scanner_error_missing_app_id",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 21681,
        size = 83
    ),
)
)
  }

/**
 * 21681 + 83 + 1 = 21765. The range is 92 bytes, ending at 21856.
 */
@delegate:ResourceContentHash(-739138501)
internal val Res.string.qr_scanner_error_missing_expires: StringResource by lazy {
    StringResource(
  id = "string:qr_scanner_error_missing_expires", 
    key = "qr_scanner_error_missing_expires",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 21765,
        size = 92
    ),
)
)
  }

/**
 * 21765 + 92 + 1 = 21858. The range is 82 bytes, ending at 21939.
 */
@delegate:ResourceContentHash(-236289512)
internal val Res.string.qr_scanner_error_missing_user_code: StringResource by lazy {
    StringResource(
  id = "string:qr_scanner_error_missing_user_code", 
    key = "qr_scanner_error_missing_user_code",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 21858,
        size = 82
    ),
)
)
  }

/**
 * 21858 + 82 + 1 = 21941. The range is 116 bytes, ending at 22056.
 */
@delegate:ResourceContentHash(-1884516081)
internal val Res.string.qr_scanner_error_no_qr_found: StringResource by lazy {
    StringResource(
  id = "string:qr_scanner_error_no_qr_found", 
    key = "qr_scanner_error_no_qr_found",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 21941,
        size = 116
    ),
)
)
  }

/**
 * This is the highest range in this file: 22058 + 104 = 22162, so its last byte is 22161.
 */
@delegate:ResourceContentHash(1000715756)
internal val Res.string.qr_scanner_error_scanner_unsupported: StringResource by lazy {
    // Follows qr_scanner_error_no_qr_found: 21941 + 116 + 1 = 22058.
    StringResource(
  id = "string:qr_scanner_error_scanner_unsupported", 
    key = "qr_scanner_error_scanner_unsupported",items = setOf(
    ResourceItem(
        qualifiers = setOf(),
        path = "${MD}values/strings.commonMain.cvr",
        offset = 22058,
        size = 104
    ),
)
)
  }

/**
 * Opt-in is required through InternalResourceApi. The function fills a map the caller owns,
 * writing exactly 100 entries keyed by resource name. Reading each property forces its lazy
 * initialization, so after one call all 100 StringResource instances exist. A second call writes
 * the same instances again. Any entry the map already held under one of these keys is replaced,
 * not kept.
 */
@InternalResourceApi
internal fun _collectCommonMainString2Resources(map: MutableMap<String, StringResource>) {
  // The map key must match the key field of the resource it points at. If they differed, a lookup
  // by name would return a resource whose own key disagrees with the name used to find it. The
  // order of these assignments does not matter, because each key is written once.
  map["message_camera_not_available_desktop"] = Res.string.message_camera_not_available_desktop
  // Each right-hand side reads the extension property, which runs that property's lazy block on
  // first use. The map then holds the same instance the property returns on every later read.
  map["message_checking_camera_permission"] = Res.string.message_checking_camera_permission
  map["message_enter_qr_code_content"] = Res.string.message_enter_qr_code_content
  map["message_enter_qr_code_manually"] = Res.string.message_enter_qr_code_manually
  map["message_open_settings_unavailable_desktop"] = Res.string.message_open_settings_unavailable_desktop
  map["message_profile_greeting"] = Res.string.message_profile_greeting
  map["message_profile_subtitle"] = Res.string.message_profile_subtitle
  map["message_qr_code_format"] = Res.string.message_qr_code_format
  map["overview_error_kyc_camera_permission"] = Res.string.overview_error_kyc_camera_permission
  map["overview_error_kyc_configuration"] = Res.string.overview_error_kyc_configuration
  map["overview_error_kyc_network"] = Res.string.overview_error_kyc_network
  map["overview_error_kyc_unauthorized"] = Res.string.overview_error_kyc_unauthorized
  map["overview_error_kyc_unavailable"] = Res.string.overview_error_kyc_unavailable
  map["overview_error_kyc_unknown"] = Res.string.overview_error_kyc_unknown
  map["overview_label_open_settings"] = Res.string.overview_label_open_settings
  map["overview_verification_description"] = Res.string.overview_verification_description
  map["overview_verification_helper_pending"] = Res.string.overview_verification_helper_pending
  map["overview_verification_helper_unverified"] = Res.string.overview_verification_helper_unverified
  map["overview_verification_helper_verified"] = Res.string.overview_verification_helper_verified
  map["overview_verification_status_label"] = Res.string.overview_verification_status_label
  map["permission_camera_rationale"] = Res.string.permission_camera_rationale
  map["permission_gallery_rationale"] = Res.string.permission_gallery_rationale
  map["permission_generic_rationale"] = Res.string.permission_generic_rationale
  map["permission_photo_selection_rationale"] = Res.string.permission_photo_selection_rationale
  map["permission_rationale_title"] = Res.string.permission_rationale_title
  map["personal_data_date_format_hint"] = Res.string.personal_data_date_format_hint
  map["personal_data_date_of_birth_label"] = Res.string.personal_data_date_of_birth_label
  map["personal_data_date_of_birth_placeholder"] = Res.string.personal_data_date_of_birth_placeholder
  map["personal_data_desktop_feature_complete"] = Res.string.personal_data_desktop_feature_complete
  map["personal_data_desktop_feature_secure"] = Res.string.personal_data_desktop_feature_secure
  map["personal_data_desktop_feature_updates"] = Res.string.personal_data_desktop_feature_updates
  map["personal_data_desktop_form_subtitle"] = Res.string.personal_data_desktop_form_subtitle
  map["personal_data_desktop_form_title"] = Res.string.personal_data_desktop_form_title
  // personal_data_desktop_header is written before its subtitle here, although its bytes come
  // after the subtitle's in the file. Map keys have no tie to offsets.
  map["personal_data_desktop_header"] = Res.string.personal_data_desktop_header
  map["personal_data_desktop_header_subtitle"] = Res.string.personal_data_desktop_header_subtitle
  map["personal_data_error_database"] = Res.string.personal_data_error_database
  map["personal_data_error_email_add_failed"] = Res.string.personal_data_error_email_add_failed
  map["personal_data_error_email_duplicate"] = Res.string.personal_data_error_email_duplicate
  map["personal_data_error_email_invalid"] = Res.string.personal_data_error_email_invalid
  map["personal_data_error_invalid_date"] = Res.string.personal_data_error_invalid_date
  map["personal_data_error_invalid_input"] = Res.string.personal_data_error_invalid_input
  map["personal_data_error_invalid_phone"] = Res.string.personal_data_error_invalid_phone
  map["personal_data_error_loading"] = Res.string.personal_data_error_loading
  map["personal_data_error_not_found"] = Res.string.personal_data_error_not_found
  map["personal_data_error_phone_add_failed"] = Res.string.personal_data_error_phone_add_failed
  // This entry shares a hash value with phone_error_duplicate, which is written further down.
  // Their distinct keys keep both in the map.
  map["personal_data_error_phone_duplicate"] = Res.string.personal_data_error_phone_duplicate
  map["personal_data_error_required_fields"] = Res.string.personal_data_error_required_fields
  map["personal_data_error_unknown"] = Res.string.personal_data_error_unknown
  map["personal_data_error_verification_failed"] = Res.string.personal_data_error_verification_failed
  map["personal_data_first_name_label"] = Res.string.personal_data_first_name_label
  map["personal_data_gender_female"] = Res.string.personal_data_gender_female
  map["personal_data_gender_label"] = Res.string.personal_data_gender_label
  map["personal_data_gender_male"] = Res.string.personal_data_gender_male
  map["personal_data_gender_not_specified"] = Res.string.personal_data_gender_not_specified
  map["personal_data_header_subtitle"] = Res.string.personal_data_header_subtitle
  // This entry and personal_data_desktop_header share a hash value, but they land under separate
  // keys.
  map["personal_data_header_title"] = Res.string.personal_data_header_title
  map["personal_data_last_name_label"] = Res.string.personal_data_last_name_label
  map["personal_data_phone_label"] = Res.string.personal_data_phone_label
  // Registered in alphabetical order like the rest, even though its bytes come last among the
  // personal_data_save entries. The map does not depend on file offsets.
  map["personal_data_save"] = Res.string.personal_data_save
  map["personal_data_save_button"] = Res.string.personal_data_save_button
  map["personal_data_save_changes"] = Res.string.personal_data_save_changes
  map["personal_data_save_success"] = Res.string.personal_data_save_success
  map["personal_data_title"] = Res.string.personal_data_title
  map["phone_added_success"] = Res.string.phone_added_success
  // phone_count_configured and phones_count_configured, written further down, are separate keys,
  // so both survive in the map.
  map["phone_count_configured"] = Res.string.phone_count_configured
  map["phone_country_code_label"] = Res.string.phone_country_code_label
  map["phone_country_code_picker_title"] = Res.string.phone_country_code_picker_title
  map["phone_country_code_search_hint"] = Res.string.phone_country_code_search_hint
  map["phone_delete_confirm_button"] = Res.string.phone_delete_confirm_button
  map["phone_delete_confirm_message"] = Res.string.phone_delete_confirm_message
  map["phone_delete_confirm_title"] = Res.string.phone_delete_confirm_title
  map["phone_error_delete_failed"] = Res.string.phone_error_delete_failed
  map["phone_error_duplicate"] = Res.string.phone_error_duplicate
  map["phone_label_primary"] = Res.string.phone_label_primary
  map["phone_local_number_hint"] = Res.string.phone_local_number_hint
  map["phone_management_header_subtitle"] = Res.string.phone_management_header_subtitle
  map["phone_management_header_title"] = Res.string.phone_management_header_title
  // This entry and phone_numbers_title share a hash value. Both keys are written, two lines apart,
  // and neither replaces the other.
  map["phone_management_section_title"] = Res.string.phone_management_section_title
  map["phone_management_title"] = Res.string.phone_management_title
  map["phone_numbers_title"] = Res.string.phone_numbers_title
  map["phone_primary_set_success"] = Res.string.phone_primary_set_success
  // phone_remove and phone_delete_confirm_button carry equal hash values, but they sit under
  // different keys here, so neither overwrites the other.
  map["phone_remove"] = Res.string.phone_remove
  // phone_removed_success's bytes come before phone_remove's, but the two are written in key
  // order. The function never reads the map back, so the order of writes does not change what ends
  // up in it.
  map["phone_removed_success"] = Res.string.phone_removed_success
  map["phone_set_primary"] = Res.string.phone_set_primary
  map["phones_count_configured"] = Res.string.phones_count_configured
  map["placeholder_qr_code"] = Res.string.placeholder_qr_code
  map["qr_scan_image_description"] = Res.string.qr_scan_image_description
  map["qr_scanner_error_camera_initialization"] = Res.string.qr_scanner_error_camera_initialization
  map["qr_scanner_error_camera_permission"] = Res.string.qr_scanner_error_camera_permission
  map["qr_scanner_error_camera_unavailable"] = Res.string.qr_scanner_error_camera_unavailable
  map["qr_scanner_error_expired"] = Res.string.qr_scanner_error_expired
  map["qr_scanner_error_generic"] = Res.string.qr_scanner_error_generic
  map["qr_scanner_error_invalid_expires"] = Res.string.qr_scanner_error_invalid_expires
  map["qr_scanner_error_invalid_format"] = Res.string.qr_scanner_error_invalid_format
  map["qr_scanner_error_invalid_scheme"] = Res.string.qr_scanner_error_invalid_scheme
  map["qr_scanner_error_missing_app_id"] = Res.string.qr_scanner_error_missing_app_id
  map["qr_scanner_error_missing_expires"] = Res.string.qr_scanner_error_missing_expires
  map["qr_scanner_error_missing_user_code"] = Res.string.qr_scanner_error_missing_user_code
  map["qr_scanner_error_no_qr_found"] = Res.string.qr_scanner_error_no_qr_found
  // This is the last of the 100 keys. Adding a property above without a matching line here leaves
  // it out of the map, even though direct access through Res.string still works.
  map["qr_scanner_error_scanner_unsupported"] = Res.string.qr_scanner_error_scanner_unsupported
}
