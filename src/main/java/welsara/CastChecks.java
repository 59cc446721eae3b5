package welsara;

class CastChecks {
   private static String[] strings;

   public static final ClassCastException rethrowCast(ClassCastException exception) {
      throw (ClassCastException)wrapThrowable(exception);
   }

   public static final void throwTypeError(Object value, String expectedType) {
      String className;
      if (value == null) {
         className = strings[0];
      } else {
         className = value.getClass().getName();
      }

      throwClassCast(new StringBuilder().append(className).append(strings[1]).append(expectedType).toString());
   }

   public CastChecks() {
   }

   public static final Iterable requireIterable(Object value) {
      if (value instanceof IterableMarker && !(value instanceof MutableIterableMarker)) {
         throwTypeError(value, strings[4]);
      }

      return asIterable(value);
   }

   public static final Iterable asIterable(Object value) {
      Iterable result;
      try {
         result = (Iterable)value;
      } catch (ClassCastException e) {
         throw rethrowCast(e);
      }

      return result;
   }

   public static final void throwClassCast(String message) {
      throw rethrowCast(new ClassCastException(message));
   }

   private static final Throwable wrapThrowable(Throwable throwable) {
      return Preconditions.trimStackTrace(throwable, CastChecks.class.getName());
   }

   private static final void initStrings() {
      String[] values = new String[11];
      values[0] = StringDecoder.decode("",1161089588 );
      values[1] = StringDecoder.decode("",-746991353 );
      values[2] = StringDecoder.decode("",1528084312 );
      values[3] = StringDecoder.decode("",938818432 );
      values[4] = StringDecoder.decode("",1328163713 );
      values[5] = StringDecoder.decode("",-1791767330 );
      values[6] = StringDecoder.decode("",1123320601 );
      values[7] = StringDecoder.decode("",678740951 );
      values[8] = StringDecoder.decode("",-1871030944 );
      values[9] = StringDecoder.decode("",139587086 );
      values[10] = StringDecoder.decode("",-1747223710 );
      strings = values;
   }

   static {
      initStrings();
   }
}
