package spantype;

/**
 * A span that styles characters inside a paragraph of the rich editor (bold, italic, underline,
 * strike-through); getType names the style.
 */
public interface InlineStyleSpanType {

    String getType();
}
