/*
 * Provides a helper that empties a StringBuilder for reuse, backed by a table of decoded strings
 * filled once at class load. Only the first entry is read here, as the null-check message.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

class StringConstants extends StringBuilderSupport {
   /**
    * Filled by initStrings32 from the static block; stays null until then.
    */
   @NotNull
   private static String[] strings32;

   // Encoded string table, decoded when the class loads.
   private static final void initStrings32() {
      // Each entry is decoded from its integer key at load time; callers index into the array, so
      // entry order matters.
      strings32 = new String[]{StringDecoder.decode("", -1989849256), StringDecoder.decode("", -374452793), StringDecoder.decode("", -567044444), StringDecoder.decode("", 1974604968), StringDecoder.decode("", 847526472), StringDecoder.decode("", -952528525), StringDecoder.decode("", 844378386), StringDecoder.decode("", 1853164191), StringDecoder.decode("", -518425807), StringDecoder.decode("", 801309022), StringDecoder.decode("", 361747103), StringDecoder.decode("", 1505104595), StringDecoder.decode("", 1343663767), StringDecoder.decode("", -1552245691), StringDecoder.decode("", -2089761282), StringDecoder.decode("", 309383594), StringDecoder.decode("", -458100215), StringDecoder.decode("", 349846298), StringDecoder.decode("", 625547789), StringDecoder.decode("", -448222807), StringDecoder.decode("", 1937931413), StringDecoder.decode("", -887758071), StringDecoder.decode("", 548174978), StringDecoder.decode("", -1875058791), StringDecoder.decode("", -1328974023), StringDecoder.decode("", 2143087915), StringDecoder.decode("", -1707193838), StringDecoder.decode("", 986038392), StringDecoder.decode("", 1882996242), StringDecoder.decode("", -311855884), StringDecoder.decode("", 307040725), StringDecoder.decode("", -678357031), StringDecoder.decode("", 1245855453), StringDecoder.decode("", 625752119), StringDecoder.decode("", 1342489635), StringDecoder.decode("", 358527318), StringDecoder.decode("", -1690843663), StringDecoder.decode("", -836042164), StringDecoder.decode("", 1972557154), StringDecoder.decode("", 1243356692), StringDecoder.decode("", -189406563), StringDecoder.decode("", -1064465714), StringDecoder.decode("", 1594482922), StringDecoder.decode("", -1181013682), StringDecoder.decode("", 856805031)};
   }

   @NotNull
   public static final StringBuilder clearBuilder(@NotNull StringBuilder builder) {
      // Fails fast on a null builder, with the table's first entry as message, before touching it.
      Preconditions.requireNonNull(builder, strings32[0]);
      // setLength(0) drops the contents but keeps the capacity, so the builder can be refilled
      // without reallocating; returning it lets calls chain, e.g. clearBuilder(sb).append(x).
      builder.setLength(0);
      return builder;
   }

   static {
      // Runs once on first use of the class, so strings32 is ready before clearBuilder reads it.
      initStrings32();
   }
}
