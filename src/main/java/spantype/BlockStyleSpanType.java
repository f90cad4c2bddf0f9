package spantype;

/**
 * A rich-editor span that styles whole paragraphs (quote, headline); getType names the style.
 */
public interface BlockStyleSpanType {
    String getType();
}
