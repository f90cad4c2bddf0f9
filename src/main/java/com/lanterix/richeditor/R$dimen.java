package com.lanterix.richeditor;

/** The module's dimensions, imported by binary name in span/CustomQuoteSpan: they are the app's. */
public final class R$dimen extends com.lanterix.club.R.dimen {
}
