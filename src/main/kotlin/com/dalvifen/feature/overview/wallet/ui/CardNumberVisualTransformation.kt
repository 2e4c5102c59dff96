package com.dalvifen.feature.overview.wallet.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Visual transformation to format credit card numbers with spaces (e.g., #### #### ####).
 */
internal class CardNumberVisualTransformation : VisualTransformation {
  override fun filter(text: AnnotatedString): TransformedText {
    val trimmed = text.text.replace("\\s".toRegex(), "")
    // Format #### #### #### #### (or however many fit)
    val formatted = trimmed.chunked(4).joinToString(" ")

    // The typed text may hold spaces of its own, so offsets are mapped through the count of
    // digits before them. A space comes after every full group of four digits.
    val original = text.text
    val offsetMapping = object : OffsetMapping {
      override fun originalToTransformed(offset: Int): Int {
        val digits = original.take(offset).count { !it.isWhitespace() }
        if (digits <= 0) return 0
        return minOf(digits + (digits - 1) / 4, formatted.length)
      }

      override fun transformedToOriginal(offset: Int): Int {
        val digits = formatted.take(offset).count { it != ' ' }
        if (digits <= 0) return 0
        var seen = 0
        original.forEachIndexed { index, ch ->
          if (!ch.isWhitespace() && ++seen == digits) return index + 1
        }
        return original.length
      }
    }

    return TransformedText(AnnotatedString(formatted), offsetMapping)
  }
}
