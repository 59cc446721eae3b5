/*
 * Returns the BungeeCord ProxyServer by converting the host plugin into its Bungee plugin through
 * BungeeHelper.instance and asking that for the proxy.
 */
package welsara;

import net.md_5.bungee.api.ProxyServer;

import org.jetbrains.annotations.NotNull;

final class ProxyAccess {
   private static String[] strings;

   public static final ProxyServer getProxy(@NotNull HostPlugin container) {
      return BungeeHelper.instance.toBungeePlugin(container).getProxy();
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -1208029906)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
