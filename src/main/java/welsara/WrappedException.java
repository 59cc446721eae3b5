package welsara;

class WrappedException extends Exception {
   private static final long serialVersionUID = 929872118275916521L;

   WrappedException(Throwable cause) {
      super(cause);
   }
}
