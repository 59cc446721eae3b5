/*
 * Implements the JDBC ResultSet interface with no fields at all, so each call answers the same way
 * on every instance no matter what was called before, and no order of calls is required. Each
 * method does one of three things: returns a fixed value (the cursor moves and position checks
 * return false, isClosed returns true, getConcurrency, getFetchDirection and getFetchSize return
 * constants), does nothing (close, clearWarnings, beforeFirst, moveToCurrentRow), or calls
 * throwUnsupported. Because next() returns false, a loop such as while (rs.next()) ends before its
 * body runs, so the throwing getters are reached only by code that reads columns without first
 * checking next(). Methods whose return type is a primitive or a specific class call
 * throwUnsupported and then throw an AssertionError that is never reached but gives the method a
 * legal ending. The getObject forms and unwrap instead return the Void result directly.
 */
package welsara;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Stands in for a result set with no rows that reports itself closed. Cursor queries answer as for
 * a set with no rows, and every column read, column write and row change throws
 * UnsupportedOperationException. No method declares SQLException, so a caller that catches only
 * SQLException lets these failures through.
 */
public final class StubResultSet implements ResultSet {
    /**
     * Does nothing, as there is no warning state to clear; getWarnings throws rather than
     * reporting an empty list, so clearing first does not change what a later read sees.
     */
    @Override public void clearWarnings() {
    }
    /**
     * The label is never read, so a null, empty or unknown label all reach the same
     * UnsupportedOperationException; no lookup happens before the throw.
     */
    @Override public byte[] getBytes(@Nullable String columnLabel) {
        throwUnsupported();
        // Never reached, since throwUnsupported always throws; it is here because a byte[] method
        // must end in a return or a throw, and the Void result cannot be returned as byte[].
        throw new AssertionError();
    }
    @Override public boolean getBoolean(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * The column index is not range checked, so 0, a negative index or a very large one all give
     * the unsupported exception rather than an index error.
     */
    @Override public double getDouble(int columnIndex)  {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * Update methods return void, so unlike the getters they need no trailing AssertionError; the
     * Void result of throwUnsupported is simply dropped.
     */
    @Override public void updateObject(int columnIndex, @Nullable Object value, int scaleOrLength) {
        throwUnsupported();
    }
    @Override public void updateAsciiStream(int columnIndex, @Nullable InputStream value, int length) {
        throwUnsupported();
    }
    @Override public void updateArray(@Nullable String columnLabel, @Nullable Array value) {
        throwUnsupported();
    }
    @Override public short getShort(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * Does nothing and can be called any number of times; there is no closed flag, so isClosed
     * reports true whether or not close was ever called.
     */
    @Override public void close() {
    }
    /**
     * No reader is opened before the throw, so a caller has nothing to close when this fails.
     */
    @Override public Reader getNCharacterStream(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * Row changes throw just as column writes do, which matches getConcurrency reporting
     * CONCUR_READ_ONLY.
     */
    @Override public void insertRow() {
        throwUnsupported();
    }
    @Override public void updateClob(int columnIndex, @Nullable Reader reader) {
        throwUnsupported();
    }
    @Override public void updateShort(int columnIndex, short x) {
        throwUnsupported();
    }
    @Override public void deleteRow() {
        throwUnsupported();
    }
    @Override public double getDouble(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public Timestamp getTimestamp(@Nullable String columnLabel, @Nullable Calendar cal) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateClob(@Nullable String columnLabel, @Nullable Reader reader) {
        throwUnsupported();
    }
    @Override public Array getArray(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public InputStream getAsciiStream(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * Returns false because insertRow throws before any row could be inserted.
     */
    @Override public boolean rowInserted() {
        return false;
    }
    /**
     * Returning the Void result compiles because Void is an Object; the call never returns, so no
     * value is ever handed back.
     */
    @Override public Object getObject(@Nullable String columnLabel) {
        return throwUnsupported();
    }
    @Override public void updateRef(int columnIndex, @Nullable Ref x) {
        throwUnsupported();
    }
    /**
     * Throws, unlike getConcurrency and getFetchDirection, which report fixed constants, so a
     * caller probing the set's settings gets a mix of answers and exceptions.
     */
    @Override public int getHoldability() {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateBigDecimal(@Nullable String columnLabel, @Nullable BigDecimal x) {
        throwUnsupported();
    }
    /**
     * Throws instead of returning null, so a caller that checks for warnings after each step must
     * catch UnsupportedOperationException.
     */
    @Override public SQLWarning getWarnings() {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateShort(@Nullable String columnLabel, short x) {
        throwUnsupported();
    }
    @Override public void updateBoolean(int columnIndex, boolean x) {
        throwUnsupported();
    }
    @Override public void updateBlob(int columnIndex, @Nullable InputStream inputStream) {
        throwUnsupported();
    }
    @Override public void updateDate(@Nullable String columnLabel, @Nullable Date x) {
        throwUnsupported();
    }
    @Override public void updateNClob(@Nullable String columnLabel, @Nullable Reader reader) {
        throwUnsupported();
    }
    @Override public String getString(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateCharacterStream(@Nullable String columnLabel, @Nullable Reader reader, int length) {
        throwUnsupported();
    }
    @Override public void updateString(int columnIndex, @Nullable String x) {
        throwUnsupported();
    }
    @Override public float getFloat(int columnIndex)  {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public Time getTime(int columnIndex, @Nullable Calendar cal) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateTime(int columnIndex, @Nullable Time x) {
        throwUnsupported();
    }
    @Override public void updateSQLXML(@Nullable String columnLabel, @Nullable SQLXML xmlObject) {
        throwUnsupported();
    }
    @Override public RowId getRowId(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateBinaryStream(int columnIndex, @Nullable InputStream x) {
        throwUnsupported();
    }
    @Override public void updateNull(int columnIndex) {
        throwUnsupported();
    }
    /**
     * Fixed answer that agrees with every update method throwing.
     */
    @Override public int getConcurrency() {
        return CONCUR_READ_ONLY;
    }
    /**
     * Returns false because there is no last row to move to; first, previous and next answer the
     * same way.
     */
    @Override public boolean last() {
        return false;
    }
    /**
     * Throws, while getFetchSize returns 0, so no fetch size set here can ever be read back.
     */
    @Override public void setFetchSize(int rows) {
        throwUnsupported();
    }
    /**
     * Fixed at FETCH_FORWARD; setFetchDirection throws, so this value cannot change.
     */
    @Override public int getFetchDirection() {
        return FETCH_FORWARD;
    }
    @Override public void updateNull(@Nullable String columnLabel) {
        throwUnsupported();
    }
    /**
     * Throws rather than returning a row number, so a caller that reads the row number after
     * next() returned false gets an exception, not 0.
     */
    @Override public int getRow() {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public NClob getNClob(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateArray(int columnIndex, @Nullable Array x) {
        throwUnsupported();
    }
    @Override public long getLong(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public Date getDate(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateRowId(@Nullable String columnLabel, @Nullable RowId x) {
        throwUnsupported();
    }
    /**
     * Throws, while rowInserted and rowUpdated return false, so the three row-state checks do not
     * answer alike.
     */
    @Override public boolean rowDeleted() {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateBoolean(@Nullable String columnLabel, boolean x) {
        throwUnsupported();
    }
    @Override public void updateDouble(@Nullable String columnLabel, double x) {
        throwUnsupported();
    }
    @Override public void updateNClob(int columnIndex, @Nullable NClob nClob) {
        throwUnsupported();
    }
    /**
     * Throws, so callers cannot reach a Statement through this set.
     */
    @Override public Statement getStatement() {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void setFetchDirection(int direction) {
        throwUnsupported();
    }
    @Override public String getNString(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public InputStream getUnicodeStream(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateObject(int columnIndex, @Nullable Object x) {
        throwUnsupported();
    }
    @Override public void updateNClob(@Nullable String columnLabel, @Nullable NClob nClob) {
        throwUnsupported();
    }
    /**
     * Returns false because updateRow throws before any update could take effect.
     */
    @Override public boolean rowUpdated() {
        return false;
    }
    @Override public void updateCharacterStream(@Nullable String columnLabel, @Nullable Reader reader) {
        throwUnsupported();
    }
    /**
     * Throws, so the column count cannot be learned from metadata; findColumn throws too, leaving
     * no way to discover columns.
     */
    @Override public ResultSetMetaData getMetaData() {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateInt(@Nullable String columnLabel, int x) {
        throwUnsupported();
    }
    /**
     * The class argument is never read, so any type, null included, reaches the same exception
     * through the Void return.
     */
    @Override public Object getObject(int columnIndex, @Nullable Class type) {
        return throwUnsupported();
    }
    @Override public void updateObject(@Nullable String columnLabel, @Nullable Object x, int length) {
        throwUnsupported();
    }
    @Override public Clob getClob(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public Timestamp getTimestamp(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public InputStream getBinaryStream(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * The int and long length overloads behave alike; the length is never read, so a negative or
     * zero length reaches the same unsupported exception.
     */
    @Override public void updateAsciiStream(int columnIndex, @Nullable InputStream x, long length) {
        throwUnsupported();
    }
    @Override public boolean getBoolean(int columnIndex)  {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * Same pattern as the other primitive getters: the call throws, and the AssertionError after
     * it only gives the int method a legal ending.
     */
    @Override public int getInt(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateNString(int columnIndex, @Nullable String nString) {
        throwUnsupported();
    }
    @Override public Blob getBlob(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateInt(int columnIndex, int x) {
        throwUnsupported();
    }
    @Override public Timestamp getTimestamp(int columnIndex, @Nullable Calendar cal) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public InputStream getAsciiStream(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * Throws for any interface, ResultSet itself included, which lines up with isWrapperFor
     * returning false for every argument.
     */
    @Override public Object unwrap(@Nullable Class iface) {
        return throwUnsupported();
    }
    /**
     * Throws for every row number, including 0 and 1, even though first(), last() and previous()
     * just return false; positioning by number is not answered as a move in an empty set.
     */
    @Override public boolean absolute(int row) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public InputStream getBinaryStream(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateTimestamp(int columnIndex, @Nullable Timestamp x) {
        throwUnsupported();
    }
    /**
     * No-op, because there are no rows for the cursor to move before.
     */
    @Override public void beforeFirst() {
    }
    @Override public void updateNCharacterStream(@Nullable String columnLabel, @Nullable Reader reader, long length) {
        throwUnsupported();
    }
    /**
     * No-op; moveToInsertRow throws, so the cursor never reaches the insert row and there is
     * nothing to move back from.
     */
    @Override public void moveToCurrentRow() {
    }
    @Override public void updateRowId(int columnIndex, @Nullable RowId x) {
        throwUnsupported();
    }
    /**
     * Returns false, as a backward move with no rows never lands on a row.
     */
    @Override public boolean previous() {
        return false;
    }
    @Override public void updateBlob(@Nullable String columnLabel, @Nullable Blob x) {
        throwUnsupported();
    }
    @Override public SQLXML getSQLXML(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * Throws, since there is no current row whose values could be reloaded.
     */
    @Override public void refreshRow() {
        throwUnsupported();
    }
    @Override public void updateBinaryStream(@Nullable String columnLabel, @Nullable InputStream x, int length) {
        throwUnsupported();
    }
    @Override public void updateClob(@Nullable String columnLabel, @Nullable Reader reader, long length) {
        throwUnsupported();
    }
    @Override public void updateBytes(@Nullable String columnLabel, @Nullable byte[] values) {
        throwUnsupported();
    }
    @Override public Object getObject(int columnIndex) {
        return throwUnsupported();
    }
    @Override public void updateCharacterStream(int columnIndex, @Nullable Reader x, long length) {
        throwUnsupported();
    }
    @Override public BigDecimal getBigDecimal(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * Neither the stream nor the length is read, so the stream's position is unchanged when the
     * exception leaves.
     */
    @Override public void updateBinaryStream(int columnIndex, @Nullable InputStream x, int length) {
        throwUnsupported();
    }
    @Override public void updateClob(int columnIndex, @Nullable Clob x) {
        throwUnsupported();
    }
    @Override public void updateBlob(int columnIndex, @Nullable InputStream inputStream, long length) {
        throwUnsupported();
    }
    @Override public Blob getBlob(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateNClob(int columnIndex, @Nullable Reader reader) {
        throwUnsupported();
    }
    @Override public void updateByte(int columnIndex, byte x) {
        throwUnsupported();
    }
    @Override public Date getDate(@Nullable String columnLabel, @Nullable Calendar cal) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public URL getURL(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * Returns false, so code that calls first() to test for any rows sees an empty result.
     */
    @Override public boolean first() {
        return false;
    }
    /**
     * Throws, which keeps the cursor off the insert row and is why moveToCurrentRow can be a
     * no-op.
     */
    @Override public void moveToInsertRow() {
        throwUnsupported();
    }
    @Override public void updateClob(@Nullable String columnLabel, @Nullable Clob x) {
        throwUnsupported();
    }
    @Override public void updateBigDecimal(int columnIndex, @Nullable BigDecimal x) {
        throwUnsupported();
    }
    @Override public Time getTime(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateBlob(@Nullable String columnLabel, @Nullable InputStream inputStream) {
        throwUnsupported();
    }
    @Override public Reader getNCharacterStream(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public Time getTime(@Nullable String columnLabel, @Nullable Calendar cal) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public BigDecimal getBigDecimal(@Nullable String columnLabel, int scale) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public Date getDate(int columnIndex, @Nullable Calendar cal) {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * Returns false for every argument, null included, since the argument is never read.
     */
    @Override public boolean isWrapperFor(@Nullable Class<?> iface) {
        return false;
    }
    @Override public float getFloat(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public Reader getCharacterStream(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateRow() {
        throwUnsupported();
    }
    /**
     * Fixed true even before close() is called; the cursor queries such as next() never check it
     * and keep returning false.
     */
    @Override public boolean isClosed() {
        return true;
    }
    @Override public void updateAsciiStream(int columnIndex, @Nullable InputStream x) {
        throwUnsupported();
    }
    @Override public byte getByte(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public Array getArray(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateFloat(@Nullable String columnLabel, float x) {
        throwUnsupported();
    }
    @Override public void updateBlob(int columnIndex, @Nullable Blob inputStream) {
        throwUnsupported();
    }
    @Override public void updateBytes(int columnIndex, @Nullable byte[] x) {
        throwUnsupported();
    }
    /**
     * Returns 0 on every call; setFetchSize throws, so no other value can appear here.
     */
    @Override public int getFetchSize() {
        return 0;
    }
    /**
     * With no rows the cursor is on no row at all, so isFirst, isLast, isBeforeFirst and
     * isAfterLast all return false together.
     */
    @Override public boolean isFirst() {
        return false;
    }
    @Override public short getShort(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public InputStream getUnicodeStream(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public Date getDate(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateNCharacterStream(int columnIndex, @Nullable Reader x) {
        throwUnsupported();
    }
    /**
     * Throws even though there are no pending updates, since every update method throws before it
     * could record one.
     */
    @Override public void cancelRowUpdates() {
        throwUnsupported();
    }
    @Override public void updateCharacterStream(int columnIndex, @Nullable Reader reader, int length) {
        throwUnsupported();
    }
    /**
     * Returns false for the same reason isFirst does; afterLast throws, so nothing can put the
     * cursor past the end.
     */
    @Override public boolean isAfterLast() {
        return false;
    }
    @Override public Timestamp getTimestamp(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateLong(@Nullable String columnLabel, long x) {
        throwUnsupported();
    }
    @Override public void updateDate(int columnIndex, @Nullable Date x) {
        throwUnsupported();
    }
    @Override public URL getURL(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * Throws, so positioned updates by cursor name cannot be set up through this set.
     */
    @Override public String getCursorName() {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public Object getObject(@Nullable String columnLabel, @Nullable Map<String, Class<?>> map) {
        return throwUnsupported();
    }
    @Override public void updateAsciiStream(@Nullable String columnLabel, @Nullable InputStream x) {
        throwUnsupported();
    }
    @Override public void updateSQLXML(int columnIndex, @Nullable SQLXML xmlObject) {
        throwUnsupported();
    }
    @Override public void updateDouble(int columnIndex, double x) {
        throwUnsupported();
    }
    @Override public void updateTimestamp(@Nullable String columnLabel, @Nullable Timestamp x) {
        throwUnsupported();
    }
    // Always throws UnsupportedOperationException.
    public final Void throwUnsupported() {
        // The Void return type lets the getObject and unwrap methods write return
        // throwUnsupported(); the exception carries no message, so its stack trace shows which
        // ResultSet method was called through the caller's frame.
        throw new UnsupportedOperationException();
    }
    @Override public RowId getRowId(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateLong(int columnIndex, long x) {
        throwUnsupported();
    }
    @Override public void updateBinaryStream(@Nullable String columnLabel, @Nullable InputStream x, long length) {
        throwUnsupported();
    }
    @Override public long getLong(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateString(@Nullable String columnLabel, @Nullable String x) {
        throwUnsupported();
    }
    @Override public BigDecimal getBigDecimal(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * Throws rather than reporting a scroll type, although getFetchDirection does report
     * FETCH_FORWARD.
     */
    @Override public int getType() {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateClob(int columnIndex, @Nullable Reader reader, long length) {
        throwUnsupported();
    }
    @Override public void updateTime(@Nullable String columnLabel, @Nullable Time x) {
        throwUnsupported();
    }
    @Override public void updateAsciiStream(@Nullable String columnLabel, @Nullable InputStream x, int length) {
        throwUnsupported();
    }
    @Override public void updateFloat(int columnIndex, float x) {
        throwUnsupported();
    }
    @Override public Ref getRef(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateAsciiStream(@Nullable String columnLabel, @Nullable InputStream x, long length) {
        throwUnsupported();
    }
    @Override public void updateRef(@Nullable String columnLabel, @Nullable Ref x) {
        throwUnsupported();
    }
    /**
     * There are no rows, so the cursor is never before the first one, as next() and first() return false.
     */
    @Override public boolean isBeforeFirst() {
        return false;
    }
    @Override public String getNString(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * Returns false on every call, so while (rs.next()) { ... } runs its body zero times and the
     * throwing column getters are never reached on that path.
     */
    @Override public boolean next() {
        return false;
    }
    @Override public byte[] getBytes(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateNCharacterStream(@Nullable String columnLabel, @Nullable Reader reader) {
        throwUnsupported();
    }
    @Override public SQLXML getSQLXML(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * Throws for any offset, 0 included, unlike next() and previous(), which report false.
     */
    @Override public boolean relative(int rows) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateNClob(int columnIndex, @Nullable Reader reader, long length) {
        throwUnsupported();
    }
    /**
     * Returns false like the other position checks; with no rows there is no last row to be on.
     */
    @Override public boolean isLast() {
        return false;
    }
    @Override public void updateCharacterStream(int columnIndex, @Nullable Reader x) {
        throwUnsupported();
    }
    /**
     * Throws for any label without reading it, so label-to-index lookups fail before any name
     * comparison.
     */
    @Override public int findColumn(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public Ref getRef(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public byte getByte(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public Time getTime(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public int getInt(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public Object getObject(int columnIndex, @Nullable Map<String, Class<?>> map) {
        return throwUnsupported();
    }
    @Override public String getString(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateBinaryStream(@Nullable String columnLabel, @Nullable InputStream x) {
        throwUnsupported();
    }
    @Override public void updateBinaryStream(int columnIndex, @Nullable InputStream x, long length) {
        throwUnsupported();
    }
    @Override public void updateNClob(@Nullable String columnLabel, @Nullable Reader reader, long length) {
        throwUnsupported();
    }
    @Override public void updateByte(@Nullable String columnLabel, byte x) {
        throwUnsupported();
    }
    @Override public BigDecimal getBigDecimal(int columnIndex, int scale) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public Clob getClob(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * Throws; no getter can return a value, so there is never a last read for this to report on.
     */
    @Override public boolean wasNull() {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateNString(@Nullable String columnLabel, @Nullable String nString) {
        throwUnsupported();
    }
    @Override public void updateObject(@Nullable String columnLabel, @Nullable Object x) {
        throwUnsupported();
    }
    @Override public Reader getCharacterStream(int columnIndex) {
        throwUnsupported();
        throw new AssertionError();
    }
    @Override public void updateBlob(@Nullable String columnLabel, @Nullable InputStream inputStream, long length) {
        throwUnsupported();
    }
    @Override public void updateCharacterStream(@Nullable String columnLabel, @Nullable Reader reader, long length) {
        throwUnsupported();
    }
    @Override public Object getObject(@Nullable String columnLabel, @Nullable Class type) {
        return throwUnsupported();
    }
    @Override public void updateNCharacterStream(int columnIndex, @Nullable Reader x, long length) {
        throwUnsupported();
    }
    @Override public NClob getNClob(@Nullable String columnLabel) {
        throwUnsupported();
        throw new AssertionError();
    }
    /**
     * Throws, while beforeFirst is a no-op, so the two ends of the cursor are not handled alike
     * and a caller repositioning to after the last row gets an exception.
     */
    @Override public void afterLast() {
        throwUnsupported();
    }
}
