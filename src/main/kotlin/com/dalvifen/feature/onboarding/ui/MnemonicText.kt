/*
 * Formats mnemonic words as numbered text and parses such text back into bare lowercase words,
 * dropping number prefixes and stray numbers.
 */
package com.dalvifen.feature.onboarding.ui

private const val MAX_MNEMONIC_WORD_COUNT = 24

private val NUMBERED_WORD_PREFIX_REGEX = Regex("""(?m)\b\d{1,2}\s*[:.)-]\s*""")
private val WHITESPACE_REGEX = Regex("\\s+")

fun formatNumberedMnemonic(words: List<String>, separator: String = " "): String =
    words.mapIndexed { index, word -> "${index + 1}: $word" }.joinToString(separator)

/**
 * Example: "1: Apple 2. pear 3" is lowercased, loses "1: " and "2. ", then the bare "3" is
 * filtered as it lies in 1..24, giving [apple, pear].
 */
fun parseMnemonicWords(text: String): List<String> = text
    .lowercase()
    .replace(NUMBERED_WORD_PREFIX_REGEX, " ")
    .trim()
    .split(WHITESPACE_REGEX)
    .asSequence()
    .filter(String::isNotBlank)
    .filterNot { token -> token.toIntOrNull()?.let { it in 1..MAX_MNEMONIC_WORD_COUNT } == true }
    .toList()
