package welsara;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

final class SqlBatch {
	
	private final DatabaseSession connectionSource;
	private final HostPlugin context;
	private final boolean autoCommit;
	private final ArrayList sqlList;
	private Table mode;
	private static String[] strings;

	static {
		initStrings();
	}

	public final ArrayList getSqlList() {
		return this.sqlList;
	}

	public SqlBatch(@NotNull HostPlugin context, @NotNull DatabaseSession connectionSource, boolean autoCommit) {
		super();
		this.context = context;
		this.connectionSource = connectionSource;
		this.autoCommit = autoCommit;
		this.mode = Table.CONFIG;
		this.sqlList = (new ArrayList());
	}

	public final boolean isAutoCommit() {
		return this.autoCommit;
	}

	public final void execute() {
		try {
			AutoCloseable closeable = (AutoCloseable) this.connectionSource.createStatement();
			Throwable error = null;

			try {
				Statement conn = (Statement) closeable;
				Iterator iterator;
				CharSequence k;
				if (!this.autoCommit) {
					// Collect every statement into one batch
					iterator = ((Iterable) this.sqlList).iterator();

					while (iterator.hasNext()) {
						k = (CharSequence) iterator.next();
						conn.addBatch(k.toString());
					}

					Collection statements = (Collection) this.sqlList;
					if (!statements.isEmpty()) {
						conn.executeBatch();
					}
				} else {
					// Run each statement on its own and report failures individually
					ErrorHandler errorHandler = (ErrorHandler) this.context.getService(ErrorHandler.class);
					iterator = ((Iterable) this.sqlList).iterator();

					while (iterator.hasNext()) {
						Query lookup = (Query) iterator.next();
						String value = lookup.getValue();

						try {
							conn.execute(Query.of(value).toString());
						} catch (SQLException e) {
							ErrorHandler.reportError(errorHandler, e, 0, 2, null);
						}
					}
				}

				UnitObject unit = UnitObject.INSTANCE;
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

	public final void setMode(@NotNull Table mode) {
		this.mode = mode;
	}

	private static final void initStrings() {
		strings = new String[]{StringCipher.decode("", 120539433), StringCipher.decode("", -1218633415)};
	}

	@NotNull
	public final Table getMode() {
		return this.mode;
	}

	public final DatabaseSession getConnectionSource() {
		return this.connectionSource;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
