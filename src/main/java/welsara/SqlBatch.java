package welsara;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

final class SqlBatch {
	
	private final DatabaseSession session;
	private final HostPlugin plugin;
	private final boolean fullSync;
	private final ArrayList sqlList;
	private Table table;
	private static String[] strings;

	static {
		initStrings();
	}

	public final ArrayList getSqlList() {
		return this.sqlList;
	}

	public SqlBatch(@NotNull HostPlugin plugin, @NotNull DatabaseSession session, boolean fullSync) {
		super();
		this.plugin = plugin;
		this.session = session;
		this.fullSync = fullSync;
		this.table = Table.CONFIG;
		this.sqlList = new ArrayList();
	}

	public final boolean isFullSync() {
		return this.fullSync;
	}

	public final void execute() {
		try {
			AutoCloseable closeable = this.session.createStatement();
			Throwable error = null;

			try {
				Statement statement = (Statement) closeable;
				Iterator iterator;
				CharSequence sql;
				if (!this.fullSync) {
					// Collect every statement into one batch
					iterator = this.sqlList.iterator();

					while (iterator.hasNext()) {
						sql = (CharSequence) iterator.next();
						statement.addBatch(sql.toString());
					}

					if (!this.sqlList.isEmpty()) {
						statement.executeBatch();
					}
				} else {
					// Run each statement on its own and report failures individually
					ErrorHandler errorHandler = (ErrorHandler) this.plugin.getService(ErrorHandler.class);
					iterator = this.sqlList.iterator();

					while (iterator.hasNext()) {
						Query query = (Query) iterator.next();
						String value = query.getValue();

						try {
							statement.execute(Query.of(value).toString());
						} catch (SQLException e) {
							ErrorHandler.reportError(errorHandler, e, 0, 2, null);
						}
					}
				}
			} catch (Throwable t) {
				error = t;
				throw t;
			} finally {
				Closeables.closeSuppressed(closeable, error);
			}

		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public final void setTable(@NotNull Table table) {
		this.table = table;
	}

	private static final void initStrings() {
		strings = new String[]{StringCipher.decode("", 120539433), StringCipher.decode("", -1218633415)};
	}

	@NotNull
	public final Table getTable() {
		return this.table;
	}

	public final DatabaseSession getSession() {
		return this.session;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
