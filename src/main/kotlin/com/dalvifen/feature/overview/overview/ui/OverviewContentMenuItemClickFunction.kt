/*
 * Lets OverviewContentActions serve wherever a function of OverviewMenuItem is expected, passing
 * each clicked item unchanged to onMenuItemClick.
 */
package com.dalvifen.feature.overview.overview.ui

import com.dalvifen.feature.overview.overview.ui.model.OverviewMenuItem

private class OverviewContentMenuItemClickFunction(
    private val receiver: OverviewContentActions,
) : Function1<OverviewMenuItem, Unit> {
    override fun invoke(item: OverviewMenuItem) = receiver.onMenuItemClick(item)
}
