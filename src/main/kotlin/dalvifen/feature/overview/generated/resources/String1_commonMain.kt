/*
 * Declares 100 string resources as lazily built StringResource values on Res.string, each pointing
 * at one byte range of a single strings.commonMain.cvr file, and adds them by key to a map the
 * caller passes in. The first read of a property runs its lazy block once, building a
 * StringResource with an id, a key and one ResourceItem whose qualifier set is empty; later reads
 * return that same instance. The collector function at the end reads each property in turn, so
 * calling it forces every lazy block here and fills the map. The byte ranges run from offset 7488
 * to 13765, with one byte left between each range and the next one in the file.
 */
package dalvifen.feature.overview.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Directory prefix joined onto every ResourceItem path in this file, so each entry resolves to the
 * same strings.commonMain.cvr file under this one folder. Changing this value moves all 100
 * lookups at once; a single entry cannot be pointed at another folder without editing its own path
 * template.
 */
@OptIn(InternalResourceApi::class)
private const val MD: String = "composeResources/dalvifen.feature.overview.generated.resources/"

/**
 * ResourceItem takes the qualifier set, the path, the byte offset and the byte length; here offset
 * 7488 and length 27 cover bytes 7488 to 7514, and the next entry starts at 7516. The Kotlin lazy
 * delegate is synchronized by default, so two threads reading this property for the first time
 * still get one shared StringResource.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(2463037)
internal val Res.string.dialog_card_cvv: StringResource by lazy {
      // The id is the key with a "string:" prefix, while the key alone matches the property name
      // and the literal passed to map.put in the collector; these three copies are separate and
      // must be edited together.
      StringResource(
  id = "string:dialog_card_cvv", 
  key = "dialog_card_cvv", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7488, 27),
  )
)
    }

/**
 * Offset 7516 plus length 55 ends at byte 7570, and the month entry starts at 7572. The delegate
 * belongs to this top-level extension property, not to a receiver, so every read through
 * Res.string returns the one cached instance.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1401543615)
internal val Res.string.dialog_card_holder_name: StringResource by lazy {
      StringResource(
  id = "string:dialog_card_holder_name", 
  key = "dialog_card_holder_name", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7516, 55),
  )
)
    }

/**
 * Covers bytes 7572 to 7604 (offset 7572, length 33); the following number entry starts at 7606,
 * keeping the one-byte gap seen between neighbouring ranges.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(2013553144)
internal val Res.string.dialog_card_month: StringResource by lazy {
      StringResource(
  id = "string:dialog_card_month", 
  key = "dialog_card_month", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7572, 33),
  )
)
    }

/**
 * Offset 7606 and length 42 reach byte 7647; the year entry picks up at 7649. Only one
 * ResourceItem exists, so no locale or theme variant can be chosen for this key.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1162575545)
internal val Res.string.dialog_card_number: StringResource by lazy {
      StringResource(
  id = "string:dialog_card_number", 
  key = "dialog_card_number", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7606, 42),
  )
)
    }

/**
 * Bytes 7649 to 7680 (length 32) hold this entry; the edit-card title begins at 7682.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-529711178)
internal val Res.string.dialog_card_year: StringResource by lazy {
      StringResource(
  id = "string:dialog_card_year", 
  key = "dialog_card_year", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7649, 32),
  )
)
    }

/**
 * Length 42 from offset 7682 ends at 7723; the next range opens at 7725. The ResourceContentHash
 * value sits beside the offset as annotation data on the property and is not passed to the
 * StringResource constructor.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(248868228)
internal val Res.string.dialog_edit_card_title: StringResource by lazy {
      StringResource(
  id = "string:dialog_edit_card_title", 
  key = "dialog_edit_card_title", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7682, 42),
  )
)
    }

/**
 * Offset 7725 with length 57 spans up to byte 7781; the following entry starts at 7783.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(1160493670)
internal val Res.string.dialog_set_as_primary: StringResource by lazy {
      StringResource(
  id = "string:dialog_set_as_primary", 
  key = "dialog_set_as_primary", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7725, 57),
  )
)
    }

/**
 * Reads 49 bytes starting at 7783, ending at 7831; byte 7833 starts the next entry.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(334139846)
internal val Res.string.email_add_another: StringResource by lazy {
      StringResource(
  id = "string:email_add_another", 
  key = "email_add_another", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7783, 49),
  )
)
    }

/**
 * Offset 7833 and length 55 end at 7887, just before the addresses-title entry at 7889.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(1864495281)
internal val Res.string.email_added_success: StringResource by lazy {
      StringResource(
  id = "string:email_added_success", 
  key = "email_added_success", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7833, 55),
  )
)
    }

/**
 * Spans bytes 7889 to 7937. Its content hash, -14489374, is the same value given to
 * email_management_section_title further down, although the two entries occupy different offsets
 * and lengths (49 here, 58 there).
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-14489374)
internal val Res.string.email_addresses_title: StringResource by lazy {
      StringResource(
  id = "string:email_addresses_title", 
  key = "email_addresses_title", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7889, 49),
  )
)
    }

/**
 * Offset 7939, length 58, last byte 7996; the next range starts at 7998.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(1664004885)
internal val Res.string.email_count_configured: StringResource by lazy {
      StringResource(
  id = "string:email_count_configured", 
  key = "email_count_configured", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7939, 58),
  )
)
    }

/**
 * Covers 43 bytes from 7998 to 8040. Its content hash, -1659116615, is repeated on email_remove
 * and linked_devices_remove, each of which still reads its own byte range.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1659116615)
internal val Res.string.email_delete_confirm_button: StringResource by lazy {
      StringResource(
  id = "string:email_delete_confirm_button", 
  key = "email_delete_confirm_button", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 7998, 43),
  )
)
    }

/**
 * One of the longer ranges, 104 bytes from 8042 to 8145; the title entry follows at 8147.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-2122972444)
internal val Res.string.email_delete_confirm_message: StringResource by lazy {
      StringResource(
  id = "string:email_delete_confirm_message", 
  key = "email_delete_confirm_message", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8042, 104),
  )
)
    }

/**
 * Offset 8147 and length 54 reach byte 8200; the add-failed entry starts at 8202.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1051292705)
internal val Res.string.email_delete_confirm_title: StringResource by lazy {
      StringResource(
  id = "string:email_delete_confirm_title", 
  key = "email_delete_confirm_title", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8147, 54),
  )
)
    }

/**
 * Bytes 8202 to 8267 (length 66); next offset is 8269.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-511392516)
internal val Res.string.email_error_add_failed: StringResource by lazy {
      StringResource(
  id = "string:email_error_add_failed", 
  key = "email_error_add_failed", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8202, 66),
  )
)
    }

/**
 * Offset 8269 plus 73 bytes ends at 8341, one byte before the duplicate-error entry at 8343.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(297268480)
internal val Res.string.email_error_delete_failed: StringResource by lazy {
      StringResource(
  id = "string:email_error_delete_failed", 
  key = "email_error_delete_failed", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8269, 73),
  )
)
    }

/**
 * Spans 89 bytes, 8343 to 8431; the invalid-error entry starts at 8433.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-98664650)
internal val Res.string.email_error_duplicate: StringResource by lazy {
      StringResource(
  id = "string:email_error_duplicate", 
  key = "email_error_duplicate", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8343, 89),
  )
)
    }

/**
 * Offset 8433, length 55, ending at 8487; next range opens at 8489.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(37761166)
internal val Res.string.email_error_invalid: StringResource by lazy {
      StringResource(
  id = "string:email_error_invalid", 
  key = "email_error_invalid", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8433, 55),
  )
)
    }

/**
 * The longest range in this file, 133 bytes from 8489 to 8621; the set-primary-failed entry starts
 * at 8623.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(1565184318)
internal val Res.string.email_error_last_email_delete: StringResource by lazy {
      StringResource(
  id = "string:email_error_last_email_delete", 
  key = "email_error_last_email_delete", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8489, 133),
  )
)
    }

/**
 * Covers 8623 to 8696 (length 74); the verify-failed entry begins at 8698.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-163128208)
internal val Res.string.email_error_set_primary_failed: StringResource by lazy {
      StringResource(
  id = "string:email_error_set_primary_failed", 
  key = "email_error_set_primary_failed", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8623, 74),
  )
)
    }

/**
 * Offset 8698 and 65 bytes end at 8762; byte 8764 starts the next entry.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-844747148)
internal val Res.string.email_error_verify_failed: StringResource by lazy {
      StringResource(
  id = "string:email_error_verify_failed", 
  key = "email_error_verify_failed", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8698, 65),
  )
)
    }

/**
 * Bytes 8764 to 8838. Its content hash, -366384709, is also on
 * email_management_invalid_email_error; the two keys remain separate resources with separate
 * ranges (75 bytes here, 92 there).
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-366384709)
internal val Res.string.email_invalid_error: StringResource by lazy {
      StringResource(
  id = "string:email_invalid_error", 
  key = "email_invalid_error", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8764, 75),
  )
)
    }

/**
 * Offset 8840, length 39, last byte 8878; the add-email description starts at 8880.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(641088333)
internal val Res.string.email_label_primary: StringResource by lazy {
      StringResource(
  id = "string:email_label_primary", 
  key = "email_label_primary", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8840, 39),
  )
)
    }

/**
 * Reads 51 bytes from 8880 to 8930; next offset 8932.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(627844000)
internal val Res.string.email_management_add_email_desc: StringResource by lazy {
      StringResource(
  id = "string:email_management_add_email_desc", 
  key = "email_management_add_email_desc", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8880, 51),
  )
)
    }

/**
 * Offset 8932 plus 68 reaches 8999, and the placeholder entry starts at 9001.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(1756004439)
internal val Res.string.email_management_add_email_label: StringResource by lazy {
      StringResource(
  id = "string:email_management_add_email_label", 
  key = "email_management_add_email_label", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8932, 68),
  )
)
    }

/**
 * Bytes 9001 to 9078 (length 78); next range at 9080.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(1995165971)
internal val Res.string.email_management_add_email_placeholder: StringResource by lazy {
      StringResource(
  id = "string:email_management_add_email_placeholder", 
  key = "email_management_add_email_placeholder", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9001, 78),
  )
)
    }

/**
 * Exactly 100 bytes, from 9080 to 9179; the header title starts at 9181.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1755304875)
internal val Res.string.email_management_header_subtitle: StringResource by lazy {
      StringResource(
  id = "string:email_management_header_subtitle", 
  key = "email_management_header_subtitle", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9080, 100),
  )
)
    }

/**
 * Offset 9181, length 61, ending at 9241; byte 9243 begins the next entry.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(877246763)
internal val Res.string.email_management_header_title: StringResource by lazy {
      StringResource(
  id = "string:email_management_header_title", 
  key = "email_management_header_title", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9181, 61),
  )
)
    }

/**
 * Spans 92 bytes from 9243 to 9334 and carries the same content hash as email_invalid_error above.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-366384709)
internal val Res.string.email_management_invalid_email_error: StringResource by lazy {
      StringResource(
  id = "string:email_management_invalid_email_error", 
  key = "email_management_invalid_email_error", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9243, 92),
  )
)
    }

/**
 * Offset 9336 and 58 bytes end at 9393; it shares content hash -14489374 with
 * email_addresses_title.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-14489374)
internal val Res.string.email_management_section_title: StringResource by lazy {
      StringResource(
  id = "string:email_management_section_title", 
  key = "email_management_section_title", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9336, 58),
  )
)
    }

/**
 * Bytes 9395 to 9456 (length 62); the primary placeholder starts at 9458.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-496304726)
internal val Res.string.email_management_title: StringResource by lazy {
      StringResource(
  id = "string:email_management_title", 
  key = "email_management_title", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9395, 62),
  )
)
    }

/**
 * Offset 9458, length 65, last byte 9522; next range at 9524.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1398795259)
internal val Res.string.email_primary_placeholder: StringResource by lazy {
      StringResource(
  id = "string:email_primary_placeholder", 
  key = "email_primary_placeholder", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9458, 65),
  )
)
    }

/**
 * Covers 9524 to 9584. The next range in the file, at 9586, is email_removed_success, not
 * email_remove, so offsets do not follow declaration order at this point.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(1407105562)
internal val Res.string.email_primary_set_success: StringResource by lazy {
      StringResource(
  id = "string:email_primary_set_success", 
  key = "email_primary_set_success", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9524, 61),
  )
)
    }

/**
 * Offset 9644 places this after email_removed_success (9586 plus 57 ends at 9642); its own 28
 * bytes end at 9671, and email_resend_verification resumes at 9673. It carries content hash
 * -1659116615 like the delete-confirm button.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1659116615)
internal val Res.string.email_remove: StringResource by lazy {
      StringResource(
  id = "string:email_remove", 
  key = "email_remove", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9644, 28),
  )
)
    }

/**
 * Declared after email_remove but stored before it: bytes 9586 to 9642 sit between
 * email_primary_set_success and email_remove in the file.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(1582511732)
internal val Res.string.email_removed_success: StringResource by lazy {
      StringResource(
  id = "string:email_removed_success", 
  key = "email_removed_success", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9586, 57),
  )
)
    }

/**
 * Offset 9673 and 61 bytes reach 9733; set-primary starts at 9735.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-690625845)
internal val Res.string.email_resend_verification: StringResource by lazy {
      StringResource(
  id = "string:email_resend_verification", 
  key = "email_resend_verification", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9673, 61),
  )
)
    }

/**
 * Bytes 9735 to 9779 (length 45); the unverified-status entry begins at 9781.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1879683321)
internal val Res.string.email_set_primary: StringResource by lazy {
      StringResource(
  id = "string:email_set_primary", 
  key = "email_set_primary", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9735, 45),
  )
)
    }

/**
 * Offset 9781, length 47, ending at 9827; next offset 9829.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-790055716)
internal val Res.string.email_status_unverified: StringResource by lazy {
      StringResource(
  id = "string:email_status_unverified", 
  key = "email_status_unverified", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9781, 47),
  )
)
    }

/**
 * Spans 41 bytes, 9829 to 9869; the code-hint entry starts at 9871.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(378204143)
internal val Res.string.email_status_verified: StringResource by lazy {
      StringResource(
  id = "string:email_status_verified", 
  key = "email_status_verified", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9829, 41),
  )
)
    }

/**
 * Offset 9871 plus 52 ends at 9922; the code-sent entry starts at 9924.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(1390673982)
internal val Res.string.email_verification_code_hint: StringResource by lazy {
      StringResource(
  id = "string:email_verification_code_hint", 
  key = "email_verification_code_hint", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9871, 52),
  )
)
    }

/**
 * Bytes 9924 to 9991 (length 68); next range opens at 9993.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(114666987)
internal val Res.string.email_verification_code_sent: StringResource by lazy {
      StringResource(
  id = "string:email_verification_code_sent", 
  key = "email_verification_code_sent", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9924, 68),
  )
)
    }

/**
 * Offset 9993, length 89, last byte 10081; the invalid-code entry starts at 10083.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(980012129)
internal val Res.string.email_verification_error_code_expired: StringResource by lazy {
      StringResource(
  id = "string:email_verification_error_code_expired", 
  key = "email_verification_error_code_expired", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9993, 89),
  )
)
    }

/**
 * Covers 61 bytes, 10083 to 10143; next at 10145.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(2135233106)
internal val Res.string.email_verification_error_invalid_code: StringResource by lazy {
      StringResource(
  id = "string:email_verification_error_invalid_code", 
  key = "email_verification_error_invalid_code", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10083, 61),
  )
)
    }

/**
 * Offset 10145 and 60 bytes end at 10204; the rate-limited entry begins at 10206.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1445797026)
internal val Res.string.email_verification_error_network: StringResource by lazy {
      StringResource(
  id = "string:email_verification_error_network", 
  key = "email_verification_error_network", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10145, 60),
  )
)
    }

/**
 * Bytes 10206 to 10294 (length 89); next offset 10296.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(1051059904)
internal val Res.string.email_verification_error_rate_limited: StringResource by lazy {
      StringResource(
  id = "string:email_verification_error_rate_limited", 
  key = "email_verification_error_rate_limited", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10206, 89),
  )
)
    }

/**
 * Offset 10296, length 55, ending at 10350; the unauthorized entry starts at 10352.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(2133533847)
internal val Res.string.email_verification_error_server: StringResource by lazy {
      StringResource(
  id = "string:email_verification_error_server", 
  key = "email_verification_error_server", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10296, 55),
  )
)
    }

/**
 * Spans 65 bytes from 10352 to 10416; next range at 10418.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(1868523259)
internal val Res.string.email_verification_error_unauthorized: StringResource by lazy {
      StringResource(
  id = "string:email_verification_error_unauthorized", 
  key = "email_verification_error_unauthorized", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10352, 65),
  )
)
    }

/**
 * Offset 10418 plus 60 reaches 10477; the resend-code entry starts at 10479.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1250970865)
internal val Res.string.email_verification_error_unknown: StringResource by lazy {
      StringResource(
  id = "string:email_verification_error_unknown", 
  key = "email_verification_error_unknown", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10418, 60),
  )
)
    }

/**
 * Bytes 10479 to 10532 (length 54); the countdown entry begins at 10534.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-103806488)
internal val Res.string.email_verification_resend_code: StringResource by lazy {
      StringResource(
  id = "string:email_verification_resend_code", 
  key = "email_verification_resend_code", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10479, 54),
  )
)
    }

/**
 * Offset 10534, length 67, last byte 10600; next offset 10602.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-984085190)
internal val Res.string.email_verification_resend_countdown: StringResource by lazy {
      StringResource(
  id = "string:email_verification_resend_countdown", 
  key = "email_verification_resend_countdown", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10534, 67),
  )
)
    }

/**
 * Covers 68 bytes, 10602 to 10669; the sent entry starts at 10671.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(902722361)
internal val Res.string.email_verification_send_code: StringResource by lazy {
      StringResource(
  id = "string:email_verification_send_code", 
  key = "email_verification_send_code", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10602, 68),
  )
)
    }

/**
 * Offset 10671 and 63 bytes end at 10733; the subtitle starts at 10735.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(1441432945)
internal val Res.string.email_verification_sent: StringResource by lazy {
      StringResource(
  id = "string:email_verification_sent", 
  key = "email_verification_sent", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10671, 63),
  )
)
    }

/**
 * Bytes 10735 to 10817 (length 83); the title entry begins at 10819.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(959271767)
internal val Res.string.email_verification_subtitle: StringResource by lazy {
      StringResource(
  id = "string:email_verification_subtitle", 
  key = "email_verification_subtitle", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10735, 83),
  )
)
    }

/**
 * Spans 48 bytes from 10819 to 10866. Its content hash, 947041994, is also on email_verify, whose
 * range is 36 bytes at 10980.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(947041994)
internal val Res.string.email_verification_title: StringResource by lazy {
      StringResource(
  id = "string:email_verification_title", 
  key = "email_verification_title", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10819, 48),
  )
)
    }

/**
 * Offset 10868, length 48, ending at 10915; next range at 10917.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(88316075)
internal val Res.string.email_verification_verify_button: StringResource by lazy {
      StringResource(
  id = "string:email_verification_verify_button", 
  key = "email_verification_verify_button", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10868, 48),
  )
)
    }

/**
 * Bytes 10917 to 10978 (length 62); email_verify starts at 10980.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-482276117)
internal val Res.string.email_verified_success: StringResource by lazy {
      StringResource(
  id = "string:email_verified_success", 
  key = "email_verified_success", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10917, 62),
  )
)
    }

/**
 * Offset 10980 plus 36 ends at 11015; shares content hash 947041994 with email_verification_title.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(947041994)
internal val Res.string.email_verify: StringResource by lazy {
      StringResource(
  id = "string:email_verify", 
  key = "email_verify", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10980, 36),
  )
)
    }

/**
 * Covers 63 bytes, 11017 to 11079; the card-holder error starts at 11081.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(317762857)
internal val Res.string.emails_count_configured: StringResource by lazy {
      StringResource(
  id = "string:emails_count_configured", 
  key = "emails_count_configured", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11017, 63),
  )
)
    }

/**
 * Offset 11081, length 74, last byte 11154; next offset 11156.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(608388735)
internal val Res.string.error_card_holder_required: StringResource by lazy {
      StringResource(
  id = "string:error_card_holder_required", 
  key = "error_card_holder_required", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11081, 74),
  )
)
    }

/**
 * Bytes 11156 to 11216 (length 61); the number-required entry starts at 11218.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(2070779581)
internal val Res.string.error_card_number_invalid: StringResource by lazy {
      StringResource(
  id = "string:error_card_number_invalid", 
  key = "error_card_number_invalid", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11156, 61),
  )
)
    }

/**
 * Offset 11218 and 66 bytes reach 11283; the CVV entry starts at 11285.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(620577853)
internal val Res.string.error_card_number_required: StringResource by lazy {
      StringResource(
  id = "string:error_card_number_required", 
  key = "error_card_number_required", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11218, 66),
  )
)
    }

/**
 * Spans 41 bytes, 11285 to 11325; next range at 11327.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(2099837724)
internal val Res.string.error_cvv_invalid: StringResource by lazy {
      StringResource(
  id = "string:error_cvv_invalid", 
  key = "error_cvv_invalid", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11285, 41),
  )
)
    }

/**
 * Offset 11327, length 77, ending at 11403; the delete-card entry begins at 11405.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1269692196)
internal val Res.string.error_failed_to_copy_to_clipboard: StringResource by lazy {
      StringResource(
  id = "string:error_failed_to_copy_to_clipboard", 
  key = "error_failed_to_copy_to_clipboard", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11327, 77),
  )
)
    }

/**
 * Bytes 11405 to 11467 (length 63); next offset 11469.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-529078246)
internal val Res.string.error_failed_to_delete_card: StringResource by lazy {
      StringResource(
  id = "string:error_failed_to_delete_card", 
  key = "error_failed_to_delete_card", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11405, 63),
  )
)
    }

/**
 * Offset 11469 plus 62 ends at 11530; the save-card entry starts at 11532.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1528151716)
internal val Res.string.error_failed_to_load_cards: StringResource by lazy {
      StringResource(
  id = "string:error_failed_to_load_cards", 
  key = "error_failed_to_load_cards", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11469, 62),
  )
)
    }

/**
 * Covers 61 bytes, 11532 to 11592; next at 11594.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-693674903)
internal val Res.string.error_failed_to_save_card: StringResource by lazy {
      StringResource(
  id = "string:error_failed_to_save_card", 
  key = "error_failed_to_save_card", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11532, 61),
  )
)
    }

/**
 * Offset 11594, length 76, last byte 11669; the generic message starts at 11671.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-402925507)
internal val Res.string.error_failed_to_set_primary_card: StringResource by lazy {
      StringResource(
  id = "string:error_failed_to_set_primary_card", 
  key = "error_failed_to_set_primary_card", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11594, 76),
  )
)
    }

/**
 * Bytes 11671 to 11747 (length 77); the generic title begins at 11749.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1960903541)
internal val Res.string.error_generic_message: StringResource by lazy {
      StringResource(
  id = "string:error_generic_message", 
  key = "error_generic_message", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11671, 77),
  )
)
    }

/**
 * Offset 11749 and 35 bytes end at 11783; next range opens at 11785.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-94253926)
internal val Res.string.error_generic_title: StringResource by lazy {
      StringResource(
  id = "string:error_generic_title", 
  key = "error_generic_title", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11749, 35),
  )
)
    }

/**
 * Spans 76 bytes, 11785 to 11860; the permission-denied entry starts at 11862.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(833807311)
internal val Res.string.error_image_picker_cancelled: StringResource by lazy {
      StringResource(
  id = "string:error_image_picker_cancelled", 
  key = "error_image_picker_cancelled", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11785, 76),
  )
)
    }

/**
 * Offset 11862, length 120, reaching 11981; the picker title starts at 11983.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(1983461061)
internal val Res.string.error_image_picker_permission_denied: StringResource by lazy {
      StringResource(
  id = "string:error_image_picker_permission_denied", 
  key = "error_image_picker_permission_denied", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11862, 120),
  )
)
    }

/**
 * Bytes 11983 to 12042 (length 60); next offset 12044.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(1334804857)
internal val Res.string.error_image_picker_title: StringResource by lazy {
      StringResource(
  id = "string:error_image_picker_title", 
  key = "error_image_picker_title", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11983, 60),
  )
)
    }

/**
 * Offset 12044 plus 55 ends at 12098; the year entry starts at 12100.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-159141559)
internal val Res.string.error_month_invalid: StringResource by lazy {
      StringResource(
  id = "string:error_month_invalid", 
  key = "error_month_invalid", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12044, 55),
  )
)
    }

/**
 * Covers 42 bytes, 12100 to 12141; the QR file-chooser entry begins at 12143.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(2086083363)
internal val Res.string.error_year_invalid: StringResource by lazy {
      StringResource(
  id = "string:error_year_invalid", 
  key = "error_year_invalid", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12100, 42),
  )
)
    }

/**
 * Offset 12143, length 64, last byte 12206; next range at 12208.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1816477087)
internal val Res.string.file_chooser_select_qr_image: StringResource by lazy {
      StringResource(
  id = "string:file_chooser_select_qr_image", 
  key = "file_chooser_select_qr_image", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12143, 64),
  )
)
    }

/**
 * Bytes 12208 to 12257 (length 50); the gallery option starts at 12259.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-145961225)
internal val Res.string.image_picker_option_camera: StringResource by lazy {
      StringResource(
  id = "string:image_picker_option_camera", 
  key = "image_picker_option_camera", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12208, 50),
  )
)
    }

/**
 * Offset 12259 and 63 bytes reach 12321; the subtitle begins at 12323.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(642488771)
internal val Res.string.image_picker_option_gallery: StringResource by lazy {
      StringResource(
  id = "string:image_picker_option_gallery", 
  key = "image_picker_option_gallery", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12259, 63),
  )
)
    }

/**
 * Spans 97 bytes from 12323 to 12419; next offset 12421.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-143981539)
internal val Res.string.image_picker_subtitle: StringResource by lazy {
      StringResource(
  id = "string:image_picker_subtitle", 
  key = "image_picker_subtitle", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12323, 97),
  )
)
    }

/**
 * Offset 12421, length 58, ending at 12478; the active-sessions entry starts at 12480.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-338447725)
internal val Res.string.image_picker_title: StringResource by lazy {
      StringResource(
  id = "string:image_picker_title", 
  key = "image_picker_title", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12421, 58),
  )
)
    }

/**
 * Bytes 12480 to 12528 (length 49); next range at 12530.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-453557067)
internal val Res.string.label_active_sessions: StringResource by lazy {
      StringResource(
  id = "string:label_active_sessions", 
  key = "label_active_sessions", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12480, 49),
  )
)
    }

/**
 * Offset 12530 plus 35 ends at 12564; the grant-permission entry starts at 12566.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1565765465)
internal val Res.string.label_app_title: StringResource by lazy {
      StringResource(
  id = "string:label_app_title", 
  key = "label_app_title", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12530, 35),
  )
)
    }

/**
 * Covers 54 bytes, 12566 to 12619; next at 12621.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(602391639)
internal val Res.string.label_grant_permission: StringResource by lazy {
      StringResource(
  id = "string:label_grant_permission", 
  key = "label_grant_permission", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12566, 54),
  )
)
    }

/**
 * Offset 12621, length 49, last byte 12669; the linked-devices label begins at 12671.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-541565741)
internal val Res.string.label_id_verification: StringResource by lazy {
      StringResource(
  id = "string:label_id_verification", 
  key = "label_id_verification", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12621, 49),
  )
)
    }

/**
 * Bytes 12671 to 12718 (length 48). Its content hash, -1900970417, matches linked_devices_title,
 * which also has length 48 but sits at 13627.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1900970417)
internal val Res.string.label_linked_devices: StringResource by lazy {
      StringResource(
  id = "string:label_linked_devices", 
  key = "label_linked_devices", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12671, 48),
  )
)
    }

/**
 * Offset 12720 and 47 bytes end at 12766; next offset 12768.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(422851973)
internal val Res.string.label_personal_data: StringResource by lazy {
      StringResource(
  id = "string:label_personal_data", 
  key = "label_personal_data", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12720, 47),
  )
)
    }

/**
 * Spans 49 bytes, 12768 to 12816; the QR-content entry starts at 12818.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1140401150)
internal val Res.string.label_process_qr_code: StringResource by lazy {
      StringResource(
  id = "string:label_process_qr_code", 
  key = "label_process_qr_code", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12768, 49),
  )
)
    }

/**
 * Offset 12818, length 49, ending at 12866; next range at 12868.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(926111792)
internal val Res.string.label_qr_code_content: StringResource by lazy {
      StringResource(
  id = "string:label_qr_code_content", 
  key = "label_qr_code_content", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12818, 49),
  )
)
    }

/**
 * Bytes 12868 to 12920 (length 53); the empty-subtitle entry starts at 12922.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(1876071085)
internal val Res.string.linked_devices_current_device: StringResource by lazy {
      StringResource(
  id = "string:linked_devices_current_device", 
  key = "linked_devices_current_device", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12868, 53),
  )
)
    }

/**
 * Offset 12922 plus 109 reaches 13030; the empty title begins at 13032.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(98133676)
internal val Res.string.linked_devices_empty_subtitle: StringResource by lazy {
      StringResource(
  id = "string:linked_devices_empty_subtitle", 
  key = "linked_devices_empty_subtitle", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12922, 109),
  )
)
    }

/**
 * Covers 58 bytes, 13032 to 13089; next at 13091.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-527607)
internal val Res.string.linked_devices_empty_title: StringResource by lazy {
      StringResource(
  id = "string:linked_devices_empty_title", 
  key = "linked_devices_empty_title", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13032, 58),
  )
)
    }

/**
 * Offset 13091, length 52, last byte 13142; the load-failed entry starts at 13144.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-191218619)
internal val Res.string.linked_devices_last_seen: StringResource by lazy {
      StringResource(
  id = "string:linked_devices_last_seen", 
  key = "linked_devices_last_seen", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13091, 52),
  )
)
    }

/**
 * Bytes 13144 to 13209 (length 66). The next range in the file, at 13211, is the remove-confirm
 * message, not linked_devices_remove.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(304246403)
internal val Res.string.linked_devices_load_failed: StringResource by lazy {
      StringResource(
  id = "string:linked_devices_load_failed", 
  key = "linked_devices_load_failed", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13144, 66),
  )
)
    }

/**
 * Stored after the remove-success entry: 13494 plus 57 ends at 13550, and this range is bytes
 * 13552 to 13588; retry follows at 13590. It carries content hash -1659116615, like email_remove.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1659116615)
internal val Res.string.linked_devices_remove: StringResource by lazy {
      StringResource(
  id = "string:linked_devices_remove", 
  key = "linked_devices_remove", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13552, 37),
  )
)
    }

/**
 * Second-longest range here, 149 bytes from 13211 to 13359, placed right after the load-failed
 * entry even though it is declared after linked_devices_remove.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1250066818)
internal val Res.string.linked_devices_remove_confirm_message: StringResource by lazy {
      StringResource(
  id = "string:linked_devices_remove_confirm_message", 
  key = "linked_devices_remove_confirm_message", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13211, 149),
  )
)
    }

/**
 * Offset 13361 and 63 bytes end at 13423; remove-failed starts at 13425.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(2043801143)
internal val Res.string.linked_devices_remove_confirm_title: StringResource by lazy {
      StringResource(
  id = "string:linked_devices_remove_confirm_title", 
  key = "linked_devices_remove_confirm_title", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13361, 63),
  )
)
    }

/**
 * Bytes 13425 to 13492 (length 68); remove-success begins at 13494.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(567037064)
internal val Res.string.linked_devices_remove_failed: StringResource by lazy {
      StringResource(
  id = "string:linked_devices_remove_failed", 
  key = "linked_devices_remove_failed", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13425, 68),
  )
)
    }

/**
 * Offset 13494, length 57, ending at 13550; linked_devices_remove fills the next range at 13552.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-676608291)
internal val Res.string.linked_devices_remove_success: StringResource by lazy {
      StringResource(
  id = "string:linked_devices_remove_success", 
  key = "linked_devices_remove_success", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13494, 57),
  )
)
    }

/**
 * Covers 36 bytes, 13590 to 13625; the title starts at 13627.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1721829073)
internal val Res.string.linked_devices_retry: StringResource by lazy {
      StringResource(
  id = "string:linked_devices_retry", 
  key = "linked_devices_retry", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13590, 36),
  )
)
    }

/**
 * Offset 13627 plus 48 ends at 13674; shares content hash -1900970417 with label_linked_devices.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-1900970417)
internal val Res.string.linked_devices_title: StringResource by lazy {
      StringResource(
  id = "string:linked_devices_title", 
  key = "linked_devices_title", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13627, 48),
  )
)
    }

/**
 * Last range in this file, 90 bytes from 13676 to 13765.
 */
@OptIn(InternalResourceApi::class)
@ResourceContentHash(-46815050)
internal val Res.string.message_camera_enable_settings: StringResource by lazy {
      StringResource(
  id = "string:message_camera_enable_settings", 
  key = "message_camera_enable_settings", 
  items = setOf(
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13676, 90),
  )
)
    }

/**
 * Marking the function with InternalResourceApi itself means any caller must opt in to that marker
 * too. It performs 100 puts into the caller's map, one per property above, and returns nothing;
 * the caller owns the map and any locking around it. Each put reads a Res.string property, which
 * runs that property's lazy block if it has not yet run, so after one call all 100 StringResource
 * instances exist. MutableMap.put replaces a value already stored under the same key, so a key
 * already present in the map ends up pointing at the resource from this file.
 */
@InternalResourceApi
internal fun _collectCommonMainString1Resources(map: MutableMap<String, StringResource>) {
  // The map key is a separate literal from the property's key field; renaming only one leaves the
  // map and the resource disagreeing on the name.
  map.put("dialog_card_cvv", Res.string.dialog_card_cvv)
  map.put("dialog_card_holder_name", Res.string.dialog_card_holder_name)
  map.put("dialog_card_month", Res.string.dialog_card_month)
  map.put("dialog_card_number", Res.string.dialog_card_number)
  map.put("dialog_card_year", Res.string.dialog_card_year)
  map.put("dialog_edit_card_title", Res.string.dialog_edit_card_title)
  map.put("dialog_set_as_primary", Res.string.dialog_set_as_primary)
  map.put("email_add_another", Res.string.email_add_another)
  map.put("email_added_success", Res.string.email_added_success)
  map.put("email_addresses_title", Res.string.email_addresses_title)
  map.put("email_count_configured", Res.string.email_count_configured)
  map.put("email_delete_confirm_button", Res.string.email_delete_confirm_button)
  map.put("email_delete_confirm_message", Res.string.email_delete_confirm_message)
  map.put("email_delete_confirm_title", Res.string.email_delete_confirm_title)
  map.put("email_error_add_failed", Res.string.email_error_add_failed)
  map.put("email_error_delete_failed", Res.string.email_error_delete_failed)
  map.put("email_error_duplicate", Res.string.email_error_duplicate)
  map.put("email_error_invalid", Res.string.email_error_invalid)
  map.put("email_error_last_email_delete", Res.string.email_error_last_email_delete)
  map.put("email_error_set_primary_failed", Res.string.email_error_set_primary_failed)
  map.put("email_error_verify_failed", Res.string.email_error_verify_failed)
  // Two keys, this one and email_management_invalid_email_error, are stored separately even though
  // their properties share a content hash, so both names stay reachable through the map.
  map.put("email_invalid_error", Res.string.email_invalid_error)
  map.put("email_label_primary", Res.string.email_label_primary)
  map.put("email_management_add_email_desc", Res.string.email_management_add_email_desc)
  map.put("email_management_add_email_label", Res.string.email_management_add_email_label)
  map.put("email_management_add_email_placeholder", Res.string.email_management_add_email_placeholder)
  map.put("email_management_header_subtitle", Res.string.email_management_header_subtitle)
  map.put("email_management_header_title", Res.string.email_management_header_title)
  map.put("email_management_invalid_email_error", Res.string.email_management_invalid_email_error)
  map.put("email_management_section_title", Res.string.email_management_section_title)
  map.put("email_management_title", Res.string.email_management_title)
  map.put("email_primary_placeholder", Res.string.email_primary_placeholder)
  map.put("email_primary_set_success", Res.string.email_primary_set_success)
  // Map entries follow declaration order, not file offset order; email_remove is put before
  // email_removed_success although its bytes come after.
  map.put("email_remove", Res.string.email_remove)
  map.put("email_removed_success", Res.string.email_removed_success)
  map.put("email_resend_verification", Res.string.email_resend_verification)
  map.put("email_set_primary", Res.string.email_set_primary)
  map.put("email_status_unverified", Res.string.email_status_unverified)
  map.put("email_status_verified", Res.string.email_status_verified)
  map.put("email_verification_code_hint", Res.string.email_verification_code_hint)
  map.put("email_verification_code_sent", Res.string.email_verification_code_sent)
  map.put("email_verification_error_code_expired", Res.string.email_verification_error_code_expired)
  map.put("email_verification_error_invalid_code", Res.string.email_verification_error_invalid_code)
  map.put("email_verification_error_network", Res.string.email_verification_error_network)
  map.put("email_verification_error_rate_limited", Res.string.email_verification_error_rate_limited)
  map.put("email_verification_error_server", Res.string.email_verification_error_server)
  map.put("email_verification_error_unauthorized", Res.string.email_verification_error_unauthorized)
  map.put("email_verification_error_unknown", Res.string.email_verification_error_unknown)
  map.put("email_verification_resend_code", Res.string.email_verification_resend_code)
  map.put("email_verification_resend_countdown", Res.string.email_verification_resend_countdown)
  map.put("email_verification_send_code", Res.string.email_verification_send_code)
  map.put("email_verification_sent", Res.string.email_verification_sent)
  map.put("email_verification_subtitle", Res.string.email_verification_subtitle)
  map.put("email_verification_title", Res.string.email_verification_title)
  map.put("email_verification_verify_button", Res.string.email_verification_verify_button)
  map.put("email_verified_success", Res.string.email_verified_success)
  map.put("email_verify", Res.string.email_verify)
  map.put("emails_count_configured", Res.string.emails_count_configured)
  map.put("error_card_holder_required", Res.string.error_card_holder_required)
  map.put("error_card_number_invalid", Res.string.error_card_number_invalid)
  map.put("error_card_number_required", Res.string.error_card_number_required)
  map.put("error_cvv_invalid", Res.string.error_cvv_invalid)
  map.put("error_failed_to_copy_to_clipboard", Res.string.error_failed_to_copy_to_clipboard)
  map.put("error_failed_to_delete_card", Res.string.error_failed_to_delete_card)
  map.put("error_failed_to_load_cards", Res.string.error_failed_to_load_cards)
  map.put("error_failed_to_save_card", Res.string.error_failed_to_save_card)
  map.put("error_failed_to_set_primary_card", Res.string.error_failed_to_set_primary_card)
  map.put("error_generic_message", Res.string.error_generic_message)
  map.put("error_generic_title", Res.string.error_generic_title)
  map.put("error_image_picker_cancelled", Res.string.error_image_picker_cancelled)
  map.put("error_image_picker_permission_denied", Res.string.error_image_picker_permission_denied)
  map.put("error_image_picker_title", Res.string.error_image_picker_title)
  map.put("error_month_invalid", Res.string.error_month_invalid)
  map.put("error_year_invalid", Res.string.error_year_invalid)
  map.put("file_chooser_select_qr_image", Res.string.file_chooser_select_qr_image)
  map.put("image_picker_option_camera", Res.string.image_picker_option_camera)
  map.put("image_picker_option_gallery", Res.string.image_picker_option_gallery)
  map.put("image_picker_subtitle", Res.string.image_picker_subtitle)
  map.put("image_picker_title", Res.string.image_picker_title)
  map.put("label_active_sessions", Res.string.label_active_sessions)
  map.put("label_app_title", Res.string.label_app_title)
  map.put("label_grant_permission", Res.string.label_grant_permission)
  map.put("label_id_verification", Res.string.label_id_verification)
  map.put("label_linked_devices", Res.string.label_linked_devices)
  map.put("label_personal_data", Res.string.label_personal_data)
  map.put("label_process_qr_code", Res.string.label_process_qr_code)
  map.put("label_qr_code_content", Res.string.label_qr_code_content)
  map.put("linked_devices_current_device", Res.string.linked_devices_current_device)
  map.put("linked_devices_empty_subtitle", Res.string.linked_devices_empty_subtitle)
  map.put("linked_devices_empty_title", Res.string.linked_devices_empty_title)
  map.put("linked_devices_last_seen", Res.string.linked_devices_last_seen)
  map.put("linked_devices_load_failed", Res.string.linked_devices_load_failed)
  // linked_devices_remove is put ahead of the confirm entries even though its range lies after
  // them in the file; lookups go by key, so the order of puts does not affect which bytes are
  // read.
  map.put("linked_devices_remove", Res.string.linked_devices_remove)
  map.put("linked_devices_remove_confirm_message", Res.string.linked_devices_remove_confirm_message)
  map.put("linked_devices_remove_confirm_title", Res.string.linked_devices_remove_confirm_title)
  map.put("linked_devices_remove_failed", Res.string.linked_devices_remove_failed)
  map.put("linked_devices_remove_success", Res.string.linked_devices_remove_success)
  map.put("linked_devices_retry", Res.string.linked_devices_retry)
  map.put("linked_devices_title", Res.string.linked_devices_title)
  // Final put; with it the map holds 100 keys from this file, assuming none of them were already
  // present under the same name.
  map.put("message_camera_enable_settings", Res.string.message_camera_enable_settings)
}
