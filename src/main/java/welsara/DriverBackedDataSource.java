package welsara;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.DataSource;

// The pool's data source: opens each connection through the loaded JDBC driver with the URL and the connection properties.
final class DriverBackedDataSource implements DataSource {
    private final String jdbcUrl;
    private final Driver driver;
    private final Properties properties;
    private int loginTimeout;
    private PrintWriter logWriter;

    DriverBackedDataSource(String jdbcUrl, Driver driver, Properties properties) {
        this.jdbcUrl = jdbcUrl;
        this.driver = driver;
        this.properties = properties;
    }

    @Override
    public Connection getConnection() throws SQLException {
        Connection connection = this.driver.connect(this.jdbcUrl, this.properties);
        // A driver answers null for a URL that is not its own.
        if (connection == null) {
            throw new SQLException(this.driver.getClass().getName() + ": " + this.jdbcUrl);
        }
        return connection;
    }

    // The user and password are connection properties, so the pool never asks for a connection by name.
    @Override
    public Connection getConnection(String username, String password) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public PrintWriter getLogWriter() {
        return this.logWriter;
    }

    @Override
    public void setLogWriter(PrintWriter out) {
        this.logWriter = out;
    }

    @Override
    public void setLoginTimeout(int seconds) {
        this.loginTimeout = seconds;
    }

    @Override
    public int getLoginTimeout() {
        return this.loginTimeout;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return this.driver.getParentLogger();
    }

    @Override
    public <T> T unwrap(Class<T> type) throws SQLException {
        if (type.isInstance(this)) {
            return type.cast(this);
        }
        throw new SQLException(type.getName());
    }

    @Override
    public boolean isWrapperFor(Class<?> type) {
        return type.isInstance(this);
    }
}
