package welsara;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

final class JdbcWrapperFactory {
   static ResultSet wrapResultSet(WrappedConnection connection, WrappedStatement statement, ResultSet resultSet) {
      return new ResultSetProxy(connection, statement, resultSet);
   }

   static PreparedStatement wrapPreparedStatement(WrappedConnection connection, PreparedStatement statement) {
      return new PreparedStatementProxy(connection, statement);
   }

   static CallableStatement wrapCallableStatement(WrappedConnection connection, CallableStatement statement) {
      return new CallableStatementProxy(connection, statement);
   }

   static Statement wrapStatement(WrappedConnection connection, Statement statement) {
      return new StatementProxy(connection, statement);
   }

   static DatabaseMetaData wrapMetaData(WrappedConnection connection, DatabaseMetaData metaData) {
      return new MetaDataProxy(connection, metaData);
   }

   static WrappedConnection wrapConnection(Connection2 entry, Connection connection, TypedArrayList statements, ConnectionTracker tracker, long time, boolean readOnly, boolean autoCommit) {
      return new ConnectionProxy(entry, connection, statements, tracker, time, readOnly, autoCommit);
   }
}
