package com.dalvifen.feature.overview.imageviewer

import com.dalvifen.core.domain.profile.model.Profile

/**
 * Private to this file; returns fullName unchanged.
 */
private val Profile.displayName: String
    get() = fullName
