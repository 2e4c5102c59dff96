/*
 * Builds string-resource accessors on Res.string that all point into one shared values file, and
 * provides a function that registers them in a map by key. Each accessor's lazy delegate creates a
 * StringResource the first time it is read. That resource holds one ResourceItem with an empty
 * qualifier set, the file path built from MD, and a byte offset and length inside that file.
 * _collectCommonMainString3Resources reads every accessor once and stores it under its bare key,
 * so calling it also forces every lazy delegate to initialize. In the file, the byte ranges sit
 * back to back with a one-byte gap, but their order differs from the declaration order.
 */
package dalvifen.feature.overview.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix joined in front of each item's relative path, so every item here resolves to
 * "composeResources/dalvifen.feature.overview.generated.resources/values/strings.commonMain.cvr".
 * As a private const it is inlined at each use and cannot be seen outside this file.
 */
private const val MD: String = "composeResources/dalvifen.feature.overview.generated.resources/"

/**
 * The delegate use-site target places the annotation on the property's hidden delegate field, not
 * on the getter. The number is carried as given and is not unique: settings_scan_qr,
 * settings_scan_qr_button and title_qr_scanner all share one value, so nothing should treat it as
 * a key.
 */
@delegate:ResourceContentHash(2075703963)
internal val Res.string.qr_scanner_instruction: StringResource by lazy {
  // The first argument is the id, which is the key with "string:" in front. The second is the bare
  // key, which the collector function also uses as its map key. Renaming a key means changing both
  // strings, the property name and the collector line together.
  StringResource(
    "string:qr_scanner_instruction", "qr_scanner_instruction",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22163, 62)
    )
  )
}

@delegate:ResourceContentHash(-1591422077)
internal val Res.string.qr_select_image: StringResource by lazy {
  StringResource(
    "string:qr_select_image", "qr_select_image",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22226, 39)
    )
  )
}

@delegate:ResourceContentHash(277307365)
internal val Res.string.session_detail_device_info: StringResource by lazy {
  StringResource(
    "string:session_detail_device_info", "session_detail_device_info",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22266, 46)
    )
  )
}

@delegate:ResourceContentHash(2291550)
internal val Res.string.session_detail_location: StringResource by lazy {
  StringResource(
    "string:session_detail_location", "session_detail_location",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22313, 35)
    )
  )
}

@delegate:ResourceContentHash(-1711801090)
internal val Res.string.session_detail_title: StringResource by lazy {
  StringResource(
    "string:session_detail_title", "session_detail_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22349, 44)
    )
  )
}

@delegate:ResourceContentHash(1202211153)
internal val Res.string.settings_developer_settings: StringResource by lazy {
  StringResource(
    "string:settings_developer_settings", "settings_developer_settings",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22506, 59)
    )
  )
}

@delegate:ResourceContentHash(-606731526)
internal val Res.string.settings_developer_settings_description: StringResource by lazy {
  StringResource(
    "string:settings_developer_settings_description", "settings_developer_settings_description",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22394, 111)
    )
  )
}

@delegate:ResourceContentHash(820160761)
internal val Res.string.settings_logout: StringResource by lazy {
  StringResource(
    "string:settings_logout", "settings_logout",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22984, 35)
    )
  )
}

@delegate:ResourceContentHash(169946826)
internal val Res.string.settings_logout_confirm_message: StringResource by lazy {
  StringResource(
    "string:settings_logout_confirm_message", "settings_logout_confirm_message",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22566, 171)
    )
  )
}

@delegate:ResourceContentHash(820163489)
internal val Res.string.settings_logout_confirm_title: StringResource by lazy {
  StringResource(
    "string:settings_logout_confirm_title", "settings_logout_confirm_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22738, 49)
    )
  )
}

@delegate:ResourceContentHash(581469127)
internal val Res.string.settings_logout_description: StringResource by lazy {
  StringResource(
    "string:settings_logout_description", "settings_logout_description",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 22788, 195)
    )
  )
}

@delegate:ResourceContentHash(1249801166)
internal val Res.string.settings_scan_qr: StringResource by lazy {
  StringResource(
    "string:settings_scan_qr", "settings_scan_qr",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23185, 40)
    )
  )
}

@delegate:ResourceContentHash(1249801166)
internal val Res.string.settings_scan_qr_button: StringResource by lazy {
  StringResource(
    "string:settings_scan_qr_button", "settings_scan_qr_button",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23020, 47)
    )
  )
}

@delegate:ResourceContentHash(212177684)
internal val Res.string.settings_scan_qr_description: StringResource by lazy {
  StringResource(
    "string:settings_scan_qr_description", "settings_scan_qr_description",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23068, 116)
    )
  )
}

@delegate:ResourceContentHash(1226263154)
internal val Res.string.settings_theme: StringResource by lazy {
  StringResource(
    "string:settings_theme", "settings_theme",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23412, 30)
    )
  )
}

@delegate:ResourceContentHash(-1860683008)
internal val Res.string.settings_theme_description: StringResource by lazy {
  StringResource(
    "string:settings_theme_description", "settings_theme_description",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23226, 106)
    )
  )
}

@delegate:ResourceContentHash(179189450)
internal val Res.string.settings_theme_save_failed: StringResource by lazy {
  StringResource(
    "string:settings_theme_save_failed", "settings_theme_save_failed",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23333, 78)
    )
  )
}

@delegate:ResourceContentHash(-301734391)
internal val Res.string.theme_option_automatic: StringResource by lazy {
  StringResource(
    "string:theme_option_automatic", "theme_option_automatic",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23443, 42)
    )
  )
}

@delegate:ResourceContentHash(1883571262)
internal val Res.string.theme_option_dark: StringResource by lazy {
  StringResource(
    "string:theme_option_dark", "theme_option_dark",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23486, 33)
    )
  )
}

@delegate:ResourceContentHash(-2143038200)
internal val Res.string.theme_option_light: StringResource by lazy {
  StringResource(
    "string:theme_option_light", "theme_option_light",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23520, 34)
    )
  )
}

@delegate:ResourceContentHash(1249801166)
internal val Res.string.title_qr_scanner: StringResource by lazy {
  StringResource(
    "string:title_qr_scanner", "title_qr_scanner",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23555, 40)
    )
  )
}

@delegate:ResourceContentHash(-1320945082)
internal val Res.string.unsaved_changes_cancel: StringResource by lazy {
  StringResource(
    "string:unsaved_changes_cancel", "unsaved_changes_cancel",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23596, 38)
    )
  )
}

@delegate:ResourceContentHash(-1587496117)
internal val Res.string.unsaved_changes_discard: StringResource by lazy {
  StringResource(
    "string:unsaved_changes_discard", "unsaved_changes_discard",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23635, 51)
    )
  )
}

@delegate:ResourceContentHash(-1782909447)
internal val Res.string.unsaved_changes_message: StringResource by lazy {
  StringResource(
    "string:unsaved_changes_message", "unsaved_changes_message",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23687, 103)
    )
  )
}

@delegate:ResourceContentHash(1293511808)
internal val Res.string.unsaved_changes_save_and_exit: StringResource by lazy {
  StringResource(
    "string:unsaved_changes_save_and_exit", "unsaved_changes_save_and_exit",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23791, 45)
    )
  )
}

@delegate:ResourceContentHash(-1099641421)
internal val Res.string.unsaved_changes_title: StringResource by lazy {
  StringResource(
    "string:unsaved_changes_title", "unsaved_changes_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23837, 49)
    )
  )
}

@delegate:ResourceContentHash(-1386960661)
internal val Res.string.wallet_add_card: StringResource by lazy {
  StringResource(
    "string:wallet_add_card", "wallet_add_card",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23887, 35)
    )
  )
}

@delegate:ResourceContentHash(1661982750)
internal val Res.string.wallet_card_cardholder_label: StringResource by lazy {
  StringResource(
    "string:wallet_card_cardholder_label", "wallet_card_cardholder_label",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23923, 52)
    )
  )
}

@delegate:ResourceContentHash(-1730477458)
internal val Res.string.wallet_card_expires_label: StringResource by lazy {
  StringResource(
    "string:wallet_card_expires_label", "wallet_card_expires_label",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 23976, 45)
    )
  )
}

@delegate:ResourceContentHash(2046004191)
internal val Res.string.wallet_card_number_desc: StringResource by lazy {
  StringResource(
    "string:wallet_card_number_desc", "wallet_card_number_desc",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24022, 107)
    )
  )
}

@delegate:ResourceContentHash(1955928296)
internal val Res.string.wallet_card_number_hidden: StringResource by lazy {
  StringResource(
    "string:wallet_card_number_hidden", "wallet_card_number_hidden",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24130, 57)
    )
  )
}

@delegate:ResourceContentHash(-604242544)
internal val Res.string.wallet_card_number_revealed: StringResource by lazy {
  StringResource(
    "string:wallet_card_number_revealed", "wallet_card_number_revealed",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24188, 63)
    )
  )
}

@delegate:ResourceContentHash(83808749)
internal val Res.string.wallet_card_reveal_action: StringResource by lazy {
  StringResource(
    "string:wallet_card_reveal_action", "wallet_card_reveal_action",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24252, 53)
    )
  )
}

@delegate:ResourceContentHash(-507819481)
internal val Res.string.wallet_cardholder_desc: StringResource by lazy {
  StringResource(
    "string:wallet_cardholder_desc", "wallet_cardholder_desc",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24306, 66)
    )
  )
}

@delegate:ResourceContentHash(578203672)
internal val Res.string.wallet_copied_to_clipboard: StringResource by lazy {
  StringResource(
    "string:wallet_copied_to_clipboard", "wallet_copied_to_clipboard",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24373, 62)
    )
  )
}

@delegate:ResourceContentHash(117311859)
internal val Res.string.wallet_copy_cardholder_action: StringResource by lazy {
  StringResource(
    "string:wallet_copy_cardholder_action", "wallet_copy_cardholder_action",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24436, 65)
    )
  )
}

@delegate:ResourceContentHash(162002429)
internal val Res.string.wallet_copy_expiry_action: StringResource by lazy {
  StringResource(
    "string:wallet_copy_expiry_action", "wallet_copy_expiry_action",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24502, 57)
    )
  )
}

@delegate:ResourceContentHash(-1959108374)
internal val Res.string.wallet_delete_card: StringResource by lazy {
  StringResource(
    "string:wallet_delete_card", "wallet_delete_card",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24560, 34)
    )
  )
}

@delegate:ResourceContentHash(-1959108374)
internal val Res.string.wallet_delete_confirm_button: StringResource by lazy {
  StringResource(
    "string:wallet_delete_confirm_button", "wallet_delete_confirm_button",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24595, 44)
    )
  )
}

@delegate:ResourceContentHash(-1293753338)
internal val Res.string.wallet_delete_confirm_message: StringResource by lazy {
  StringResource(
    "string:wallet_delete_confirm_message", "wallet_delete_confirm_message",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24640, 93)
    )
  )
}

@delegate:ResourceContentHash(1303235528)
internal val Res.string.wallet_delete_confirm_title: StringResource by lazy {
  StringResource(
    "string:wallet_delete_confirm_title", "wallet_delete_confirm_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24734, 51)
    )
  )
}

@delegate:ResourceContentHash(-760963424)
internal val Res.string.wallet_edit_card: StringResource by lazy {
  StringResource(
    "string:wallet_edit_card", "wallet_edit_card",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24786, 32)
    )
  )
}

@delegate:ResourceContentHash(-1897871913)
internal val Res.string.wallet_expiry_desc: StringResource by lazy {
  StringResource(
    "string:wallet_expiry_desc", "wallet_expiry_desc",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24819, 58)
    )
  )
}

@delegate:ResourceContentHash(67324140)
internal val Res.string.wallet_no_cards_subtitle: StringResource by lazy {
  StringResource(
    "string:wallet_no_cards_subtitle", "wallet_no_cards_subtitle",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24878, 80)
    )
  )
}

@delegate:ResourceContentHash(915003720)
internal val Res.string.wallet_no_cards_title: StringResource by lazy {
  StringResource(
    "string:wallet_no_cards_title", "wallet_no_cards_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 24959, 45)
    )
  )
}

@delegate:ResourceContentHash(641088333)
internal val Res.string.wallet_primary_badge: StringResource by lazy {
  StringResource(
    "string:wallet_primary_badge", "wallet_primary_badge",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25005, 40)
    )
  )
}

@delegate:ResourceContentHash(-1879683321)
internal val Res.string.wallet_set_as_primary: StringResource by lazy {
  StringResource(
    "string:wallet_set_as_primary", "wallet_set_as_primary",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25046, 49)
    )
  )
}

@delegate:ResourceContentHash(-1198386808)
internal val Res.string.wallet_title: StringResource by lazy {
  StringResource(
    "string:wallet_title", "wallet_title",
    items = setOf(
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 25096, 28)
    )
  )
}

/**
 * The opt-in marker means any caller must opt in to InternalResourceApi before it can call this.
 * The function changes the given map in place and returns nothing. If a key is already present,
 * put replaces the existing value, so whichever registration runs last for a key wins.
 */
@InternalResourceApi
internal fun _collectCommonMainString3Resources(map: MutableMap<String, StringResource>) {
  // Reading the accessor here runs its lazy initializer if nothing has read it yet. When the
  // function returns, all 48 accessors have been built and registered. The put order follows the
  // alphabetical keys, not the byte offsets.
  map.put("qr_scanner_instruction", Res.string.qr_scanner_instruction)
  map.put("qr_select_image", Res.string.qr_select_image)
  map.put("session_detail_device_info", Res.string.session_detail_device_info)
  map.put("session_detail_location", Res.string.session_detail_location)
  map.put("session_detail_title", Res.string.session_detail_title)
  map.put("settings_developer_settings", Res.string.settings_developer_settings)
  // The call spans two lines only because of its length. The literal must still equal the second
  // constructor argument of the matching accessor.
  map.put("settings_developer_settings_description",
      Res.string.settings_developer_settings_description)
  map.put("settings_logout", Res.string.settings_logout)
  map.put("settings_logout_confirm_message", Res.string.settings_logout_confirm_message)
  map.put("settings_logout_confirm_title", Res.string.settings_logout_confirm_title)
  map.put("settings_logout_description", Res.string.settings_logout_description)
  map.put("settings_scan_qr", Res.string.settings_scan_qr)
  map.put("settings_scan_qr_button", Res.string.settings_scan_qr_button)
  map.put("settings_scan_qr_description", Res.string.settings_scan_qr_description)
  map.put("settings_theme", Res.string.settings_theme)
  map.put("settings_theme_description", Res.string.settings_theme_description)
  map.put("settings_theme_save_failed", Res.string.settings_theme_save_failed)
  map.put("theme_option_automatic", Res.string.theme_option_automatic)
  map.put("theme_option_dark", Res.string.theme_option_dark)
  map.put("theme_option_light", Res.string.theme_option_light)
  // Each literal key equals both the property name and the constructor's key argument. If one of
  // them differs, a lookup by that name finds a different text or none.
  map.put("title_qr_scanner", Res.string.title_qr_scanner)
  map.put("unsaved_changes_cancel", Res.string.unsaved_changes_cancel)
  map.put("unsaved_changes_discard", Res.string.unsaved_changes_discard)
  map.put("unsaved_changes_message", Res.string.unsaved_changes_message)
  map.put("unsaved_changes_save_and_exit", Res.string.unsaved_changes_save_and_exit)
  map.put("unsaved_changes_title", Res.string.unsaved_changes_title)
  map.put("wallet_add_card", Res.string.wallet_add_card)
  map.put("wallet_card_cardholder_label", Res.string.wallet_card_cardholder_label)
  map.put("wallet_card_expires_label", Res.string.wallet_card_expires_label)
  map.put("wallet_card_number_desc", Res.string.wallet_card_number_desc)
  map.put("wallet_card_number_hidden", Res.string.wallet_card_number_hidden)
  map.put("wallet_card_number_revealed", Res.string.wallet_card_number_revealed)
  map.put("wallet_card_reveal_action", Res.string.wallet_card_reveal_action)
  map.put("wallet_cardholder_desc", Res.string.wallet_cardholder_desc)
  map.put("wallet_copied_to_clipboard", Res.string.wallet_copied_to_clipboard)
  map.put("wallet_copy_cardholder_action", Res.string.wallet_copy_cardholder_action)
  map.put("wallet_copy_expiry_action", Res.string.wallet_copy_expiry_action)
  map.put("wallet_delete_card", Res.string.wallet_delete_card)
  map.put("wallet_delete_confirm_button", Res.string.wallet_delete_confirm_button)
  map.put("wallet_delete_confirm_message", Res.string.wallet_delete_confirm_message)
  map.put("wallet_delete_confirm_title", Res.string.wallet_delete_confirm_title)
  map.put("wallet_edit_card", Res.string.wallet_edit_card)
  map.put("wallet_expiry_desc", Res.string.wallet_expiry_desc)
  map.put("wallet_no_cards_subtitle", Res.string.wallet_no_cards_subtitle)
  map.put("wallet_no_cards_title", Res.string.wallet_no_cards_title)
  map.put("wallet_primary_badge", Res.string.wallet_primary_badge)
  map.put("wallet_set_as_primary", Res.string.wallet_set_as_primary)
  // Last of the 48 puts. The map's size grows by at most 48, and by less if any of these keys were
  // already present.
  map.put("wallet_title", Res.string.wallet_title)
}
