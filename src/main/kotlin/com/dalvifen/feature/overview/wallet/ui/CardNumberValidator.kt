/*
 * Checks card numbers by the Luhn checksum, and checks expiry month and year against the current
 * UTC month taken from the ISO-8601 text of Clock.System.now().
 */
package com.dalvifen.feature.overview.wallet.ui

import kotlin.time.Clock

/**
 * Utility to validate card numbers and expiry dates.
 */
object CardNumberValidator {

  private const val MIN_CARD_LENGTH = 13
  private const val MIN_MONTH = 1
  private const val MAX_MONTH = 12
  private const val LUHN_MULTIPLIER = 2
  private const val LUHN_SUBTRACTOR = 9
  private const val LUHN_THRESHOLD = 9
  private const val LUHN_MODULO = 10

  private const val ISO_DATE_YEAR_START = 0
  private const val ISO_DATE_YEAR_END = 4
  private const val ISO_DATE_MONTH_START = 5
  private const val ISO_DATE_MONTH_END = 7

  private const val SKIP_VALIDATION_FOR_DEBUG = true

  fun isValidLuhn(number: String): Boolean {
    val digits = number.filter(Char::isDigit)
    // Non-digits were filtered out first, so spaced input counts only digits; fewer than 13,
    // including empty input, fails.
    if (digits.length < MIN_CARD_LENGTH) return false
    // From the right, every second digit is doubled; a doubled digit above 9 loses 9.
    val sum = digits.reversed().mapIndexed { index, ch ->
      val digit = ch.digitToInt()
      // Index 0 is the rightmost digit, so odd indices are the doubled ones; a 7 doubles to 14 and
      // becomes 5.
      if (index % 2 == 1) {
        val doubled = digit * LUHN_MULTIPLIER
        if (doubled > LUHN_THRESHOLD) doubled - LUHN_SUBTRACTOR else doubled
      } else {
        digit
      }
    }.sum()
    return sum % LUHN_MODULO == 0
  }

  fun isValidExpiry(month: Int, year: Int): Boolean {
    if (month !in MIN_MONTH..MAX_MONTH) return false

    val currentYear = getCurrentYear()
    val currentMonth = getCurrentMonth()

    if (year < currentYear) return false

    // The current month still counts as valid: with the clock in month 5, month 5 passes and month
    // 4 fails.
    if (year == currentYear && month < currentMonth) return false

    return true
  }

  private fun getCurrentYear(): Int {
    val now = Clock.System.now().toString()
    // Instant text begins with the four-digit year, then a dash and the two-digit month.
    val yearStr = now.substring(ISO_DATE_YEAR_START, ISO_DATE_YEAR_END)
    return yearStr.toInt()
  }

  private fun getCurrentMonth(): Int {
    val now = Clock.System.now().toString()
    val monthStr = now.substring(ISO_DATE_MONTH_START, ISO_DATE_MONTH_END)
    return monthStr.toInt()
  }
}
