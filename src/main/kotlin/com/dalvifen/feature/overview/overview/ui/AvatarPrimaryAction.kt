package com.dalvifen.feature.overview.overview.ui

/**
 * Primary action available from the overview avatar.
 *
 * - [Preview]: Shows a preview of the current avatar.
 * - [UpdatePortrait]: Lets the user choose a new profile picture.
 */
internal enum class AvatarPrimaryAction {
    /**
     * Declaration order sets ordinal values; reordering entries changes ordinal-based comparisons.
     */
    Preview,
    UpdatePortrait,
}
