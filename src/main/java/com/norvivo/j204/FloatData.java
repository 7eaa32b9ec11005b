/*
 * Holds one column value of 4-byte floating type read from the server buffer and converts it to
 * the JDBC getter types. setData must run first to fill the null flag and the value. Conversions
 * to dates, times, streams and readers always throw.
 */
package com.norvivo.j204;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

class FloatData extends ColData {

	private float f_data = 0; 
	FloatData(ItemDesc d) {
		super(d);
	}

	/**
	 * A zero length prefix is SQL NULL and leaves the previous f_data in place. Getters return 0,
	 * false or null for it.
	 */
	boolean setData(InBuf inb) throws SQLException {
		f_len = inb.getShort();
		f_isNull = (f_len == 0);
		if (!f_isNull) {
			f_rawBytes = inb.getByteArrayAt(f_len);
			f_data = inb.getFloat();
			checkNullDepends();
		}
		return true;
	}

	byte toByte() throws SQLException {
		return f_isNull ? (byte)0 : new Float(f_data).byteValue();
	}
	
	short toShort() throws SQLException {
		return f_isNull ? (short)0 : new Float(f_data).shortValue();
	}
	
	/**
	 * Java's float-to-int rules apply: fractions are dropped, out-of-range values clamp to the int
	 * limits, and NaN gives 0.
	 */
	int toInt() throws SQLException {
		return f_isNull ? 0 : new Float(f_data).intValue();
	}
	
	long toLong() throws SQLException {
		return f_isNull ? 0 : new Float(f_data).longValue();
	}

	float toFloat() throws SQLException {
		return f_isNull ? 0 : f_data;
	}

	/**
	 * Widening goes through the decimal text, so 0.1f yields 0.1 rather than 0.10000000149011612,
	 * the value a direct cast would give.
	 */
	double toDouble() throws SQLException {
		return f_isNull ? 0 : new Double(toChars()).doubleValue();
	}

	/**
	 * NaN and infinity text cannot be parsed and is rethrown as an SQLException with state 22000.
	 */
	BigDecimal toBigDecimal() throws SQLException {
		try {
			return f_isNull ? null : new BigDecimal(toChars());
		} catch (Exception e) {
			String err = Fmt.msg("CD_BADCONV", new Object[] {"FLOAT", "BigDecimal"}) 
					+ ": " + e.getMessage(); 
			throw new SQLException(err, "22000", -1111);
		}
	}

	boolean toBoolean() throws SQLException {
		return f_isNull ? false : f_data != 0;

	}
	
	String toChars()  {
		return f_isNull ? null : Float.toString(f_data);
	}

	Date toDate() throws SQLException {
		String msg = Fmt.msg("CD_ILLCONV", new Object[] {"FLOAT", "Date"});
		throw new SQLException(msg,"22000", -1111);
	}
	Time toTime() throws SQLException {
		String msg = Fmt.msg("CD_ILLCONV", new Object[] {"FLOAT", "Time"});
		throw new SQLException(msg,"22000", -1111);
	}
	
	Timestamp toTimestamp() throws SQLException {
		String msg = Fmt.msg("CD_ILLCONV", new Object[] {"FLOAT", "Timestamp"});
		throw new SQLException(msg,"22000", -1111);
	}

	InputStream toAsciiStream() throws SQLException {
		String msg = Fmt.msg("CD_ILLCONV", 
			 new Object[] {"FLOAT", "ASCII InputStream"});
		throw new SQLException(msg, "22000", -1111);
	}

	InputStream toUnicodeStream() throws SQLException {
		String msg = Fmt.msg("CD_ILLCONV",
			 new Object[] {"FLOAT", "Unicode InputStream"});
		throw new SQLException(msg, "22000", -1111);
	}

	Object toObject() throws SQLException {
		return f_isNull ? null : new Float(f_data); 
	}

	Reader toReader() throws SQLException {
		String msg = Fmt.msg("CD_ILLCONV", 
				 new Object[] {"FLOAT", "Reader"});
		throw new SQLException(msg, "22000", -1111);
	}
}
