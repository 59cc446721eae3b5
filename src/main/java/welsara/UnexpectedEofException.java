package welsara;

public class UnexpectedEofException extends PluginException {
   private static final long serialVersionUID = 1L;

   public UnexpectedEofException() {
      super("unexpected EOF");
   }
}
