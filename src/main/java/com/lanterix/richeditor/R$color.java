package com.lanterix.richeditor;

/** The module's colours, imported by binary name in span/CustomQuoteSpan: they are the app's. */
public final class R$color extends com.lanterix.club.R.color {
}
