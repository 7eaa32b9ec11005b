package com.norvivo.j204;

import java.math.BigDecimal;
import java.sql.SQLException;

/** 
 * Class: ShortParam describes a short parameter.
 */
final class ShortParam extends InParam
{
	private static final short TYPE_LEN  = 2;		// Short is 2 bytes

	short 	f_data;									// Parameter data
	
	/**
	 * Constructor to create non-nullable ShortParam from short
	 */
	ShortParam(short b)
	{
		// The type code 4 and the length of 2 go together; putData writes the length and then the
		// two data bytes.
		super(ItemDesc.CTYP_INTEGER, false);
		f_data = b;
		f_len  = TYPE_LEN;
	}

	/**
	 * Constructor to create non-nullable ShortParam from Object
	 */
	ShortParam(Object b) throws SQLException
	{
		super(ItemDesc.CTYP_INTEGER, false);
		f_len = TYPE_LEN;
		// The numeric conversions narrow values, so an Integer of 70000 wraps to 4464; only a
		// String outside the short range throws NumberFormatException.
		if (b instanceof String) f_data = Short.parseShort((String) b);
		else if (b instanceof BigDecimal) f_data = ((BigDecimal) b).shortValue();
		else if (b instanceof Boolean) f_data = b.equals(Boolean.TRUE)?(short) 1:(short) 0;
		else if (b instanceof Short ) f_data = ((Short) b);
		else if (b instanceof Integer) f_data = ((Integer) b).shortValue();
		else if (b instanceof Long) f_data = ((Long) b).shortValue();
		else if (b instanceof Float) f_data = ((Float) b).shortValue();
		else if (b instanceof Double) f_data = ((Double) b).shortValue();
		else throw new SQLException(Fmt.msg("PST_BADTYPE",
				new Object[] {b.getClass().getName(), "INTEGER"}));
	}
	
	/**
	 * Constructor to create nullable ShortParam
	 */
	ShortParam()
	{
		super(ItemDesc.CTYP_INTEGER, true);
		f_len = TYPE_LEN;
	}

	/**
	 * Override the full class putData(OutBuf) method
	 */
	boolean putData(OutBuf buf) throws SQLException
	{
		// A value takes 2 length bytes plus f_len; returning false lets the caller flush the
		// buffer and retry rather than split the value.
		if (!buf.isRoomForData(lenSIZE+f_len))			// unsigned short length + data
			return false;							// doesn't fit!

		if (f_isNull)
		{
			// A null is sent as length 0 with no data bytes.
			buf.put((short)0);
		}
		else
		{
			buf.put((short)f_len);
			buf.put(f_data);		
		}
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.j204.InParam#dump(int)
	 */
	void dump(int paramNo) 
	{
		dump(paramNo, "short", Short.toString(f_data));
	}
}
