package spantype;

/**
 * A span that styles whole paragraphs of the rich editor (quote, headline); getType names the
 * style.
 */
public interface BlockStyleSpanType {

    String getType();
}
