/*
 * Exposes DesktopSidebarActions.onMenuItemSelect as a Function1, so code expecting a plain lambda
 * can report the selected OverviewMenuItem.
 */
package com.dalvifen.feature.overview.overview.ui

import com.dalvifen.feature.overview.overview.ui.model.OverviewMenuItem

private class DesktopSidebarMenuItemSelectFunction(
    private val receiver: DesktopSidebarActions,
) : Function1<OverviewMenuItem, Unit> {
    override fun invoke(menuItem: OverviewMenuItem) = receiver.onMenuItemSelect(menuItem)
}
