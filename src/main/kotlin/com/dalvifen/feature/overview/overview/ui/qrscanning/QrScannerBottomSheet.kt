/*
 * Shows a QR scanner in a full-height modal bottom sheet, with the platform camera view layered
 * under a placeholder, a dimming mask and a scan frame, and a flash button below.
 * QrScannerBottomSheet works out from the sheet state when the camera may start and passes that
 * flag down. QrScannerSheetContent holds the flash and preview-ready state and bundles both, with
 * the callbacks, into a CameraPreviewConfig. The scanner reports readiness back through
 * onPreviewReadyChange. That one flag fades the placeholder out, starts the scan-line animation
 * and enables the flash button.
 */
package com.dalvifen.feature.overview.overview.ui.qrscanning

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FlashOff
import androidx.compose.material.icons.outlined.FlashOn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.designsystem.theme.LocalOilaPalette
import com.dalvifen.feature.overview.overview.OverviewContract
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.desc_disable_flash
import dalvifen.feature.overview.generated.resources.desc_enable_flash
import dalvifen.feature.overview.generated.resources.qr_scanner_instruction

/**
 * Solid fill painted first on the placeholder canvas, so the shimmer and glows draw on top of it.
 */
private const val BASE_CAMERA_PLACEHOLDER_COLOR = 0xFF08090DL

/**
 * Entry point for the sheet. The scan result, runtime scan issues and dismissal all leave through
 * the three callbacks, and the closing paths end in onDismiss.
 */
@Composable
fun QrScannerBottomSheet(
    onQrScan: (String) -> Unit,
    onScanError: (OverviewContract.QrScannerRuntimeIssue) -> Unit,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded makes the sheet open straight to full height, and the lambda that
    // always returns true accepts every state change, including a drag down to hide.
    val sheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { true })

    // The camera starts only once the sheet has settled in its visible state
    val shouldInitializeCamera =
        sheetState.isVisible && sheetState.targetValue == sheetState.currentValue

    // A swipe or scrim tap calls onDismissRequest, and the scanner's close button is also wired to
    // onDismiss, so both exits run the same callback.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.Black
    ) {
        QrScannerSheetContent(
            onQrScan = onQrScan,
            onScanError = onScanError,
            onClose = onDismiss,
            shouldInitializeCamera = shouldInitializeCamera
        )
    }
}

/**
 * Owns the per-sheet UI state and splits a fixed 600dp column between the preview and a 100dp
 * flash strip. Because of the weight, the preview gets the remaining 500dp.
 */
@Composable
private fun QrScannerSheetContent(
    onQrScan: (String) -> Unit,
    onScanError: (OverviewContract.QrScannerRuntimeIssue) -> Unit,
    onClose: () -> Unit,
    shouldInitializeCamera: Boolean,
    modifier: Modifier = Modifier.Companion
) {
    // Held with remember, so it resets to off whenever this content leaves composition, for
    // example when the sheet closes and reopens.
    var isFlashOn by remember { mutableStateOf(false) }
    // Only the scanner's onPreviewReadyChange callback changes this. It gates the placeholder, the
    // scan-line animation and the flash button.
    var isPreviewReady by remember { mutableStateOf(false) }

    // The caller's modifier is chained after the fixed width, height and background, so it adds to
    // them rather than replacing them.
    Column(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .height(600.dp)
            .background(Color.Black)
            .then(other = modifier)
    ) {
        // Camera preview with overlay
        CameraPreviewSection(
            config = CameraPreviewConfig(
                onQrScan = onQrScan,
                onScanError = onScanError,
                onClose = onClose,
                isFlashOn = isFlashOn,
                isPreviewReady = isPreviewReady,
                shouldInitializeCamera = shouldInitializeCamera,
                onPreviewReadyChange = { isPreviewReady = it }
            ), modifier = Modifier.Companion
                .fillMaxWidth()
                .weight(weight = 1f)
        )

        // Flash control section
        FlashControlSection(
            isFlashOn = isFlashOn, isPreviewReady = isPreviewReady, onFlashToggle = {
                isFlashOn = !isFlashOn
            }, modifier = Modifier.Companion
                .fillMaxWidth()
                .height(height = 100.dp)
        )
    }
}

/**
 * The Box stacks its children in call order: the camera view at the bottom, then the placeholder,
 * then the scanning overlay on top.
 */
@Composable
private fun CameraPreviewSection(
    config: CameraPreviewConfig,
    modifier: Modifier = Modifier.Companion
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Companion.TopStart
    ) {
        // Only the top corners are rounded, because the flash strip sits directly below the
        // preview.
        val cameraShape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp
        )

        // The camera view is clipped with the same shape as the placeholder, so the two outlines
        // match during the crossfade.
        PlatformQrCodeScannerScreen(
            onQrScan = config.onQrScan,
            onScanError = config.onScanError,
            onCloseButtonClicked = config.onClose,
            isFlashOn = config.isFlashOn,
            modifier = Modifier.Companion
                .fillMaxSize()
                .clip(cameraShape),
            onPreviewReadyChange = config.onPreviewReadyChange,
            shouldInitializeCamera = config.shouldInitializeCamera
        )

        // Covers the camera view until the preview reports ready, then fades away above it.
        CameraPlaceholderOverlay(
            isPreviewReady = config.isPreviewReady,
            cameraShape = cameraShape
        )

        // Scanner overlay
        QrScanningOverlay(
            modifier = Modifier.Companion.fillMaxSize(),
            animationEnabled = config.isPreviewReady
        )
    }
}

/**
 * Fades and slightly shrinks the placeholder when the preview becomes ready, and brings it back if
 * readiness drops.
 */
@Composable
private fun CameraPlaceholderOverlay(
    isPreviewReady: Boolean,
    cameraShape: RoundedCornerShape,
    modifier: Modifier = Modifier.Companion
) {
    // 0 means hidden (preview ready) and 1 means fully shown.
    val targetAlpha = if (isPreviewReady) 0f else 1f
    // Hiding uses a 260ms LinearOutSlowIn tween and showing uses a 220ms FastOutSlowIn tween, so
    // the reveal of the camera is a little gentler than the return.
    val animatedAlpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = tween(
            durationMillis = if (targetAlpha == 0f) 260 else 220,
            easing = if (targetAlpha == 0f) LinearOutSlowInEasing else FastOutSlowInEasing
        ),
        label = "cameraPreviewPlaceholderAlpha"
    )
    // Shrinks to 0.97 over 280ms while hiding, so the scale is still settling just after the alpha
    // reaches zero. Showing restores 1f in 220ms.
    val animatedScale by animateFloatAsState(
        targetValue = if (targetAlpha == 0f) 0.97f else 1f,
        animationSpec = tween(
            durationMillis = if (targetAlpha == 0f) 280 else 220,
            easing = if (targetAlpha == 0f) LinearOutSlowInEasing else FastOutSlowInEasing
        ),
        label = "cameraPreviewPlaceholderScale"
    )

    // Keeps the placeholder composed while it is targeted visible or still faintly visible. For
    // example, with the preview ready and alpha at 0.005, it is removed, which also stops its
    // infinite transitions. If readiness turns false again, targetAlpha is 1, so it is recomposed
    // at once even while alpha is still near 0.
    if (animatedAlpha > 0.01f || targetAlpha > 0f) {
        CameraPreviewInitializingPlaceholder(
            modifier = modifier
                .fillMaxSize()
                .clip(cameraShape)
                .graphicsLayer {
                    // The alpha and scale are applied in the graphics layer at draw time, and the
                    // scale pivots on the layer's centre by default.
                    alpha = animatedAlpha
                    scaleX = animatedScale
                    scaleY = animatedScale
                }
        )
    }
}

/**
 * Flash toggle strip. It shows and describes the action a tap will perform rather than the current
 * state.
 */
@Composable
private fun FlashControlSection(
    isFlashOn: Boolean,
    isPreviewReady: Boolean,
    onFlashToggle: () -> Unit,
    modifier: Modifier = Modifier.Companion
) {
    Box(
        modifier = modifier.background(Color.Black),
        contentAlignment = Alignment.Companion.Center
    ) {
        // When the flash is on, the description asks to disable it, and when off, to enable it,
        // matching the icon below.
        val flashContentDescription = if (isFlashOn) {
            stringResource(Res.string.desc_disable_flash)
        } else {
            stringResource(Res.string.desc_enable_flash)
        }
        // Disabled until the preview is ready, so the flash cannot be toggled before the camera
        // reports it is running. The clip keeps ripples inside the circle.
        IconButton(
            onClick = onFlashToggle,
            modifier = Modifier.Companion
                .size(56.dp)
                .clip(CircleShape),
            enabled = isPreviewReady,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.White,
                contentColor = Color.Black
            )
        ) {
            // FlashOff is shown while the flash is on, since that is what the tap will do.
            Icon(
                imageVector = if (isFlashOn) Icons.Outlined.FlashOff else Icons.Outlined.FlashOn,
                contentDescription = flashContentDescription,
                modifier = Modifier.Companion.size(24.dp)
            )
        }
    }
}

/**
 * Draws the dimmed surround, the instruction text, the corner marks and, when enabled, the moving
 * scan line. All except the text are centred on one square scan area.
 */
@Composable
private fun QrScanningOverlay(
    modifier: Modifier = Modifier.Companion,
    animationEnabled: Boolean = true
) {
    // This one size is shared by the mask, the corners and the scan line, so the hole, the frame
    // and the line's travel stay aligned.
    val scanAreaSize = 280.dp
    // The infinite transition is only composed while enabled. Disabling drops it, and re-enabling
    // starts a fresh one from 0.
    val animatedScanLine = if (animationEnabled) {
        rememberScanLinePosition()
    } else {
        0f
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Companion.Center
    ) {
        // Semi-transparent overlay
        ScanMask(
            scanAreaSize = scanAreaSize, modifier = Modifier.Companion.fillMaxSize()
        )

        // Scan instruction
        ScanInstruction()

        // Corner indicators
        ScanCorners(scanAreaSize)

        // Scanning line animation
        if (animationEnabled) {
            // Drawn last, so the line sits above the mask and the corners.
            AnimatedScanLine(scanLinePosition = animatedScanLine, scanAreaSize = scanAreaSize)
        }
    }
}

/**
 * Returns a value that sweeps 0→1 over 2500ms, then back, for a 5s full cycle. Reading .value here
 * recomposes the caller on every frame.
 */
@Composable
private fun rememberScanLinePosition(): Float {
    val infiniteTransition = rememberInfiniteTransition()
    return infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = 1f, animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2500, easing = LinearEasing
            ), repeatMode = RepeatMode.Reverse
        )
    ).value
}

/**
 * Dims everything outside the centred square by drawing four rectangles around it, leaving the
 * square itself undrawn.
 */
@Composable
private fun ScanMask(
    scanAreaSize: Dp,
    modifier: Modifier = Modifier.Companion
) {
    // Example at density 1 on a 400×500px canvas with 280px scanAreaPx: left 60, top 110, right
    // 340, bottom 390. The top and bottom bands are 400×110. The side bands are 60×280, at x=0 and
    // x=340, from y=110.
    Canvas(modifier = modifier) {
        val scanAreaPx = scanAreaSize.toPx()
        val centerX = size.width / 2
        val centerY = size.height / 2

        // Calculate scan area boundaries
        val leftBound = centerX - (scanAreaPx / 2)
        // The side rectangles span only the scan area's height, so they meet the top and bottom
        // bands without overlapping and double-darkening.
        val topBound = centerY - (scanAreaPx / 2)
        val rightBound = centerX + (scanAreaPx / 2)
        val bottomBound = centerY + (scanAreaPx / 2)

        // Draw top overlay
        drawRect(
            color = Color.Black.copy(alpha = 0.6f),
            topLeft = Offset(0f, 0f),
            size = Size(size.width, topBound)
        )

        // Draw bottom overlay
        drawRect(
            color = Color.Black.copy(alpha = 0.6f),
            topLeft = Offset(0f, bottomBound),
            size = Size(size.width, size.height - bottomBound)
        )

        // Draw left overlay
        drawRect(
            color = Color.Black.copy(alpha = 0.6f),
            topLeft = Offset(0f, topBound),
            size = Size(leftBound, scanAreaPx)
        )

        // Draw right overlay
        drawRect(
            color = Color.Black.copy(alpha = 0.6f),
            topLeft = Offset(rightBound, topBound),
            size = Size(size.width - rightBound, scanAreaPx)
        )
    }
}

/**
 * Declared on BoxScope so it can align itself to the top centre of the overlay Box, 40dp from its
 * top.
 */
@Composable
private fun BoxScope.ScanInstruction() {
    Text(
        text = stringResource(Res.string.qr_scanner_instruction),
        modifier = Modifier.Companion
            .align(alignment = Alignment.Companion.TopCenter)
            .padding(top = 40.dp),
        color = Color.Companion.White,
        textAlign = TextAlign.Companion.Center,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * The frame Box is sized to the scan area and centred by the parent's Center alignment, so the
 * corners land on the mask's hole.
 */
@Composable
private fun BoxScope.ScanCorners(scanAreaSize: Dp) {
    // Scanning area frame (transparent)
    Box(
        modifier = Modifier.Companion
            .size(scanAreaSize)
            .background(Color.Companion.Transparent)
    ) {
        // Corner indicators
        ScannerCorner(
            modifier = Modifier.Companion.align(alignment = Alignment.Companion.TopStart),
            rotation = 0f
        )
        // ScannerCorner draws a top-left L. Turning it 90° about its own centre puts the arms
        // along the top and right edges.
        ScannerCorner(
            modifier = Modifier.Companion.align(alignment = Alignment.Companion.TopEnd),
            rotation = 90f
        )
        // 270° turns the L so its arms run along the left and bottom edges.
        ScannerCorner(
            modifier = Modifier.Companion.align(alignment = Alignment.Companion.BottomStart),
            rotation = 270f
        )
        // 180° flips the L to the bottom-right corner.
        ScannerCorner(
            modifier = Modifier.Companion.align(alignment = Alignment.Companion.BottomEnd),
            rotation = 180f
        )
    }
}

/**
 * The 14dp padding insets the drawing area, so the line travels within 252dp of the 280dp square,
 * clear of the corner marks.
 */
@Composable
private fun AnimatedScanLine(
    scanLinePosition: Float, scanAreaSize: Dp
) {
    Canvas(
        modifier = Modifier.Companion
            .size(scanAreaSize)
            .padding(14.dp)
    ) {
        // Maps progress to a y offset, for example 0.5 over a 252dp-high area gives 126dp.
        val lineY = size.height * scanLinePosition

        drawLine(
            color = Color.Green,
            start = Offset(0f, lineY),
            end = Offset(size.width, lineY),
            strokeWidth = 3.dp.toPx()
        )

        // Add glow effect around the line
        val gradientHeight = 40.dp.toPx()
        // The gradient's start and end match the glow rectangle's edges, so it is transparent at
        // both edges and peaks at 0.3 alpha on the line.
        val gradient = Brush.verticalGradient(
            colors = listOf(
                Color.Green.copy(alpha = 0.0f),
                Color.Green.copy(alpha = 0.3f),
                Color.Green.copy(alpha = 0.0f)
            ), startY = lineY - gradientHeight / 2, endY = lineY + gradientHeight / 2
        )

        drawRect(
            brush = gradient,
            topLeft = Offset(0f, lineY - gradientHeight / 2),
            size = Size(size.width, gradientHeight)
        )
    }
}

/**
 * One 40dp L-shaped corner mark. Callers rotate it to form the other three corners.
 */
@Composable
private fun ScannerCorner(
    modifier: Modifier = Modifier.Companion,
    rotation: Float = 0f
) {
    Canvas(
        modifier = modifier
            .size(40.dp)
            .graphicsLayer {
                rotationZ = rotation
            }) {
        // Equals the canvas size, so each arm is 0.8 of it, or 32dp.
        val cornerSize = 40.dp.toPx()
        val strokeWidth = 4.dp.toPx()

        // Draw corner shape
        val path = Path().apply {
            // L shape corner
            moveTo(0f, cornerSize * 0.8f)
            // The path runs from the bottom of the left arm up to the origin, then along the top,
            // forming a single open stroke.
            lineTo(0f, 0f)
            lineTo(cornerSize * 0.8f, 0f)
        }

        // Round caps soften both arm ends. The stroke is centred on the path, so half its width
        // falls outside the canvas at x=0 and y=0.
        drawPath(
            path = path,
            color = Color.Companion.White,
            style = Stroke(
                width = strokeWidth, cap = StrokeCap.Round
            )
        )
    }
}

/**
 * Loading visual shown while the camera starts: a base fill, a sweeping shimmer band, two pulsing
 * glows, a thin frame and a grid, then a faint tint.
 */
@Composable
private fun CameraPreviewInitializingPlaceholder(modifier: Modifier = Modifier.Companion) {
    val palette = LocalOilaPalette.current
    val transition = rememberInfiniteTransition()

    // The range runs past 0 and 1 so the band starts and ends fully off screen before reversing
    // every 1000ms.
    val shimmerProgress by transition.animateFloat(
        initialValue = -0.4f,
        targetValue = 1.4f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Scales the glow alphas, so the vibrant glow pulses between 0.28 and 0.52 and the pastel glow
    // between 0.21 and 0.39 every 2600ms.
    val glowFactor by transition.animateFloat(
        initialValue = 0.35f,
        targetValue = 0.65f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2600, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    Box(
        modifier = modifier.background(palette.surfaces.low.copy(alpha = 0.4f)),
        contentAlignment = Alignment.Companion.TopStart
    ) {
        Canvas(modifier = Modifier.Companion.matchParentSize()) {
            // Painted first, so the shimmer and glows draw over it.
            drawRect(color = Color(BASE_CAMERA_PLACEHOLDER_COLOR))

            val w = size.width
            val h = size.height

            val shimmerBandWidth = w * 0.8f
            // The band is 80% of the width and moves across w plus its own width. For example,
            // with w=400 the band is 320: progress 0 gives x from -320 to 0, progress 1 starts it
            // at 400, and the extremes -0.4 and 1.4 give starts of -448 and 528.
            val shimmerStartX = shimmerProgress * (w + shimmerBandWidth) - shimmerBandWidth
            val shimmerEndX = shimmerStartX + shimmerBandWidth

            // Lighten keeps the brighter of the band and what is below it, so the band only
            // brightens.
            drawRect(
                brush = Brush.linearGradient(
                    colors = listOf(
                        palette.primary.royal.copy(alpha = 0.2f),
                        palette.primary.lavender.copy(alpha = 0.5f),
                        palette.primary.royal.copy(alpha = 0.2f)
                    ), start = Offset(shimmerStartX, 0f), end = Offset(shimmerEndX, h)
                ),
                topLeft = Offset(shimmerStartX, 0f),
                size = Size(shimmerBandWidth, h),
                blendMode = BlendMode.Lighten
            )

            // The gradient radius matches the drawn radius, so each glow fades to transparent
            // exactly at its edge.
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(
                        palette.primary.vibrant.copy(alpha = 0.8f * glowFactor), Color.Transparent
                    ), center = Offset(w * 0.32f, h * 0.35f), radius = size.minDimension * 0.75f
                ), radius = size.minDimension * 0.75f, center = Offset(w * 0.32f, h * 0.35f)
            )

            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(
                        palette.primary.pastel.copy(alpha = 0.6f * glowFactor), Color.Transparent
                    ), center = Offset(w * 0.72f, h * 0.68f), radius = size.minDimension * 0.6f
                ), radius = size.minDimension * 0.6f, center = Offset(w * 0.72f, h * 0.68f)
            )
        }

        // Second layer for static detail drawn over the animated one: a rounded outline and a
        // grid.
        Canvas(modifier = Modifier.Companion.matchParentSize()) {
            val strokeWidth = 1.dp.toPx()

            drawRoundRect(
                color = palette.primary.pastel.copy(alpha = 0.3f),
                topLeft = Offset.Zero,
                size = size,
                cornerRadius = CornerRadius(24.dp.toPx()),
                style = Stroke(width = strokeWidth)
            )

            // Five lines at multiples of one sixth split each axis into six equal parts. For
            // example, a width of 600 puts vertical lines at 100, 200, 300, 400 and 500.
            repeat(5) { index ->
                val x = size.width / 6 * (index + 1)
                val y = size.height / 6 * (index + 1)
                val lineColor = palette.primary.pastel.copy(alpha = 0.25f)

                drawLine(
                    color = lineColor,
                    start = Offset(x, 0f),
                    end = Offset(x, size.height),
                    strokeWidth = strokeWidth / 2
                )

                drawLine(
                    color = lineColor,
                    start = Offset(0f, y),
                    end = Offset(size.width, y),
                    strokeWidth = strokeWidth / 2
                )
            }
        }

        // Last child, so this light surface tint lies over both canvases.
        Box(
            modifier = Modifier.Companion
                .matchParentSize()
                .background(color = palette.surfaces.low.copy(alpha = 0.1f))
        )
    }
}
