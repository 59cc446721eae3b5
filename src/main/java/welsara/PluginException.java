/*
 * Checked exception with a message and, in one constructor, a cause attached by initCause instead
 * of the super constructor.
 */
package welsara;

public class PluginException extends Exception {
    private static final long serialVersionUID = 2772690708123267100L;

    public PluginException(String message, Exception cause) {
        super(message);
        this.initCause(cause);
    }

    public PluginException(String message) {
        super(message);
    }
}
