package welsara;

class ConverterFactory {
   public String resolve(AbstractRecord record) {
      return this.getInterfaceName((PluginHook)record);
   }

   public CombinedHandler identity(HandlerSource source) {
      return source;
   }

   public String getInterfaceName(PluginHook hook) {
      String name = hook.getClass().getGenericInterfaces()[0].toString();
      return name.startsWith(prefixes[0]) ? name.substring(prefixes[1].length()) : name;
   }

   public ValueObject createHandler(Class type) {
      return new ValueObjectImpl(type);
   }

   public MarkerInterface createNamedHandler(Class type, String name) {
      return new ClassKey(type, name);
   }

   private static String[] prefixes;
   private static final String EMPTY;

   private static void initStrings() {
   prefixes = new String[]{StringDecoder.decode("", -2089617369), StringDecoder.decode("", 963109359)};
}
   static {
      EMPTY = "";
      initStrings();
   }
}
