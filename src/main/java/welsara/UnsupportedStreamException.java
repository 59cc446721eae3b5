/*
 * Plugin exception for a type that cannot stream; it keeps the type name and builds the message
 * from it.
 */
package welsara;

public class UnsupportedStreamException extends PluginException {
    private static final long serialVersionUID = 1L;
    private final String typeName;

    public UnsupportedStreamException(String typeName) {
        super("The " + typeName + " doesn't support streaming.");
        this.typeName = typeName;
    }

}
