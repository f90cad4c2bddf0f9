package richspan;

/**
 * Marks an inserted @user or #topic label in the post editor, keeping the name and id it stands
 * for.
 */
public class TagSpan {

    public final String name;
    public final long id;

    public TagSpan(String name, long id) {
        this.name = name;
        this.id = id;
    }
}
