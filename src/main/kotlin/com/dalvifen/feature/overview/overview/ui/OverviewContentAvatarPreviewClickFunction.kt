/*
 * Adapts OverviewContentActions.onAvatarPreviewClick to a two-String function, passing the image
 * URL and title through in order.
 */
package com.dalvifen.feature.overview.overview.ui

private class OverviewContentAvatarPreviewClickFunction(
    private val receiver: OverviewContentActions,
) : Function2<String, String, Unit> {
    override fun invoke(imageUrl: String, title: String) = receiver.onAvatarPreviewClick(imageUrl, title)
}
