package com.norvivo.j204;

import java.sql.SQLException;

/**
 * Class: StringParam describe the nullable ASCII parameter
 */
final class StringParam extends InParam
{
	private static final short MAX_CHAR_LEN = 255;	// Character string can't exceed 255 bytes

	String 	f_data;									// Parameter data

    /**
     * Constructor to create non-nullable StringParam from boolean
     */
    StringParam(boolean b)
    {
	    super(ItemDesc.CTYP_CHAR, false);
	    f_data = new Boolean(b).toString();
	    // f_len counts one beyond the text, so "true" gives 5; putData sends the encoded byte count.
	    f_len  = f_data.length()+1;
	}
        
    /**
     * Constructor to create non-nullable StringParam from long
     */
    StringParam(long b)
    {
	    super(ItemDesc.CTYP_CHAR, false);
	    f_data = Long.toString(b);
	    f_len = f_data.length()+1;
    }

    /**
     * Constructor to create non-nullable StringParam from Object
     */
    StringParam(Object b)
    {
	    super(ItemDesc.CTYP_CHAR, false);
	    f_data = b.toString();
	    f_len = f_data.length()+1;
    }
	
    /**
     * Constructor to create nullable StringParam from null
     */
    StringParam()
    {
	    super(ItemDesc.CTYP_CHAR, true);
	    // The nullable form reserves 1 byte and sends length 0.
	    f_len = 1;
    }

    /**
     * @throws SQLException 
     * @see com.norvivo.j204.InParam#putData(com.norvivo.j204.OutBuf)
     */
    boolean putData(OutBuf buf) throws SQLException
    {
		byte[] data = f_isNull ? new byte[0] : OutBuf.stringToBytes(f_data);	// DBCS text takes more bytes than chars
		if (!buf.isRoomForData(3+data.length))		// unsigned short length + data
			return false;							// doesn't fit!
	    if (f_isNull)
	    {
			buf.put((short)0);
	    }
	    else
	    {
			buf.put((short)data.length);
			buf.put(data);
	    }
	    return true;
    }
    
	/* (non-Javadoc)
	 * @see com.norvivo.j204.InParam#dump(int)
	 */
	void dump(int paramNo) 
	{
		dump(paramNo, "String", f_data);
	}
}
