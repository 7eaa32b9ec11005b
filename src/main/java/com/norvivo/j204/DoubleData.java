/*
 * Holds one column value of 8-byte floating type read from the server buffer and converts it to
 * the JDBC getter types. setData must run first, because it fills the null flag and the value that
 * every conversion reads. Conversions to dates, times, streams and readers always throw.
 */
package com.norvivo.j204;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

class DoubleData extends ColData {

	private double f_data = 0;

	DoubleData(ItemDesc d) {
		super(d);
	}

	/**
	 * A zero length prefix marks SQL NULL, and then nothing else is read. The previous value stays
	 * in f_data, but every getter checks f_isNull first.
	 */
	boolean setData(InBuf inb) throws SQLException {
		f_len = inb.getShort();
		f_isNull = (f_len == 0);
		if (!f_isNull) {
			f_rawBytes = inb.getByteArrayAt(f_len);
			f_data = inb.getDouble();
			checkNullDepends();
		}
		return true;
	}

	/**
	 * Narrows by Java's primitive rules through int, so 300.7 becomes 300 and then 44.
	 */
	byte toByte() throws SQLException {
		return f_isNull ? (byte)0 : new Double(f_data).byteValue();
	}
	
	short toShort() throws SQLException {
		return f_isNull ? (short)0 : new Double(f_data).shortValue();
	}
	
	int toInt() throws SQLException {
		return f_isNull ? 0 : new Double(f_data).intValue();
	}
	
	long toLong() throws SQLException {
		return f_isNull ? 0 : new Double(f_data).longValue();
	}

	float toFloat() throws SQLException {
		return f_isNull ? 0 : new Double(f_data).floatValue();
	}

	double toDouble() throws SQLException {
		return f_isNull ? 0 : f_data;
	}

	/**
	 * Built from the Double.toString text, so 0.1 becomes exactly 0.1 rather than its binary
	 * expansion. NaN or infinity text fails to parse and is rethrown as an SQLException with state
	 * 22000.
	 */
	BigDecimal toBigDecimal() throws SQLException {
		try {
			return f_isNull ? null : new BigDecimal(toChars());
		} catch (Exception e) {
			String err = Fmt.msg("CD_BADCONV", new Object[] {"DOUBLE", "BigDecimal"}) 
					+ ": " + e.getMessage(); 
			throw new SQLException(err, "22000", -1111);
		}
	}

	/**
	 * Any nonzero value counts as true, NaN included.
	 */
	boolean toBoolean() throws SQLException {
		return f_isNull ? false : f_data != 0;
	}
	
	String toChars()  {
		return f_isNull ? null : Double.toString(f_data);
	}

	Date toDate() throws SQLException {
		String msg = Fmt.msg("CD_ILLCONV", new Object[] {"DOUBLE", "Date"});
		throw new SQLException(msg,"22000", -1111);
	}

	Time toTime() throws SQLException {
		String msg = Fmt.msg("CD_ILLCONV", new Object[] {"DOUBLE", "Time"});
		throw new SQLException(msg,"22000", -1111);
	}
	
	Timestamp toTimestamp() throws SQLException {
		String msg = Fmt.msg("CD_ILLCONV", new Object[] {"DOUBLE", "Timestamp"});
		throw new SQLException(msg,"22000", -1111);
	}

	InputStream toAsciiStream() throws SQLException {
		String msg = Fmt.msg("CD_ILLCONV",
			 new Object[] {"DOUBLE", "ASCII InputStream"});
		throw new SQLException(msg, "22000", -1111);
	}

	InputStream toUnicodeStream() throws SQLException {
		String msg = Fmt.msg("CD_ILLCONV",
			 new Object[] {"DOUBLE", "Unicode InputStream"});
		throw new SQLException(msg, "22000", -1111);
	}

	Object toObject() throws SQLException {
		return f_isNull ? null : new Double(f_data);
	}

	Reader toReader() throws SQLException {
		String msg = Fmt.msg("CD_ILLCONV",
            new Object[] {"DOUBLE", "Reader"});
		throw new SQLException(msg, "22000", -1111);
	}
}
