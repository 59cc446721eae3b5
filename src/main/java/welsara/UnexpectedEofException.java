package welsara;

public class UnexpectedEofException extends PluginException {
   private static final long serialVersion = 1L;

   public UnexpectedEofException() {
      super("unexpected EOF");
   }
}
