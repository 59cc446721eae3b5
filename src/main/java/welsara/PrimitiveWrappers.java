/*
 * Maps the class carried by a value to its boxed wrapper class when that class is primitive, and
 * returns non-primitive classes unchanged. The value is cast to ClassProvider to read its class,
 * so it must implement that interface or a ClassCastException follows. Null checks on the argument
 * and on the result use messages from a decoded string table that is filled once at class
 * initialization.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class PrimitiveWrappers {
   /**
    * wrapperClassOf reads entries 13 to 24: entries 13, 14 and 24 serve as null-check messages,
    * and entries 15 to 23 are the nine names the switch compares against.
    */
   private static String[] strings;
   static {
      initStrings();

   }
   
   // Returns the boxed wrapper class for a primitive type, otherwise the type itself.
   public static final Class wrapperClassOf(@NotNull ValueObject value) {
      Preconditions.checkNotNullWithMessage(value, strings[13]);
      Class type = ((ClassProvider) value).getTargetClass();
      if (!type.isPrimitive()) {
         if (type == null) {
            throw new NullPointerException(strings[14]);
         }
         return type;
      }
      // For a primitive class, getName returns the primitive's keyword, and the switch compares
      // against that name.
      String name = type.getName();
      Class wrapper;
      if (name != null) {
         // Switching on the name's hash narrows the choice cheaply, and each case then confirms
         // with equals because different names can share a hash; for example, a name whose
         // hashCode is 104431 maps to Integer.class only if it also equals strings[22].
         switch (name.hashCode()) {
         case -1325958191:
            if (name.equals(strings[18])) {
               wrapper = Double.class;
               break;
            }
            // A hash match without an equals match falls back to the original type rather than
            // picking a wrapper.
            wrapper = type;
            break;
         case 104431:
            if (name.equals(strings[22])) {
               wrapper = Integer.class;
               break;
            }
            wrapper = type;
            break;
         case 3039496:
            if (name.equals(strings[17])) {
               wrapper = Byte.class;
               break;
            }
            wrapper = type;
            break;
         case 3052374:
            if (name.equals(strings[19])) {
               wrapper = Character.class;
               break;
            }
            wrapper = type;
            break;
         case 3327612:
            if (name.equals(strings[23])) {
               wrapper = Long.class;
               break;
            }
            wrapper = type;
            break;
         case 3625364:
            if (name.equals(strings[16])) {
               wrapper = Void.class;
               break;
            }
            wrapper = type;
            break;
         case 64711720:
            if (name.equals(strings[15])) {
               wrapper = Boolean.class;
               break;
            }
            wrapper = type;
            break;
         case 97526364:
            if (name.equals(strings[21])) {
               wrapper = Float.class;
               break;
            }
            wrapper = type;
            break;
         case 109413500:
            if (name.equals(strings[20])) {
               wrapper = Short.class;
               break;
            }
            wrapper = type;
            break;
         // Names whose hash matches none of the nine cases also keep the original type.
         default:
            wrapper = type;
            break;
         }
      } else {
         wrapper = type;
      }
      if (wrapper == null) {
         throw new NullPointerException(strings[24]);
      }
      return wrapper;
   }
   
   private static final void initStrings() {
      strings = new String[] {StringDecoder.decode("", -1254390376), StringDecoder.decode("", -1981677911), StringDecoder.decode("", -478179253), StringDecoder.decode("", 428184476), StringDecoder.decode("", -2081883431), StringDecoder.decode("", -1280309490), StringDecoder.decode("", -308796992), StringDecoder.decode("", 1921773248), StringDecoder.decode("", -1892458489), StringDecoder.decode("", -1305133438), StringDecoder.decode("", -1206176109), StringDecoder.decode("", -1459097392), StringDecoder.decode("", -1981035202), StringDecoder.decode("", 1467894239), StringDecoder.decode("", -1256429933), StringDecoder.decode("", -1372308393), StringDecoder.decode("", -1432356365), StringDecoder.decode("", -353217363), StringDecoder.decode("", -1177952566), StringDecoder.decode("", -1903886274), StringDecoder.decode("", -1131276444), StringDecoder.decode("", 2100578994), StringDecoder.decode("", -1342291011), StringDecoder.decode("", -2135617603), StringDecoder.decode("", 1100917911), StringDecoder.decode("", -339128894), StringDecoder.decode("", -211129062), StringDecoder.decode("", -479253298), StringDecoder.decode("", -554619190), StringDecoder.decode("", 2050555359), StringDecoder.decode("", 1317299549), StringDecoder.decode("", 690615899), StringDecoder.decode("", -1338455099), StringDecoder.decode("", -1718785503), StringDecoder.decode("", 1848269751)};
   }
}
