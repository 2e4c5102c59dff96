/*
 * Declares the serializable route object that identifies the accounts navigation graph.
 */
package com.dalvifen.feature.accounts.navigation

import com.dalvifen.core.presentation.ui.navigation.state.Route
import kotlinx.serialization.Serializable

@Serializable
data object AccountsGraph : Route
