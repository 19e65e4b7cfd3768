/*
 * Turns a chat message string into a styled, clickable AnnotatedString through a fixed pipeline.
 * Bare phone numbers and https URLs are first wrapped as [label](target) markdown, and newlines
 * are swapped for a placeholder. parseMarkdown then builds spans and click handlers. Finally
 * restoreLineBreaks and removeEscapedBackslashes each rebuild the string and shift the spans and
 * links to fit the shortened text. Each stage hands a fresh value to the next, and no state is
 * kept between calls.
 */
package nl.bratero.mobile.components.chat.ui.composables.linkifiedrichtext

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation

/**
 * Stands in for each newline during parsing, because the markdown patterns use ".", which does not
 * match a line break; without it no style could span two lines. Each 13-character placeholder
 * collapses back to one character.
 */
private const val LINE_BREAK_PLACEHOLDER = "%%LINEBREAK%%"
/**
 * Marks a link target as a phone number; the prefix is removed before the number reaches
 * onLinkClicked.
 */
private const val PHONE_PREFIX = "tel:"

internal fun String.toLinkifiedRichTextString(
    onLinkClicked: (LinkInfo) -> Unit,
    highLightedColor: Color,
    textLinkColor: Color,
): AnnotatedString {
    // Edge case - If the text is just "\", then return the raw text
    if (this == "\\") {
        // A lone backslash would otherwise be dropped as an escape character by
        // removeEscapedBackslashes, leaving empty text.
        return AnnotatedString(this)
    }
    // Wrapping runs before the placeholder goes in because the phone pattern needs whitespace or
    // the start of text before a number; a number right after "%%LINEBREAK%%" would not match.
    val formattedText = this
        .formatPhoneNumberToLinkMarkDown()
        .formatWebUrlToLinkMarkDown()
        .replace("\n", LINE_BREAK_PLACEHOLDER)

    val formattedString = parseMarkdown(formattedText, highLightedColor, textLinkColor, onLinkClicked)

    val finalText = restoreLineBreaks(formattedString)

    // Runs last so that escapes such as "\*" still block their markers during parsing (the
    // patterns use a backslash lookbehind) before the backslash itself is removed.
    val finalTextEscapedBackslashesRemoved = removeEscapedBackslashes(finalText)

    return finalTextEscapedBackslashesRemoved
}

// Helper function to parse markdown string for formatting using Regex
private fun parseMarkdown(
    markdownString: String,
    highLightedColor: Color,
    textLinkColor: Color,
    onLinkClicked: (LinkInfo) -> Unit,
): AnnotatedString {
    // Collects every match of every style over the whole string, including matches nested inside
    // or overlapping others; the loop below decides which ones are used.
    val formattings = mutableListOf<MarkdownFormatting>()
    MarkDownStyle.entries.forEach { markDownStyle ->
        getRegexForMarkDownStyle(markDownStyle).findAll(markdownString).forEach { matchResult ->
            var formattedText = matchResult.groups[1]?.value ?: ""
            if (markDownStyle == MarkDownStyle.LINK) {
                formattedText = formattedText.replace("==(.+?)==".toRegex(), "$1")
                formattedText = formattedText.replace("\\*(.+?)\\*".toRegex(), "$1")
                formattedText = formattedText.replace("_(.+?)_".toRegex(), "$1")
                formattedText = formattedText.replace("~(.+?)~".toRegex(), "$1")
                formattedText = formattedText.replace("`(.+?)`".toRegex(), "$1")
            }
            val start = matchResult.range.first
            // End is exclusive, one past the closing marker, so the markers themselves are never
            // copied as gap text.
            val end = matchResult.range.last + 1
            val link =
                if (markDownStyle == MarkDownStyle.LINK) matchResult.groups[2]?.value else null

            formattings.add(MarkdownFormatting(formattedText, link, markDownStyle, start, end))
        }
    }
    // Initialize the AnnotatedString builder
    val builder = AnnotatedString.Builder()
    var currentIndex = 0

    // Copies unformatted source text from currentIndex up to end and advances currentIndex; it
    // does nothing when end is not ahead.
    fun appendGapText(markdownString: String, end: Int) {
        if (currentIndex < end) {
            builder.append(markdownString.substring(currentIndex, end))
            currentIndex = end
        }
    }

    // Matches are handled left to right, and any match starting before currentIndex is skipped,
    // since nested markup is reached through the recursive call instead. For "*a _b_*", bold
    // covers 0 until 7 and its inner "a _b_" is parsed recursively for italic. The outer italic
    // match, which starts at 3, is then dropped.
    formattings.sortedBy { it.start }.forEach { formatting ->
        if (formatting.start >= currentIndex) {
            appendGapText(markdownString, formatting.start)
            val annotatedLinkString =
                parseMarkdown(formatting.formattedText, highLightedColor, textLinkColor, onLinkClicked)

            // Records where the inner text begins so that the outer style and link cover exactly
            // the appended segment, layered over any nested spans it brought along.
            val initialCount = builder.length
            builder.append(annotatedLinkString)

            builder.addStyle(
                formatting.style.spanStyle(highLightedColor, textLinkColor),
                initialCount,
                builder.length
            )

            if (formatting.style == MarkDownStyle.LINK) {
                formatting.link?.let { link ->
                    val linkType =
                        if (link.startsWith(PHONE_PREFIX)) LinkType.PHONE_NUMBER else LinkType.URL

                    // For "tel:0612345678" the tag is "PHONE_NUMBER" and the callback receives
                    // 0612345678. Any other target, including an empty one, is passed on whole as
                    // a URL.
                    val linkToUse =
                        if (linkType == LinkType.PHONE_NUMBER) {
                            link.removePrefix(PHONE_PREFIX)
                        } else {
                            link
                        }
                    builder.addLink(
                        LinkAnnotation.Clickable(
                            tag = linkType.toString(),
                            linkInteractionListener = {
                                onLinkClicked(LinkInfo(linkType, linkToUse))
                            },
                        ),
                        start = initialCount,
                        end = builder.length
                    )
                }
            }
            // Jumps past the closing marker, so text inside the match is not emitted again as gap
            // text.
            currentIndex = formatting.end
        }
    }

    // Append any remaining text
    appendGapText(markdownString, markdownString.length)

    return builder.toAnnotatedString()
}

/**
 * Replaces each placeholder with "\n" and re-adds the parsed spans, string annotations and links.
 * Each position moves left by 12 for every placeholder that began before it, so a span starting at
 * 20, after one placeholder at 5, moves to 8.
 */
private fun restoreLineBreaks(text: AnnotatedString): AnnotatedString {
    val cleanText = text.text.replace(LINE_BREAK_PLACEHOLDER, "\n")
    val builder = AnnotatedString.Builder(cleanText)

    // Keys are placeholder start offsets in the parsed text; only the keys are read when
    // adjusting.
    val lineBreakMap = mutableMapOf<Int, Int>() // placeholderIndex -> cumulative shift
    var originalIndex = text.text.indexOf(LINE_BREAK_PLACEHOLDER, startIndex = 0)
    var offset = 0

    while (originalIndex != -1) {
        // Each placeholder shrinks to a single "\n"
        offset += LINE_BREAK_PLACEHOLDER.length - 1
        lineBreakMap[originalIndex] = offset
        originalIndex = text.text.indexOf(LINE_BREAK_PLACEHOLDER, startIndex = originalIndex + 1)
    }

    fun adjustForLineBreaks(index: Int): Int {
        var adjustedIndex = index
        for ((placeholderIndex, _) in lineBreakMap) {
            if (placeholderIndex < index) {
                adjustedIndex -= LINE_BREAK_PLACEHOLDER.length - 1
            }
        }
        return adjustedIndex
    }

    // Adjust span styles
    text.spanStyles.forEach { range ->
        builder.addStyle(
            range.item,
            start = adjustForLineBreaks(range.start),
            end = adjustForLineBreaks(range.end)
        )
    }

    // Adjust string annotations
    text.getStringAnnotations(0, text.length).forEach { range ->
        builder.addStringAnnotation(
            tag = range.tag,
            annotation = range.item,
            start = adjustForLineBreaks(range.start),
            end = adjustForLineBreaks(range.end)
        )
    }

    // Adjust link annotations
    text.getLinkAnnotations(0, text.length).forEach { range ->
        builder.addLink(
            range.item as LinkAnnotation.Clickable,
            start = adjustForLineBreaks(range.start),
            end = adjustForLineBreaks(range.end)
        )
    }

    return builder.toAnnotatedString()
}

/**
 * Collapses each "\\" pair to one backslash, drops every lone backslash, then maps spans and links
 * to the new text through indexMap. indexMap[k] holds the original offset of cleaned character k.
 * For the characters a, \, \, b it is [0, 1, 3], so a span over b (3 until 4) becomes 2 until 3.
 */
private fun removeEscapedBackslashes(original: AnnotatedString): AnnotatedString {
    // Create a map to track the changes in string indices
    val indexMap = mutableListOf<Int>()
    val cleanedStringBuilder = StringBuilder()

    var i = 0
    while (i < original.text.length) {
        val char = original.text[i]
        if (char == '\\') {
            if (i + 1 < original.text.length && original.text[i + 1] == '\\') {
                // Skip double backslashes and add a single backslash
                cleanedStringBuilder.append('\\')
                indexMap.add(i) // Map to current position in the cleaned string
                i += 2 // Skip the next backslash
            } else {
                // A single backslash is an escape character and is dropped
                i++
            }
        } else {
            cleanedStringBuilder.append(char)
            indexMap.add(i) // Map to current position in the cleaned string
            i++
        }
    }

    val cleanedString = cleanedStringBuilder.toString()
    val builder = AnnotatedString.Builder(cleanedString)

    // Adjust spans based on the index map
    original.spanStyles.forEach { range ->
        val start = indexMap.indexOfFirst { it >= range.start }
        val end = indexMap.indexOfLast { it < range.end } + 1
        if (start != -1 && end != -1 && start < end) {
            builder.addStyle(range.item, start, end)
        }
    }

    // Adjust link annotations in the cleaned string
    original.getLinkAnnotations(0, original.length).forEach { range ->
        val start = indexMap.indexOfFirst { it >= range.start }
        val end = indexMap.indexOfLast { it < range.end } + 1
        if (start != -1 && end != -1 && start < end) {
            builder.addLink(range.item as LinkAnnotation.Clickable, start = start, end = end)
        }
    }

    return builder.toAnnotatedString()
}


/**
 * Wraps each bare number of 9 to 11 digits as "[number](tel:number)", with parentheses removed
 * from the target because the LINK pattern ends its target at the first ")". The match must start
 * the text or follow whitespace. "(020) 123 4567" has 10 digits and becomes "[(020) 123
 * 4567](tel:020 123 4567)".
 */
private fun String.formatPhoneNumberToLinkMarkDown(): String {
    // This regex considers the number format
    val regex =
        "(?<![^\\s\\n])(?:\\+?\\d{1,3}[\\s-]?)?(?:\\(?\\d{2,4}\\)?[\\s-]?)?\\d{3,4}[\\s-]?\\d{3,4}(?=\\b|[^\\w])".toRegex()
    var formattedText = this
    // Matches are applied from last to first so that each insertion leaves the offsets of earlier
    // matches valid; within one match the closing part goes in before "[" for the same reason.
    regex.findAll(this).toList().reversed().forEach { matchResult ->
        val numberLength = matchResult.value.count { it.isDigit() }
        if (numberLength in 9..11) {
            val numberWithoutText = matchResult.value.replace("(", "").replace(")", "")
            val start = matchResult.range.first
            val end = matchResult.range.last + 1

            formattedText = buildString {
                append(formattedText)
                insert(end, "](tel:${numberWithoutText})")
                insert(start, "[")
            }
        }
    }
    return formattedText
}

private fun String.formatWebUrlToLinkMarkDown(): String {
    // Matches https URLs that are not already the target of a markdown link
    val regex =
        ("(?<!]\\()https://[a-zA-Z0-9@:%._\\+~#=]{2,256}\\.[a-z]{2,6}\\b" +
                "([-a-zA-Z0-9@:%_\\+.~#?&//=]*)" +
                "(#[a-zA-Z0-9_\\-=&]*)?" +
                "(?!\\]\\()" +
                "(?<!\\.)\\b").toRegex()
    var formattedText = this
    // Reverse order keeps the offsets of earlier matches valid, as in the phone pass.
    regex.findAll(formattedText).toList().reversed().forEach { matchResult ->
        val start = matchResult.range.first
        val end = matchResult.range.last + 1

        formattedText = buildString {
            append(formattedText)
            insert(end, "](${matchResult.value})")
            insert(start, "[")
        }
    }
    return formattedText
}

/**
 * Each inline style needs an opening and a closing marker that are not preceded by a backslash,
 * and the lazy group takes the shortest content between them, which may be empty. LINK has no
 * escape guard and captures the label and the target as groups 1 and 2.
 */
private fun getRegexForMarkDownStyle(markDownStyle: MarkDownStyle): Regex {
    return Regex(
        when (markDownStyle) {
            MarkDownStyle.STRIKE_THROUGH -> "(?<!\\\\)~(.*?)(?<!\\\\)~"
            MarkDownStyle.HIGHLIGHT -> "(?<!\\\\)==(.*?)(?<!\\\\)=="
            MarkDownStyle.BOLD -> "(?<!\\\\)\\*(.*?)(?<!\\\\)\\*"
            MarkDownStyle.MONOSPACE -> "(?<!\\\\)`(.*?)(?<!\\\\)`"
            MarkDownStyle.ITALIC -> "(?<!\\\\)_(.*?)(?<!\\\\)_"
            MarkDownStyle.LINK -> "\\[(.*?)\\]\\((.*?)\\)"
        }
    )
}
