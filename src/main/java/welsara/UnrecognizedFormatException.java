/*
 * Exception carrying one fixed message; serialVersionUID pins its serialized form.
 */
package welsara;

public class UnrecognizedFormatException extends PluginException {
    private static final long serialVersionUID = 1L;

    public UnrecognizedFormatException() {
        super("this is not a recognized format.");
    }
}
