package com.norvivo.j204;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * Implements parameter type for type float
**/
final class FloatParam extends InParam { 

    // Define the length in bytes of the data
    private static final short TYPE_LEN = 4;
	
	// input data
    float f_data; 

    /**
     * Builds a non-null parameter of type code 5 whose data field is always 4 bytes wide.
     */
    FloatParam(float data) {
		
		super(ItemDesc.CTYP_FLOAT,false);
		f_data=data;
		f_len = TYPE_LEN;
    }

	// take any of the numeric types as input
    FloatParam(Object o) throws SQLException {
		   // Null input is not handled here: o.getClass() in the final branch would throw
		   // NullPointerException, and a String that is not a number throws NumberFormatException.
		   super(ItemDesc.CTYP_FLOAT,false);
		   f_len = TYPE_LEN;
 		   if (o instanceof String) f_data = Float.parseFloat((String)o);
		   else if (o instanceof BigDecimal) f_data = ((BigDecimal)o).floatValue();
	  	   else if (o instanceof Boolean) f_data = (float)((((Boolean)o).equals(Boolean.TRUE)) ? 1.0 /*true*/ : 0.0 /*false*/);
		   else if (o instanceof Short)   f_data = ((Short)o).floatValue();
	       else if (o instanceof Integer) f_data = ((Integer)o).floatValue();	
		   else if (o instanceof Long)    f_data = ((Long)o).floatValue();	
	       else if (o instanceof Float)   f_data = ((Float)o).floatValue();
	  	   else if (o instanceof Double)   f_data = ((Double)o).floatValue();	
		   else throw new SQLException(Fmt.msg("PST_BADTYPE", new Object[]{o.getClass().getName(), "INTEGER"}));
    } 
    /**
     * Builds a null parameter; f_len is still 4 so the descriptor reports the fixed width.
     */
    FloatParam() {                              
            super(ItemDesc.CTYP_FLOAT,true); 
            f_len = TYPE_LEN; 
    }      
    	
	/**
     * write the length and data to the buffer
     * @param buf the output buffer
     * @return false if there is no room in the buffer
    **/
	boolean putData(OutBuf buf) throws SQLException {
		   // Room is checked for the 2-byte length plus the 4 data bytes even when null, so a null
		   // never writes past the check.
		   if (!buf.isRoomForData(lenSIZE+f_len)) return false;
           // A null is sent as a zero length with no data bytes following.
           if(f_isNull) buf.put((short)0);
		   else { buf.put((short)f_len);
				  buf.put(f_data);
           }
	       return true;
    }
	
	void dump(int paramNo) {
		dump(paramNo,"float",Float.toString(f_data));
	}

}
