package welsara;

import net.md_5.bungee.api.event.LoginEvent;

import org.jetbrains.annotations.NotNull;

final class LoginUtils {
   public LoginUtils(ConstructorMarker marker) {
      this();
   }

   public final void setCancelReason(@NotNull Object event, @NotNull CharSequence message) {
      if (event instanceof LoginEvent) {
         ((LoginEvent)event).setCancelReason(message.toString());
      }

   }

   private LoginUtils() {
   }
}
