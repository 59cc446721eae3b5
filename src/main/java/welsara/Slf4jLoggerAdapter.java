/*
 * Exposes an SLF4J logger through the java.util.logging Logger API, so code written against the
 * JDK logger writes to SLF4J. Only the plain String level methods forward: severe goes to error,
 * warning and warn go to warn, info goes to info, and fine and finer go to trace. Both finest
 * overloads discard their input, and getName reports the SLF4J logger's name. log(Level, String)
 * picks one of the forwarding methods from the level name. Every other override, including config,
 * isLoggable and the handler, filter, level and parent methods, throws
 * UnsupportedOperationException.
 */
package welsara;

import java.util.ResourceBundle;
import java.util.function.Supplier;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

@PlatformOnly(
	type = 2
)
public class Slf4jLoggerAdapter extends Logger {
	private final org.slf4j.Logger slf4jLogger;
	private static String[] strings;

	static {
		initStrings();
	}

	public void finer(Supplier msgSupplier) {
		throw new UnsupportedOperationException();
	}

	public void warning(Supplier msgSupplier) {
		throw new UnsupportedOperationException();
	}

	public void setParent(Logger parent) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Accepts the supplier and discards it without calling it, unlike the other Supplier
	 * overloads, which throw.
	 */
	public void finest(Supplier msgSupplier) {
	}

	public Level getLevel() {
		throw new UnsupportedOperationException();
	}

	public void log(Level level, String msg) {
		// Maps the level name to the matching SLF4J call, falling back to info
		byte levelIndex = -1;
		// The hash only narrows the choice. Distinct names can share a hash, so equals against
		// strings[0] or strings[1] confirms the match, and any other name leaves levelIndex at -1.
		switch(level.getName().hashCode()) {
		case -1852393868:
			if (level.getName().equals(strings[1])) {
				levelIndex = 1;
			}
			break;
		case 1842428796:
			if (level.getName().equals(strings[0])) {
				levelIndex = 0;
			}
		}

		// A level whose name equals strings[0] reaches warn and then SLF4J warn. One that equals
		// strings[1] reaches severe and then SLF4J error. Any level that matches neither goes
		// through info, whatever its severity.
		switch(levelIndex) {
		case 0:
			this.warn(msg);
			break;
		case 1:
			this.severe(msg);
			break;
		default:
			// The JDK's inherited info(String) calls log(Level.INFO, msg), so this branch relies
			// on info being overridden below. Without that override, info and this method would
			// call each other endlessly.
			this.info(msg);
		}

	}

	public Logger getParent() {
		throw new UnsupportedOperationException();
	}

	public void log(Level level, String msg, Object[] params) {
		throw new UnsupportedOperationException();
	}

	public void finer(String msg) {
		this.slf4jLogger.trace(msg);
	}

	public void logp(Level level, String sourceClass, String sourceMethod, String msg, Throwable thrown) {
		throw new UnsupportedOperationException();
	}

	public void severe(Supplier msgSupplier) {
		throw new UnsupportedOperationException();
	}

	public void warning(String msg) {
		this.slf4jLogger.warn(msg);
	}

	/**
	 * Maps to trace, the same SLF4J level as finer, so the two JDK levels cannot be told apart in
	 * the output.
	 */
	public void fine(String msg) {
		this.slf4jLogger.trace(msg);
	}

	public void logp(Level level, String sourceClass, String sourceMethod, Supplier msgSupplier) {
		throw new UnsupportedOperationException();
	}

	public void entering(String sourceClass, String sourceMethod) {
		throw new UnsupportedOperationException();
	}

	public Handler[] getHandlers() {
		throw new UnsupportedOperationException();
	}

	public void setUseParentHandlers(boolean useParentHandlers) {
		throw new UnsupportedOperationException();
	}

	public void logp(Level level, String sourceClass, String sourceMethod, String msg, Object[] params) {
		throw new UnsupportedOperationException();
	}

	public void entering(String sourceClass, String sourceMethod, Object param1) {
		throw new UnsupportedOperationException();
	}

	public void addHandler(Handler handler) {
		throw new UnsupportedOperationException();
	}

	public void entering(String sourceClass, String sourceMethod, Object[] params) {
		throw new UnsupportedOperationException();
	}

	public String getResourceBundleName() {
		throw new UnsupportedOperationException();
	}

	public void log(Level level, Supplier msgSupplier) {
		throw new UnsupportedOperationException();
	}

	public void setLevel(Level newLevel) {
		throw new UnsupportedOperationException();
	}

	public void removeHandler(Handler handler) {
		throw new UnsupportedOperationException();
	}

	public void log(Level level, String msg, Object param1) {
		throw new UnsupportedOperationException();
	}

	public void logrb(Level level, String sourceClass, String sourceMethod, ResourceBundle bundle, String msg, Throwable thrown) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Passes null as the resource bundle name, so no bundle is loaded. The superclass stores
	 * loggerName, but getName reports the SLF4J logger's own name instead.
	 */
	protected Slf4jLoggerAdapter(org.slf4j.Logger slf4jLogger, String loggerName) {
		super(loggerName, null);
		this.slf4jLogger = slf4jLogger;
	}

	public void setFilter(Filter newFilter) {
		throw new UnsupportedOperationException();
	}

	public ResourceBundle getResourceBundle() {
		throw new UnsupportedOperationException();
	}

	public void exiting(String sourceClass, String sourceMethod) {
		throw new UnsupportedOperationException();
	}

	public Filter getFilter() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Sits beside the JDK-named warning method, and both write to SLF4J warn. log(Level, String)
	 * routes through this method.
	 */
	public void warn(String msg) {
		this.slf4jLogger.warn(msg);
	}

	/**
	 * Drops the message, so the finest level produces no output.
	 */
	public void finest(String msg) {
	}

	public String getName() {
		return this.slf4jLogger.getName();
	}

	public void fine(Supplier msgSupplier) {
		throw new UnsupportedOperationException();
	}

	public void log(LogRecord record) {
		throw new UnsupportedOperationException();
	}

	public void log(Level level, String msg, Throwable thrown) {
		throw new UnsupportedOperationException();
	}

	public boolean getUseParentHandlers() {
		throw new UnsupportedOperationException();
	}

	public void severe(String msg) {
		this.slf4jLogger.error(msg);
	}

	public void exiting(String sourceClass, String sourceMethod, Object result) {
		throw new UnsupportedOperationException();
	}

	public void logp(Level level, String sourceClass, String sourceMethod, Throwable thrown, Supplier msgSupplier) {
		throw new UnsupportedOperationException();
	}

	public void log(Level level, Throwable thrown, Supplier msgSupplier) {
		throw new UnsupportedOperationException();
	}

	public void logp(Level level, String sourceClass, String sourceMethod, String msg, Object param1) {
		throw new UnsupportedOperationException();
	}

	public void logrb(Level level, String sourceClass, String sourceMethod, ResourceBundle bundle, String msg, Object[] params) {
		throw new UnsupportedOperationException();
	}

	public void config(String msg) {
		// Unlike the other plain String level methods, config does not forward and throws.
		throw new UnsupportedOperationException();
	}

	private static final void initStrings() {
		strings = new String[] {StringCipher.decrypt("", -1911328590),
				StringCipher.decrypt("", -1757038574)};
	}

	public void info(String msg) {
		this.slf4jLogger.info(msg);
	}

	public void throwing(String sourceClass, String sourceMethod, Throwable thrown) {
		throw new UnsupportedOperationException();
	}

	public void logp(Level level, String sourceClass, String sourceMethod, String msg) {
		throw new UnsupportedOperationException();
	}

	public void setResourceBundle(ResourceBundle bundle) {
		throw new UnsupportedOperationException();
	}

	public void info(Supplier msgSupplier) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Callers cannot query level filtering here. Any inherited Logger method that checks
	 * isLoggable before logging throws as well.
	 */
	public boolean isLoggable(Level level) {
		throw new UnsupportedOperationException();
	}
}
