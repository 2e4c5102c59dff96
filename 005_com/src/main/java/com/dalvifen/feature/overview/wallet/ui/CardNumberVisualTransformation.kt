package com.dalvifen.feature.overview.wallet.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Visual transformation to format credit card numbers with spaces (e.g., #### #### ####).
 */
private class CardNumberVisualTransformation : VisualTransformation {
  override fun filter(text: AnnotatedString): TransformedText {
    val trimmed = text.text.replace("\\s".toRegex(), "")
    // Format #### #### #### #### (or however many fit)
    val formatted = trimmed.chunked(4).joinToString(" ")

    val offsetMapping = object : OffsetMapping {
      override fun originalToTransformed(offset: Int): Int {
        if (offset <= 0) return 0
        // A space comes after every full group of four digits, so offset 4 maps to 4 and offset 5
        // maps to 6.
        return offset + (offset - 1) / 4
      }

      override fun transformedToOriginal(offset: Int): Int {
        if (offset <= 0) return 0
        // Subtract the approximate number of spaces added up to this offset
        return offset - (offset / 5)
      }
    }

    return TransformedText(AnnotatedString(formatted), offsetMapping)
  }
}
