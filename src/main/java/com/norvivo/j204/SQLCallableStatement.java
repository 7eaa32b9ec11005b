package com.norvivo.j204;

import java.sql.SQLException;

/**
  * Class for CallableStatement objects for the SQL JDBC driver.
  * None of the methods are supported; each one throws an SQLException.
  */
public class SQLCallableStatement extends SQLPreparedStatement
											implements java.sql.CallableStatement {
	/** The existence of a CallableStatement object is not supported by this driver. */
	SQLCallableStatement() throws SQLException {
		// This is the only constructor, and it always throws, so no object of this class finishes
		// construction through it. Any subclass constructor has to chain here as well. Every
		// method below is therefore a stub that keeps the class a complete
		// java.sql.CallableStatement so it compiles against the interface.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void registerOutParameter(int parameterIndex,int sqlType) throws SQLException {
		// Every method in this class reports the same message key with the argument
		// "CallableStatement". The message names the class, not the method that was called, so the
		// stack trace is the only way to see which call failed.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void registerOutParameter(int parameterIndex,int sqlType,int scale) throws SQLException {
		// The scale form of output registration is refused in the same way as the two-argument
		// form. No output parameter state is ever recorded.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public boolean wasNull() throws SQLException {
		// wasNull throws rather than returning false. A caller cannot mistake an unsupported read
		// for a real non-null value.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public String getString(int parameterIndex) throws SQLException {
		// The getters indexed by position throw before the index is looked at. Zero, negative or
		// out-of-range indexes all give the same exception, never an index error.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public boolean getBoolean(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public byte getByte(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public short getShort(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public int getInt(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public long getLong(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public float getFloat(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public double getDouble(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.math.BigDecimal getBigDecimal(int parameterIndex,int scale)
																	throws SQLException {
		// The getter that takes a scale argument throws the same way as the one without it. The
		// scale is never applied or checked.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public byte[] getBytes(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Date getDate(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Time getTime(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Timestamp getTimestamp(int parameterIndex)
														throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public Object getObject(int parameterIndex) throws SQLException {
		// Neither getObject form returns null. Both throw, so callers never receive an object for
		// a parameter that was never registered.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.math.BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public Object getObject(int parameterIndex, java.util.Map map)
													throws SQLException {
		// The type map is never read, so a null or empty map gives the same exception.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Ref getRef(int parameterIndex)
											throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Blob getBlob(int parameterIndex)
										throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Clob getClob(int parameterIndex)
										throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Array getArray(int parameterIndex)
											throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Date getDate(int parameterIndex,java.util.Calendar cal)
																throws SQLException {
		// The Calendar overloads ignore the calendar, and a null calendar is not treated
		// specially.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Time getTime(int parameterIndex,java.util.Calendar cal)
																throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Timestamp getTimestamp(int parameterIndex,
			java.util.Calendar cal) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void registerOutParameter(int parameterIndex, int sqlType, String typeName)
												throws SQLException {
		// The type-name form of registration is refused like the others. The type name is never
		// checked, so null or empty names give the same result.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void registerOutParameter(String parameterName, int sqlType)
								throws SQLException {
		// Registration by parameter name is refused too. Named and positional access are both
		// unavailable in this class.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void registerOutParameter(String parameterName,int sqlType,int scale)
							 throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void registerOutParameter(String parameterName,int sqlType,String typeName)
												throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.net.URL getURL(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setURL(String parameterName,java.net.URL val)
											throws SQLException {
		// The setters that take a parameter name throw before reading the name or the value. Null
		// values and null names behave the same. These overloads do not reach the positional
		// setters inherited from SQLPreparedStatement.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setNull(String parameterName,int sqlType) throws SQLException {
		// setNull by name throws the same exception; it does not bind SQL NULL.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setBoolean(String parameterName,boolean x)
											throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setByte(String parameterName,byte x) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setShort(String parameterName,short x)
									throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setInt(String parameterName,int x) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setLong(String parameterName,long x) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setFloat(String parameterName,float x) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setDouble(String parameterName,double x)
											throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setBigDecimal(String parameterName,java.math.BigDecimal x)
													throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setString(String parameterName,String x)
									throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setBytes(String parameterName,byte[] x) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setDate(String parameterName,java.sql.Date x)
										throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setTime(String parameterName,java.sql.Time x)
										throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setTimestamp(String parameterName, java.sql.Timestamp x)
												throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setAsciiStream(String parameterName, java.io.InputStream x,int length)
												throws SQLException {
		// The stream setters never read from the stream, and the length argument is ignored. The
		// stream stays open and unread, and the caller keeps ownership of it.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setBinaryStream(String parameterName, java.io.InputStream x, int length)
														throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setObject(String parameterName, Object x, int targetSqlType, int scale)
											throws SQLException {
		// All setObject overloads by name throw, whatever target type or scale is passed, so no
		// type conversion is attempted.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setObject(String parameterName, Object x, int targetSqlType)
												throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setObject(String parameterName, Object x)
										throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setCharacterStream(String parameterName,java.io.Reader reader,int length)
															throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setDate(String parameterName,java.sql.Date x,java.util.Calendar cal)
								throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setTime(String parameterName,java.sql.Time x,java.util.Calendar cal)
								throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setTimestamp(String parameterName,java.sql.Timestamp x,
											java.util.Calendar cal) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setNull(String parameterName,int sqlType,String typeName)
											throws SQLException {
		// The type-name form of setNull by name is refused like the two-argument form.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public String getString(String parameterName) throws SQLException {
		// The getters indexed by name mirror the positional ones. Each throws before the name is
		// looked up, so an unknown or null name gives this exception, not a lookup failure.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public boolean getBoolean(String parameterName) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public byte getByte(String parameterName) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public short getShort(String parameterName) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public int getInt(String parameterName) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public long getLong(String parameterName) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public float getFloat(String parameterName) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public double getDouble(String parameterName) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public byte[] getBytes(String parameterName) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Date getDate(String parameterName) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Time getTime(String parameterName) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Timestamp getTimestamp(String parameterName)
													throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public Object getObject(String parameterName) throws SQLException {
		// The name-based getObject also throws. It never returns null.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.math.BigDecimal getBigDecimal(String parameterName)
												throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public Object getObject(String parameterName, java.util.Map map) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Ref getRef(String parameterName)
											throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Blob getBlob(String parameterName)
										throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Clob getClob(String parameterName)
										throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Array getArray(String parameterName)
											throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Date getDate(String parameterName,java.util.Calendar cal)
																throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Time getTime(String parameterName, java.util.Calendar cal)
																throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Timestamp getTimestamp(String parameterName,
				java.util.Calendar cal) throws SQLException {
		// The Calendar forms indexed by name ignore the calendar, just as the positional ones do.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.net.URL getURL(String parameterName) throws SQLException {
		// getURL by name throws. No URL is built, so no malformed-URL error can come from here.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	// JDBC 4.x methods, not supported by this driver class either
	public java.io.Reader getCharacterStream(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.io.Reader getNCharacterStream(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.sql.NClob getNClob(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public String getNString(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.sql.RowId getRowId(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.sql.SQLXML getSQLXML(int parameterIndex) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.io.Reader getCharacterStream(String parameterName) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.io.Reader getNCharacterStream(String parameterName) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.sql.NClob getNClob(String parameterName) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public String getNString(String parameterName) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.sql.RowId getRowId(String parameterName) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.sql.SQLXML getSQLXML(String parameterName) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setAsciiStream(String parameterName,java.io.InputStream x) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setAsciiStream(String parameterName,java.io.InputStream x,long length) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setBinaryStream(String parameterName,java.io.InputStream x) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setBinaryStream(String parameterName,java.io.InputStream x,long length) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setBlob(String parameterName,java.sql.Blob x) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setBlob(String parameterName,java.io.InputStream inputStream) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setBlob(String parameterName,java.io.InputStream inputStream,long length) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setCharacterStream(String parameterName,java.io.Reader reader) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setCharacterStream(String parameterName,java.io.Reader reader,long length) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setClob(String parameterName,java.sql.Clob x) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setClob(String parameterName,java.io.Reader reader) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setClob(String parameterName,java.io.Reader reader,long length) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setNCharacterStream(String parameterName,java.io.Reader value) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setNCharacterStream(String parameterName,java.io.Reader value,long length) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setNClob(String parameterName,java.sql.NClob value) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setNClob(String parameterName,java.io.Reader reader) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setNClob(String parameterName,java.io.Reader reader,long length) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setNString(String parameterName,String value) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setRowId(String parameterName,java.sql.RowId x) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setSQLXML(String parameterName,java.sql.SQLXML xmlObject) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public <T> T getObject(int parameterIndex,Class<T> type) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public <T> T getObject(String parameterName,Class<T> type) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
}
