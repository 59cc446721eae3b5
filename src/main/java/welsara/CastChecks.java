package welsara;

class CastChecks {
   private static String[] strings;

   public static final ClassCastException rethrowCast(ClassCastException exception) {
      throw (ClassCastException)wrapThrowable((Throwable)exception);
   }

   public static final void throwTypeError(Object value, String expectedType) {
      String className;
      if (value == null) {
         className = strings[0];
      } else {
         Class valueClass = value.getClass();
         className = valueClass.getName();
      }

      StringBuilder builder = new StringBuilder();
      StringBuilder withClass = builder.append(className);
      String separator = strings[1];
      StringBuilder withSeparator = withClass.append(separator);
      String message = withSeparator.append(expectedType).toString();
      throwClassCast(message);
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
         ClassCastException rethrown = rethrowCast(e);
         throw rethrown;
      }

      return result;
   }

   public static final void throwClassCast(String message) {
      ClassCastException exception = new ClassCastException(message);
      ClassCastException rethrown = rethrowCast(exception);
      throw rethrown;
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
