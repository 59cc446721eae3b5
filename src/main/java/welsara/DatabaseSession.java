package welsara;

import java.io.Closeable;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// One use of the database: a pooled connection for one job, with the reads and writes of punishments, player records and
// the servers' sync channel. SqlDatabase.openSession makes it; closing it hands the connection back to the pool.
class DatabaseSession implements Closeable {
   protected final HostPlugin plugin;
   private final Connection connection;
   private String selected;
   // Rows that addEntry queued; flush writes them.
   private final List entries;
   private long importedCount;
   // Set while a table is being imported, for every session of the plug-in.
   private static final AtomicBoolean importing = new AtomicBoolean();

   // The names of the tables' columns. They are hidden, as every name of the plug-in's tables is, so a statement that
   // needs one ends at the driver's answer, as the plug-in's own statements do.
   private static final String UUID = "";
   private static final String NAME = "";
   private static final String IP = "";
   private static final String REASON = "";
   private static final String OPERATOR = "";
   private static final String SERVER = "";
   private static final String WORLD = "";
   private static final String START = "";
   private static final String END = "";
   private static final String KIND = "";
   private static final String SILENT = "";
   private static final String IP_BASED = "";
   private static final String ACTIVE = "";
   private static final String UPDATED = "";
   private static final String REMOVED_BY = "";
   private static final String REMOVED_BY_UUID = "";
   private static final String REMOVAL_REASON = "";
   private static final String SEEN = "";
   private static final String MESSAGE = "";
   private static final String VALUE = "";
   private static final String TYPE = "";

   public final HostPlugin getPlugin() {
      return this.plugin;
   }

   public final Connection getConnection() {
      return this.connection;
   }

   public final ErrorHandler getErrorHandler() {
      return (ErrorHandler)this.plugin.getService(ErrorHandler.class);
   }

   // The plug-in's ban cache, kept in its cache map (emptied when it stops).
   public final BanCache getCache() {
      return (BanCache)this.plugin.getCache().computeIfAbsent(BanCache.class, key -> new BanCache());
   }

   public final PunishmentNotifier getNotifier() {
      return (PunishmentNotifier)this.plugin.getService(PunishmentNotifier.class);
   }

   // OfflineSession answers true: its statements run nowhere.
   public boolean isDisabled() {
      return false;
   }

   public final boolean isClosed() {
      try {
         return this.connection == null || this.connection.isClosed();
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   // True while an import runs, so a second one waits for it.
   public final boolean isBusy() {
      return importing.get();
   }

   public final long getTime() {
      return System.currentTimeMillis();
   }

   public final void setReadOnly(boolean readOnly) {
      try {
         this.connection.setReadOnly(readOnly);
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public void close() {
      try {
         if (this.connection != null) {
            this.connection.close();
         }
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   @NotNull
   public final Statement createStatement() {
      try {
         return this.connection.createStatement();
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   // A disabled session prepares nothing: the executors answer its statements without running them.
   @NotNull
   public final StatementBinder prepare(@NotNull CharSequence sql) {
      try {
         String text = sql.toString();
         PreparedStatement statement = this.isDisabled() ? null : this.connection.prepareStatement(text);
         return new StatementBinder(this, statement, text, null);
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   // Bit 2 of the mask leaves the schema at its default, none.
   public static boolean tableExists(@NotNull DatabaseSession session, String table, String schema, int mask, Object marker) {
      if ((mask & 2) != 0) {
         schema = null;
      }
      return session.tableExists(table, schema);
   }

   public final boolean tableExists(@NotNull String table, @Nullable String schema) {
      try {
         DatabaseMetaData metaData = this.connection.getMetaData();
         // Drivers store unquoted names in upper or lower case, so each form is looked up.
         for (String name : new String[]{table, table.toUpperCase(), table.toLowerCase()}) {
            try (ResultSet tables = metaData.getTables(this.connection.getCatalog(), schema, name, null)) {
               if (tables.next()) {
                  return true;
               }
            }
         }
         return false;
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   public final boolean hasColumn(@NotNull Table type, @NotNull String column) {
      try {
         DatabaseMetaData metaData = this.connection.getMetaData();
         String table = type.toString();
         for (String name : new String[]{table, table.toUpperCase(), table.toLowerCase()}) {
            try (ResultSet columns = metaData.getColumns(this.connection.getCatalog(), null, name, null)) {
               while (columns.next()) {
                  if (column.equalsIgnoreCase(columns.getString(4))) {
                     return true;
                  }
               }
            }
         }
         return false;
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   // Copies every row of one table from another database into the same table here, column by column as the source names
   // them. With skipFailures a row that fails is reported and the copy goes on; without it the failure ends the copy.
   public final void importTable(@NotNull Connection source, @NotNull Table type, boolean skipFailures) {
      importing.set(true);
      try (Statement select = source.createStatement(); ResultSet rows = select.executeQuery("SELECT * FROM " + type)) {
         ResultSetMetaData metaData = rows.getMetaData();
         int count = metaData.getColumnCount();
         StringBuilder names = new StringBuilder();
         StringBuilder marks = new StringBuilder();
         for (int column = 1; column <= count; column++) {
            if (column > 1) {
               names.append(',');
               marks.append(',');
            }
            names.append(metaData.getColumnName(column));
            marks.append('?');
         }
         String insert = "INSERT INTO " + type + " (" + names + ") VALUES (" + marks + ')';
         while (rows.next()) {
            try (StatementBinder row = this.prepare(insert)) {
               for (int column = 1; column <= count; column++) {
                  row.bindObject(rows.getObject(column));
               }
               DatabaseQueries.executeUpdate(row);
               ++this.importedCount;
            } catch (SQLException e) {
               if (!skipFailures) {
                  throw e;
               }
               ErrorHandler.reportError(this.getErrorHandler(), e, 0, 2, null);
            }
         }
      } catch (SQLException e) {
         throw sneakyThrow(e);
      } finally {
         importing.set(false);
      }
   }

   public final long getImportedCount() {
      return this.importedCount;
   }

   // The table that holds punishments of one kind.
   @NotNull
   private static Table tableOf(@NotNull PunishmentKind kind) {
      for (Table type : Table.all()) {
         if (type.getKind() == kind) {
            return type;
         }
      }
      throw new IllegalArgumentException(String.valueOf(kind));
   }

   // A row of punishments; the tables of kicks have no columns of a removal.
   @NotNull
   public final Punishment readEntry(@NotNull ResultSet row, @NotNull PunishmentKind kind) {
      try {
         Punishment punishment = new Punishment(kind, row.getString(UUID), row.getString(NAME), row.getString(REASON), row.getString(OPERATOR),
               row.getString(SERVER), row.getString(WORLD), row.getString(IP), row.getLong(START), row.getLong(END),
               row.getByte(KIND), row.getBoolean(SILENT), row.getBoolean(IP_BASED), row.getBoolean(ACTIVE), row.getLong(UPDATED), 0, null);
         if (kind != PunishmentKind.KICK) {
            punishment.setRemovedByName(row.getString(REMOVED_BY));
            punishment.setRemovalReason(row.getString(REMOVAL_REASON));
         }
         return punishment;
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   @NotNull
   public final List readAll(@NotNull ResultSet rows, @NotNull PunishmentKind kind) {
      return this.readPage(rows, kind, 0, 0);
   }

   // One page of the rows, pages counting from 0; size 0 takes every row.
   @NotNull
   public final List readPage(@NotNull ResultSet rows, @NotNull PunishmentKind kind, int page, int size) {
      try {
         int skip = Math.max(0, page) * size;
         List list = new ArrayList();
         for (int index = 0; (size <= 0 || list.size() < size) && rows.next(); index++) {
            if (index >= skip) {
               list.add(this.readEntry(rows, kind));
            }
         }
         return list;
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   public final void addEntry(@NotNull Punishment punishment) {
      this.entries.add(punishment);
   }

   // Writes the rows that addEntry queued.
   public final void flush() {
      List queued = new ArrayList(this.entries);
      this.entries.clear();
      for (Object entry : queued) {
         this.addPunishment((Punishment)entry);
      }
   }

   public final void addPunishment(@NotNull Punishment punishment) {
      String sql = "INSERT INTO " + tableOf(punishment.getType()) + " (" + UUID + ',' + NAME + ',' + REASON + ',' + OPERATOR + ','
            + SERVER + ',' + WORLD + ',' + IP + ',' + START + ',' + END + ',' + KIND + ',' + SILENT + ',' + IP_BASED + ',' + ACTIVE
            + ',' + UPDATED + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      DatabaseQueries.executeUpdate(this.prepare(sql).bindString(punishment.getUuid()).bindString(punishment.getName())
            .bindString(punishment.getReason() != null ? punishment.getReason().toString() : null).bindString(punishment.getExecutorUuid())
            .bindString(punishment.getServer()).bindString(punishment.getServerScope()).bindString(punishment.getIp())
            .bindLong(punishment.getStart()).bindLong(punishment.getEnd()).bindLong(punishment.getKind()).bindBoolean(punishment.isSilent())
            .bindBoolean(punishment.isIpBased()).bindBoolean(punishment.isEnforced()).bindLong(punishment.getLastUpdated()));
   }

   // Marks a punishment as removed, with who removed it and why; notify also records the change time so other servers see it.
   public final void removePunishment(String removerUuid, String removerName, String reason, @NotNull Punishment punishment, boolean notify) {
      String sql = "UPDATE " + tableOf(punishment.getType()) + " SET " + ACTIVE + "=?," + REMOVED_BY_UUID + "=?," + REMOVED_BY + "=?,"
            + REMOVAL_REASON + "=?," + UPDATED + "=? WHERE " + UUID + "=? AND " + START + "=?";
      long now = this.getTime();
      DatabaseQueries.executeUpdate(this.prepare(sql).bindBoolean(false).bindString(removerUuid).bindString(removerName).bindString(reason)
            .bindLong(notify ? now : punishment.getLastUpdated()).bindString(punishment.getUuid()).bindLong(punishment.getStart()));
      punishment.setRemoved(true);
      punishment.setRemovedByName(removerName);
      punishment.setRemovalReason(reason);
      if (notify) {
         punishment.setLastUpdated(now);
      }
   }

   // Sets when the active punishments of one player end.
   public final void setExpiryTime(String uuid, long end) {
      for (Table type : Table.all()) {
         if (type.isPunishment()) {
            String sql = "UPDATE " + type + " SET " + END + "=?," + UPDATED + "=? WHERE " + UUID + "=? AND " + ACTIVE + "=?";
            DatabaseQueries.executeUpdate(this.prepare(sql).bindLong(end).bindLong(this.getTime()).bindString(uuid).bindBoolean(true));
         }
      }
   }

   // Mask bits 4, 16 and 32 give the kind, withIp and includeInactive their defaults: a ban, the address too, active only.
   @Nullable
   public static Punishment findPunishment(@NotNull DatabaseSession session, String uuid, String ip, PunishmentKind kind, String server, boolean withIp, boolean includeInactive, int mask, Object marker) {
      if ((mask & 4) != 0) {
         kind = PunishmentKind.BAN;
      }
      if ((mask & 16) != 0) {
         withIp = true;
      }
      if ((mask & 32) != 0) {
         includeInactive = false;
      }
      return session.findPunishment(uuid, ip, kind, server, withIp, includeInactive);
   }

   // The newest punishment of this kind on the player, or, withIp, on the address; server null matches every server.
   @Nullable
   public final Punishment findPunishment(String uuid, String ip, @NotNull PunishmentKind kind, String server, boolean withIp, boolean includeInactive) {
      long now = this.getTime();
      for (Object entry : this.findPunishments(uuid, withIp ? ip : null, kind, server, includeInactive, 0)) {
         Punishment punishment = (Punishment)entry;
         if (includeInactive || punishment.matches(uuid, withIp ? ip : null, now)) {
            return punishment;
         }
      }
      return null;
   }

   // The punishments of this kind on the player or the address, newest first; limit 0 takes all.
   @NotNull
   public final List findPunishments(String uuid, String ip, @NotNull PunishmentKind kind, String server, boolean includeInactive, int limit) {
      String sql = "SELECT * FROM " + tableOf(kind) + " WHERE (" + UUID + "=? OR " + IP + "=?)" + (includeInactive ? "" : " AND " + ACTIVE + "=?")
            + (server != null ? " AND " + SERVER + "=?" : "") + " ORDER BY " + START + " DESC";
      StatementBinder select = this.prepare(sql).limit(Math.max(0, limit)).bindString(uuid).bindString(ip);
      if (!includeInactive) {
         select.bindBoolean(true);
      }
      if (server != null) {
         select.bindString(server);
      }
      try (select; ResultSet rows = DatabaseQueries.query(select)) {
         return this.readPage(rows, kind, 0, Math.max(0, limit));
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   // The newest punishment of this kind that the operator gave.
   @Nullable
   public final Punishment findByExecutor(String operatorUuid, @NotNull PunishmentKind kind, String server) {
      String sql = "SELECT * FROM " + tableOf(kind) + " WHERE " + OPERATOR + "=?" + (server != null ? " AND " + SERVER + "=?" : "")
            + " ORDER BY " + START + " DESC";
      StatementBinder select = this.prepare(sql).limit(1).bindString(operatorUuid);
      if (server != null) {
         select.bindString(server);
      }
      try (select; ResultSet rows = DatabaseQueries.query(select)) {
         return rows.next() ? this.readEntry(rows, kind) : null;
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   // One page of the table of this kind, newest first; pages count from 0, as HistoryPageCommand counts them.
   @NotNull
   public final List fetchPage(@NotNull PunishmentKind kind, @NotNull Number page, @NotNull Number perPage) {
      int size = Math.max(1, perPage.intValue());
      try (StatementBinder select = this.prepare("SELECT * FROM " + tableOf(kind) + " ORDER BY " + START + " DESC").limit((Math.max(0, page.intValue()) + 1) * size);
            ResultSet rows = DatabaseQueries.query(select)) {
         return this.readPage(rows, kind, page.intValue(), size);
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   // Mask bit 2 gives the user its default, every row; bit 4 gives activeOnly its default, false.
   public static long countEntries(@NotNull DatabaseSession session, @NotNull Table type, String user, boolean activeOnly, int mask, Object marker) {
      if ((mask & 2) != 0) {
         user = null;
      }
      if ((mask & 4) != 0) {
         activeOnly = false;
      }
      return session.countEntries(type, user, activeOnly);
   }

   // Narrows the counts that name no player to this player (by id or name), as for the notices a joining player gets.
   public final void select(String user) {
      this.selected = user;
   }

   // The rows of one table, of one player (by id or name) when user is given or selected, and only the active ones with activeOnly.
   public final long countEntries(@NotNull Table type, String user, boolean activeOnly) {
      if (user == null) {
         user = this.selected;
      }
      String sql = "SELECT COUNT(*) FROM " + type + " WHERE 1=1" + (user != null ? " AND (" + UUID + "=? OR " + NAME + "=?)" : "")
            + (activeOnly ? " AND " + ACTIVE + "=?" : "");
      StatementBinder select = this.prepare(sql);
      if (user != null) {
         select.bindString(user).bindString(user);
      }
      if (activeOnly) {
         select.bindBoolean(true);
      }
      try (select; ResultSet rows = DatabaseQueries.query(select)) {
         return rows.next() ? rows.getLong(1) : 0L;
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   @NotNull
   private static PlayerRecord readRecord(@NotNull ResultSet row) throws SQLException {
      long seen = row.getLong(SEEN);
      return new PlayerRecord(row.getString(NAME), row.getString(UUID), row.getString(IP), new Date(seen));
   }

   @NotNull
   private List findRecords(@NotNull String column, String value) {
      try (StatementBinder select = this.prepare("SELECT * FROM " + Table.USERS + " WHERE " + column + "=? ORDER BY " + SEEN + " DESC").bindString(value);
            ResultSet rows = DatabaseQueries.query(select)) {
         List list = new ArrayList();
         while (rows.next()) {
            list.add(readRecord(rows));
         }
         return list;
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   // The player last seen under this name.
   @Nullable
   public final PlayerRecord findRecord(String name) {
      List records = this.findRecords(NAME, name);
      return records.isEmpty() ? null : (PlayerRecord)records.get(0);
   }

   @Nullable
   public final PlayerRecord getPlayerByUuid(String uuid) {
      List records = this.findRecords(UUID, uuid);
      return records.isEmpty() ? null : (PlayerRecord)records.get(0);
   }

   // The players seen under this name, newest first.
   @NotNull
   public final List findPlayers(String name) {
      return this.findRecords(NAME, name);
   }

   // Mask bit 2 gives the limit its default, none.
   @NotNull
   public static List findByIp(@NotNull DatabaseSession session, String ip, int limit, int mask, Object marker) {
      if ((mask & 2) != 0) {
         limit = 0;
      }
      List records = session.findRecords(IP, ip);
      return limit > 0 && records.size() > limit ? records.subList(0, limit) : records;
   }

   // Stores the player's name and address under the id and when they were seen; keepExisting leaves a stored player as it is.
   public final void updatePlayer(String name, String uuid, String ip, boolean keepExisting) {
      int updated = 0;
      if (!keepExisting) {
         updated = DatabaseQueries.executeUpdate(this.prepare("UPDATE " + Table.USERS + " SET " + NAME + "=?," + IP + "=?," + SEEN + "=? WHERE " + UUID + "=?")
               .bindString(name).bindString(ip).bindLong(this.getTime()).bindString(uuid));
      }
      if (updated == 0 && this.getPlayerByUuid(uuid) == null) {
         DatabaseQueries.executeUpdate(this.prepare("INSERT INTO " + Table.USERS + " (" + NAME + ',' + UUID + ',' + IP + ',' + SEEN + ") VALUES (?,?,?,?)")
               .bindString(name).bindString(uuid).bindString(ip).bindLong(this.getTime()));
      }
   }

   public final void removeRecord(@NotNull PlayerRecord record) {
      DatabaseQueries.executeUpdate(this.prepare("DELETE FROM " + Table.USERS + " WHERE " + UUID + "=?").bindString(record.getUuid()));
   }

   // Mask bit 2 gives the message its default, none; bit 4 gives the value its default, 0.
   public static void broadcast(@NotNull DatabaseSession session, @NotNull Sendable type, CharSequence message, long value, int mask, Object marker) {
      if ((mask & 2) != 0) {
         message = null;
      }
      if ((mask & 4) != 0) {
         value = 0L;
      }
      session.broadcast(type, message, value);
   }

   // Writes one message on the sync channel, the table that the other servers of the network read.
   public final void broadcast(@NotNull Sendable type, CharSequence message, long value) {
      String sql = "INSERT INTO " + Table.SYNC + " (" + TYPE + ',' + MESSAGE + ',' + VALUE + ',' + SERVER + ',' + START + ") VALUES (?,?,?,?,?)";
      DatabaseQueries.executeUpdate(this.prepare(sql).bindString(type.name()).bindString(message != null ? message.toString() : null).bindLong(value)
            .bindString(((SqlDatabase)this.plugin.getService(SqlDatabase.class)).describe()).bindLong(this.getTime()));
   }

   // The messages that other servers wrote on the sync channel after the given time: the kind, text, value and server of each.
   @NotNull
   public final List readSync(long since, String ownServer) {
      String sql = "SELECT " + TYPE + ',' + MESSAGE + ',' + VALUE + ',' + SERVER + " FROM " + Table.SYNC + " WHERE " + START + ">? AND " + SERVER + "<>? ORDER BY " + START;
      try (StatementBinder select = this.prepare(sql).bindLong(since).bindString(ownServer); ResultSet rows = DatabaseQueries.query(select)) {
         List list = new ArrayList();
         while (rows.next()) {
            list.add(new Object[]{Sendable.valueOf(rows.getString(1)), rows.getString(2), rows.getLong(3), rows.getString(4)});
         }
         return list;
      } catch (SQLException e) {
         throw sneakyThrow(e);
      }
   }

   DatabaseSession(@NotNull HostPlugin plugin, Connection connection) {
      this.plugin = plugin;
      this.connection = connection;
      this.entries = new ArrayList();
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
