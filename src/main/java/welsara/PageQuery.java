package welsara;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// One page of a player's punishment history, looked up by name, UUID or address on the session of the current thread: the
// punishments of every kind, newest first (QueryCommand's paged history; PlayerNotifyTask's join alert).
final class PageQuery {
   private final BaseCommand command;
   private final String name;
   private final Sender sender;
   private final boolean activeOnly;
   private final int page;
   private PlayerRecord record;
   private boolean aborted;
   private boolean idLookup;
   private final List entries = new ArrayList();
   private int first;
   private int last;

   // sender: told when the player is not found (none for the join alert); activeOnly: the active punishments only.
   public PageQuery(@NotNull BaseCommand command, @NotNull String name, @Nullable Sender sender, boolean activeOnly, int page) {
      this.command = command;
      this.name = name;
      this.sender = sender;
      this.activeOnly = activeOnly;
      this.page = Math.max(1, page);
   }

   // Default-argument bridge: bit 2 gives the sender its default (none), bit 4 activeOnly (false), bit 8 the page (the first).
   public PageQuery(@NotNull BaseCommand command, @NotNull String name, Sender sender, boolean activeOnly, int page, int mask, ConstructorMarker marker) {
      this(command, name, (mask & 2) != 0 ? null : sender, (mask & 4) == 0 && activeOnly, (mask & 8) != 0 ? 1 : page);
   }

   @NotNull
   public PageQuery load() {
      DatabaseSession session = this.command.getDatabase().getCurrentSession();
      String ip = null;
      switch (StringUtils.matcher.match(this.name).getType()) {
         case StringUtils.ArgumentMatcher.UUID:
            this.idLookup = true;
            this.record = session.getPlayerByUuid(StringUtils.normalize(this.name));
            break;
         case StringUtils.ArgumentMatcher.ADDRESS:
            this.idLookup = true;
            ip = this.name;
            List records = DatabaseSession.findByIp(session, ip, 1, 0, null);
            this.record = records.isEmpty() ? null : (PlayerRecord)records.get(0);
            break;
         default:
            this.record = session.findRecord(this.name);
            break;
      }
      if (this.record == null) {
         this.aborted = true;
         if (this.sender != null) {
            BaseTask.sendMessage(this.sender, Messages.PLAYER_NOT_FOUND);
         }
         return this;
      }
      for (PunishmentKind kind : PunishmentKind.all()) {
         if (kind != PunishmentKind.HISTORY) {
            this.entries.addAll(session.findPunishments(this.record.getUuid(), ip, kind, null, !this.activeOnly, 0));
         }
      }
      this.entries.sort(Comparator.comparingLong(entry -> -((Punishment)entry).getStart()));
      int size = Math.max(1, this.command.getErrorHandler().getConfig().getPageSize());
      this.first = Math.min(this.entries.size(), (this.page - 1) * size);
      this.last = Math.min(this.entries.size(), this.first + size);
      return this;
   }

   public boolean isAborted() {
      return this.aborted;
   }

   // The player was given by UUID or address, which the header shows instead of the name.
   public boolean isIdLookup() {
      return this.idLookup;
   }

   public String getId() {
      return this.name;
   }

   public String getTargetName() {
      return this.record != null ? this.record.getName() : this.name;
   }

   @Nullable
   public PlayerRecord getRecord() {
      return this.record;
   }

   public boolean isEmpty() {
      return this.entries.isEmpty();
   }

   public boolean hasBanned() {
      return this.hasEnforced(PunishmentKind.BAN);
   }

   public boolean hasMuted() {
      return this.hasEnforced(PunishmentKind.MUTE);
   }

   private boolean hasEnforced(PunishmentKind kind) {
      for (Object entry : this.entries) {
         Punishment punishment = (Punishment)entry;
         if (punishment.getType() == kind && punishment.isEnforced() && !punishment.isRemoved()) {
            return true;
         }
      }
      return false;
   }

   // The punishments on this page.
   public int getResultCount() {
      return this.last - this.first;
   }

   public int getTotalCount() {
      return this.entries.size();
   }

   // More punishments follow this page.
   public boolean isTruncated() {
      return this.last < this.entries.size();
   }

   // The lines of this page, one a punishment, as the history shows them.
   @NotNull
   public String getResultText() {
      StringBuilder text = new StringBuilder();
      for (Object entry : this.entries.subList(this.first, this.last)) {
         Punishment punishment = (Punishment)entry;
         CharSequence line = Messages.forType(punishment.getType());
         if (punishment.isEnforced()) {
            line = line.toString() + (punishment.isTemporary() ? Messages.ACTIVE_SUFFIX : Messages.INACTIVE_SUFFIX);
         }
         if (text.length() > 0) {
            text.append('\n');
         }
         text.append(PlaceholderFormatter.formatWithSource(PlaceholderFormatter.formatWithContext(line, punishment), this.record));
      }
      return text.toString();
   }
}
