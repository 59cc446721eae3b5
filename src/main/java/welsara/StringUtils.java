package welsara;

import com.google.common.net.InetAddresses;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Checks on the text of a player argument: IP addresses, UUIDs with or without dashes, and which of a name, a UUID or an address it is.
final class StringUtils {
   @NotNull
   public static final IpValidator IP_VALIDATOR = new IpValidator();
   @NotNull
   public static final ArgumentMatcher matcher = new ArgumentMatcher();

   // A UUID written as 36 characters (8-4-4-4-12 hexadecimal digits with dashes) or as its 32 digits alone.
   public static final boolean isUuid(@Nullable String text) {
      if (text == null) {
         return false;
      }

      int length = text.length();
      if (length != 32 && length != 36) {
         return false;
      }

      for (int index = 0; index < length; ++index) {
         char c = text.charAt(index);
         boolean dash = length == 36 && (index == 8 || index == 13 || index == 18 || index == 23);
         if (dash ? c != '-' : Character.digit(c, 16) == -1) {
            return false;
         }
      }

      return true;
   }

   // The dashed form of a UUID given as its 32 digits alone; any other text as it is.
   @Nullable
   public static final String normalize(@Nullable String uuid) {
      if (uuid == null || uuid.length() != 32 || !isUuid(uuid)) {
         return uuid;
      }

      return uuid.substring(0, 8) + '-' + uuid.substring(8, 12) + '-' + uuid.substring(12, 16) + '-' + uuid.substring(16, 20) + '-' + uuid.substring(20);
   }

   private StringUtils() {
   }

   static final class IpValidator {
      // An IPv4 or IPv6 address literal; no name is looked up.
      public final boolean isValid(@Nullable String ip) {
         return ip != null && InetAddresses.isInetAddress(ip);
      }

      private IpValidator() {
      }
   }

   static final class ArgumentMatcher {
      public static final int NAME = 0;
      public static final int UUID = 1;
      public static final int ADDRESS = 2;

      private static final ArgumentMatch[] MATCHES = new ArgumentMatch[]{new ArgumentMatch(NAME), new ArgumentMatch(UUID), new ArgumentMatch(ADDRESS)};

      // What a player argument is: a UUID, else an IP address, else a player name.
      @NotNull
      public final ArgumentMatch match(@NotNull String argument) {
         if (isUuid(argument)) {
            return MATCHES[UUID];
         }

         return IP_VALIDATOR.isValid(argument) ? MATCHES[ADDRESS] : MATCHES[NAME];
      }

      private ArgumentMatcher() {
      }
   }

   static final class ArgumentMatch {
      private final int type;

      // ArgumentMatcher.NAME, UUID or ADDRESS.
      public final int getType() {
         return this.type;
      }

      private ArgumentMatch(int type) {
         this.type = type;
      }
   }
}
