// Launcher part for the Velocity stand-in: the SLF4J logger that the proxy injects into a plug-in, writing to java.util.logging (no SLF4J provider is on the class path).
package stubs.velocity;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.slf4j.Marker;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.MessageFormatter;

public final class Slf4jConsoleLogger extends LegacyAbstractLogger {
    private final transient Logger target;

    public Slf4jConsoleLogger(String name) {
        this.name = name;
        this.target = Logger.getLogger(name);
    }

    @Override
    protected String getFullyQualifiedCallerName() {
        return null;
    }

    @Override
    protected void handleNormalizedLoggingCall(org.slf4j.event.Level level, Marker marker, String messagePattern,
            Object[] arguments, Throwable throwable) {
        target.log(toJul(level), MessageFormatter.basicArrayFormat(messagePattern, arguments), throwable);
    }

    @Override
    public boolean isTraceEnabled() {
        return target.isLoggable(Level.FINEST);
    }

    @Override
    public boolean isDebugEnabled() {
        return target.isLoggable(Level.FINE);
    }

    @Override
    public boolean isInfoEnabled() {
        return target.isLoggable(Level.INFO);
    }

    @Override
    public boolean isWarnEnabled() {
        return target.isLoggable(Level.WARNING);
    }

    @Override
    public boolean isErrorEnabled() {
        return target.isLoggable(Level.SEVERE);
    }

    private static Level toJul(org.slf4j.event.Level level) {
        switch (level) {
            case ERROR:
                return Level.SEVERE;
            case WARN:
                return Level.WARNING;
            case INFO:
                return Level.INFO;
            case DEBUG:
                return Level.FINE;
            default:
                return Level.FINEST;
        }
    }
}
