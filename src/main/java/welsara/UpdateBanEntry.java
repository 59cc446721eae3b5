package welsara;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

final class UpdateBanEntry extends AbstractRecord implements ValueMapper {
   protected final TargetSource source;
   private static String[] strings;

   static {
      initStrings();
   }

   UpdateBanEntry(TargetSource source) {
      super(1);
      this.source = source;
   }

   @Override
   public Object apply(Object value) {
      refresh((DatabaseSession)value);
      return UnitObject.INSTANCE;
   }

   public final void refresh(@NotNull DatabaseSession session) {
      String serverName = this.source.getServerName();
      if(serverName == null) {
         serverName = this.source.getErrorHandler().getConfig().getServerName();
      }

      Punishment punishment = DatabaseSession.findPunishment(session, this.source.getUuid(), this.source.getName(), PunishmentKind.BAN, serverName, false, false, 48, null);
      ErrorHandler logger = session.getErrorHandler();
      if(logger.isLevelEnabled((byte)3)) {
         logger.debugLog(strings[0] + this.source.getUuid() + strings[1] + serverName + strings[2] + punishment);
      }

      if(punishment != null) {
         session.getCache().put(this.source.getUuid(), punishment);
      } else {
         session.getCache().getEntries().remove(UUID.fromString(this.source.getUuid()));
      }

   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", 1025057646), StringCipher.decode("", 1131435888), StringCipher.decode("", 401145126)};
   }
}
