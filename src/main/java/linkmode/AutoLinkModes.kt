package linkmode

/**
 * The kinds of text an AutoLinkTextView turns into tappable links.
 */
sealed class AutoLinkMode

/** #topic tags. */
object HashtagMode : AutoLinkMode()

/** @user mentions. */
object LinkColors : AutoLinkMode()

object LinkPatterns {
    fun hashtagPattern(): Regex = Regex("#[^\\s#@]+")

    fun linkColorsPattern(): Regex = Regex("@[^\\s#@]+")
}
