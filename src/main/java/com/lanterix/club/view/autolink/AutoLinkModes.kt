/*
 * Maps each auto-link mode to a one-element list holding its LinkPatterns pattern.
 */
package com.lanterix.club.view.autolink

import linkmode.AutoLinkMode
import linkmode.HashtagMode
import linkmode.LinkColors
import linkmode.LinkPatterns

fun AutoLinkMode.patternsFor() =
  when (this) {
    is HashtagMode -> listOf(LinkPatterns.hashtagPattern())
    is LinkColors -> listOf(LinkPatterns.linkColorsPattern())
  }
