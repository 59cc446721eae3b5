package welsara;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Wraps a {@link PreparedStatement} and notifies its connection before each execution.
 *
 */
abstract class PreparedStatementWrapper extends WrappedStatement implements PreparedStatement {

  PreparedStatementWrapper(
      WrappedConnection connection, PreparedStatement statement) {
    super(connection, statement);
  }

  @Override
  public ResultSet executeQuery() throws SQLException {
    connection.markDirty();
    ResultSet resultSet = ((PreparedStatement) statement).executeQuery();
    return JdbcWrapperFactory.wrapResultSet(connection, this, resultSet);
  }

  @Override
  public int executeUpdate() throws SQLException {
    connection.markDirty();
    return ((PreparedStatement) statement).executeUpdate();
  }

  @Override
  public boolean execute() throws SQLException {
    connection.markDirty();
    return ((PreparedStatement) statement).execute();
  }

  @Override
  public long executeLargeUpdate() throws SQLException {
    connection.markDirty();
    return ((PreparedStatement) statement).executeLargeUpdate();
  }
}
