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
	public void registerOutParameter(int par1,int par2) throws SQLException {
		// Every method in this class reports the same message key with the argument
		// "CallableStatement". The message names the class, not the method that was called, so the
		// stack trace is the only way to see which call failed.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void registerOutParameter(int par1,int par2,int par3) throws SQLException {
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
	public String getString(int par1) throws SQLException {
		// The getters indexed by position throw before the index is looked at. Zero, negative or
		// out-of-range indexes all give the same exception, never an index error.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public boolean getBoolean(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public byte getByte(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public short getShort(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public int getInt(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public long getLong(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public float getFloat(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public double getDouble(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.math.BigDecimal getBigDecimal(int par1,int par2)
																	throws SQLException {
		// The getter that takes a scale argument throws the same way as the one without it. The
		// scale is never applied or checked.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public byte[] getBytes(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Date getDate(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Time getTime(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Timestamp getTimestamp(int par1)
														throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public Object getObject(int par1) throws SQLException {
		// Neither getObject form returns null. Both throw, so callers never receive an object for
		// a parameter that was never registered.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.math.BigDecimal getBigDecimal(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public Object getObject(int par1, java.util.Map par2)
													throws SQLException {
		// The type map is never read, so a null or empty map gives the same exception.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Ref getRef(int par1)
											throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Blob getBlob(int par1)
										throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Clob getClob(int par1)
										throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Array getArray(int par1)
											throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Date getDate(int par1,java.util.Calendar par2)
																throws SQLException {
		// The Calendar overloads ignore the calendar, and a null calendar is not treated
		// specially.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Time getTime(int par1,java.util.Calendar par2)
																throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Timestamp getTimestamp(int par1,
			java.util.Calendar par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void registerOutParameter(int par1, int par2, String par3)
												throws SQLException {
		// The type-name form of registration is refused like the others. The type name is never
		// checked, so null or empty names give the same result.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void registerOutParameter(String par1, int par2)
								throws SQLException {
		// Registration by parameter name is refused too. Named and positional access are both
		// unavailable in this class.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void registerOutParameter(String par1,int par2,int par3)
							 throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void registerOutParameter(String par1,int par2,String par3)
												throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.net.URL getURL(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setURL(String par1,java.net.URL par2)
											throws SQLException {
		// The setters that take a parameter name throw before reading the name or the value. Null
		// values and null names behave the same. These overloads do not reach the positional
		// setters inherited from SQLPreparedStatement.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setNull(String par1,int par2) throws SQLException {
		// setNull by name throws the same exception; it does not bind SQL NULL.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setBoolean(String par1,boolean par2)
											throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setByte(String par1,byte par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setShort(String par1,short par2)
									throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setInt(String par1,int par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setLong(String par1,long par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setFloat(String par1,float par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setDouble(String par1,double par2)
											throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setBigDecimal(String par1,java.math.BigDecimal par2)
													throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setString(String par1,String par2)
									throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setBytes(String par1,byte[] par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setDate(String par1,java.sql.Date par2)
										throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setTime(String par1,java.sql.Time par2)
										throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setTimestamp(String par1, java.sql.Timestamp par2)
												throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setAsciiStream(String par1, java.io.InputStream par2,int par3)
												throws SQLException {
		// The stream setters never read from the stream, and the length argument is ignored. The
		// stream stays open and unread, and the caller keeps ownership of it.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setBinaryStream(String par1, java.io.InputStream par2, int par3)
														throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setObject(String par1, Object par2, int par3, int par4)
											throws SQLException {
		// All setObject overloads by name throw, whatever target type or scale is passed, so no
		// type conversion is attempted.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setObject(String par1, Object par2, int par3)
												throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setObject(String par1, Object par2)
										throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setCharacterStream(String par1,java.io.Reader par2,int par3)
															throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setDate(String par1,java.sql.Date par2,java.util.Calendar par3)
								throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setTime(String par1,java.sql.Time par2,java.util.Calendar par3)
								throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setTimestamp(String par1,java.sql.Timestamp par2,
											java.util.Calendar par3) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public void setNull(String par1,int par2,String par3)
											throws SQLException {
		// The type-name form of setNull by name is refused like the two-argument form.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public String getString(String par1) throws SQLException {
		// The getters indexed by name mirror the positional ones. Each throws before the name is
		// looked up, so an unknown or null name gives this exception, not a lookup failure.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public boolean getBoolean(String par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public byte getByte(String par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public short getShort(String par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public int getInt(String par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public long getLong(String par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public float getFloat(String par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public double getDouble(String par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public byte[] getBytes(String par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Date getDate(String par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Time getTime(String par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Timestamp getTimestamp(String par1)
													throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public Object getObject(String par1) throws SQLException {
		// The name-based getObject also throws. It never returns null.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.math.BigDecimal getBigDecimal(String par1)
												throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public Object getObject(String par1, java.util.Map par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Ref getRef(String par1)
											throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Blob getBlob(String par1)
										throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Clob getClob(String par1)
										throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Array getArray(String par1)
											throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Date getDate(String par1,java.util.Calendar par2)
																throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Time getTime(String par1, java.util.Calendar par2)
																throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.sql.Timestamp getTimestamp(String par1,
				java.util.Calendar par2) throws SQLException {
		// The Calendar forms indexed by name ignore the calendar, just as the positional ones do.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	/** Method not supported by this driver class */
	public java.net.URL getURL(String par1) throws SQLException {
		// getURL by name throws. No URL is built, so no malformed-URL error can come from here.
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));		
	}
	// JDBC 4.x methods, not supported by this driver class either
	public java.io.Reader getCharacterStream(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.io.Reader getNCharacterStream(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.sql.NClob getNClob(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public String getNString(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.sql.RowId getRowId(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.sql.SQLXML getSQLXML(int par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.io.Reader getCharacterStream(String par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.io.Reader getNCharacterStream(String par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.sql.NClob getNClob(String par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public String getNString(String par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.sql.RowId getRowId(String par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public java.sql.SQLXML getSQLXML(String par1) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setAsciiStream(String par1,java.io.InputStream par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setAsciiStream(String par1,java.io.InputStream par2,long par3) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setBinaryStream(String par1,java.io.InputStream par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setBinaryStream(String par1,java.io.InputStream par2,long par3) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setBlob(String par1,java.sql.Blob par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setBlob(String par1,java.io.InputStream par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setBlob(String par1,java.io.InputStream par2,long par3) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setCharacterStream(String par1,java.io.Reader par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setCharacterStream(String par1,java.io.Reader par2,long par3) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setClob(String par1,java.sql.Clob par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setClob(String par1,java.io.Reader par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setClob(String par1,java.io.Reader par2,long par3) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setNCharacterStream(String par1,java.io.Reader par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setNCharacterStream(String par1,java.io.Reader par2,long par3) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setNClob(String par1,java.sql.NClob par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setNClob(String par1,java.io.Reader par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setNClob(String par1,java.io.Reader par2,long par3) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setNString(String par1,String par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setRowId(String par1,java.sql.RowId par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public void setSQLXML(String par1,java.sql.SQLXML par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public <T> T getObject(int par1,Class<T> par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
	public <T> T getObject(String par1,Class<T> par2) throws SQLException {
		throw new SQLException(Fmt.msg("J204_UNSUPCLASS","CallableStatement"));
	}
}
