package com.dalvifen.core.presentation.designsystem.components

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

/** Clickable within [shape], so the ripple follows it. */
fun Modifier.zeroClickable(
    shape: Shape,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier = clip(shape).clickable(enabled = enabled, onClickLabel = onClickLabel, role = role, onClick = onClick)
