/*
 * Holds one integer input parameter, built from an int, from a Java object converted to int, or
 * with no value, and writes it into an OutBuf as a 2-byte length then the value. f_len is fixed at
 * TYPE_LEN in every constructor, so putData always reserves the same room.
 */
package com.norvivo.j204;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * Integer input parameter for prepared statements.
 */
final class IntParam extends InParam {
    private final static short TYPE_LEN = 4;
    int f_data;

    IntParam(int n) {
       super(ItemDesc.CTYP_INTEGER, false);
       f_data = n;
       f_len = TYPE_LEN;
    }

    IntParam(Object value) throws SQLException {
       super(ItemDesc.CTYP_INTEGER, false);
       f_len = TYPE_LEN;

       // Each branch narrows with the wrapper's intValue, so a Long keeps only its low 32 bits
       // (4294967297L becomes 1) and a Double drops its fraction (3.9 becomes 3); a non-numeric
       // String fails in Integer.parseInt with NumberFormatException rather than the SQLException
       // below.
       if (value instanceof String)
          f_data = Integer.parseInt((String)value);
       else if (value instanceof BigDecimal)
          f_data = ((BigDecimal)value).intValue();
       else if (value instanceof Boolean)
          f_data = value.equals(Boolean.TRUE) ? 1 : 0;
       else if (value instanceof Short)
          f_data = ((Short)value).intValue();
       else if (value instanceof Integer)
          f_data = ((Integer)value).intValue();
       else if (value instanceof Long)
          f_data = ((Long)value).intValue();
       else if (value instanceof Float)
          f_data = ((Float)value).intValue();
       else if (value instanceof Double)
          f_data = ((Double)value).intValue();
       else throw new SQLException(Fmt.msg("PST_BADTYPE", 
               new Object [] { value.getClass().getName(), "INTEGER" }));
    }

    IntParam() {
       super(ItemDesc.CTYP_INTEGER, true);
       f_len = TYPE_LEN;
    }

    // Writes a 2-byte length followed by the value; a null is written as length 0.
    boolean putData(OutBuf out) throws SQLException {
       // Room is checked for a full value even when only the null length is written, and on false
       // nothing at all has been put.
       if (!out.isRoomForData(lenSIZE + f_len))
          return false;
       if (f_isNull)
          out.put((short)0);
       else {
	  out.put((short)f_len);
	  out.put(f_data);
       }
       return true;
    }

    void dump(int paramNo) {
       dump(paramNo, "int", Integer.toString(f_data));
    }
}
