/*
 * Carries one double input parameter and writes it to the output buffer as a two-byte length
 * followed by the 8-byte value.
 */
package com.norvivo.j204;

import java.math.BigDecimal;
import java.sql.SQLException;

/** 
 * Double parameter
 */

final class DoubleParam extends InParam {
	double f_data;
	private final static short TYPE_LEN = 8;

	DoubleParam(double v) {
		super(ItemDesc.CTYP_FLOAT, false);
		f_data = v;
		f_len  = TYPE_LEN;
	}

	/**
	 * Converts a boxed or text value to double, turning true into 1.0 and false into 0.0. Any
	 * other class is rejected with an SQLException.
	 */
	DoubleParam(Object v) throws SQLException {
		super(ItemDesc.CTYP_FLOAT, false);
		f_len  = TYPE_LEN;
		if      (v instanceof String)  f_data = Double.parseDouble((String)v);
		else if (v instanceof BigDecimal) f_data = ((BigDecimal)v).doubleValue();
		else if (v instanceof Boolean) f_data = v.equals(Boolean.TRUE) ? 1.0: 0.0 ;
		else if (v instanceof Short)   f_data = ((Short)v).doubleValue();
		else if (v instanceof Integer) f_data = ((Integer)v).doubleValue();
		else if (v instanceof Long)    f_data = ((Long)v).doubleValue();
		else if (v instanceof Float)   f_data = ((Float)v).doubleValue();
		else if (v instanceof Double)  f_data = ((Double)v).doubleValue();
		else throw 
			new SQLException(Fmt.msg("PST_BADTYPE",
				new Object[] {v.getClass().getName(), "INTEGER"}));
	}

	/**
	 * A NULL parameter: the length is still 8, but putData writes only a zero length.
	 */
	DoubleParam() {
		super(ItemDesc.CTYP_FLOAT, true);
		f_len = TYPE_LEN;
	}

	boolean putData(OutBuf outb) throws SQLException {
		// Returns false without writing anything when the length prefix plus the value do not fit.
		if (!outb.isRoomForData(lenSIZE + f_len)) return false;
		if (f_isNull) outb.put((short)0); 
		else {
			outb.put((short)f_len);
			outb.put(f_data);
		}
		return true;
	}

	void dump(int paramNo) {
		dump(paramNo, "double", Double.toString(f_data));
	}
}
