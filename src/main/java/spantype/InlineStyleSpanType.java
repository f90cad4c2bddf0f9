package spantype;

/**
 * A rich-editor span that styles characters within a line (bold, italic, underline, strike);
 * getType names the style.
 */
public interface InlineStyleSpanType {
    String getType();
}
