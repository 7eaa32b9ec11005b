package com.norvivo.j204;

import java.sql.SQLException;

/**
 * Base class for input parameters sent to the server
**/
abstract class InParam { 
    
    /**
     * Shared by all parameters and read once when the class loads.
     */
    protected static J204Log f_log = J204Driver.getLog(); // saves on lengthy call to get log on every use

    // 2 bytes for the length byte. Used by all data parms with exception of long data parms
    protected final static int lenSIZE = 2;

    // Define length field of long data parameters
    protected final static short PARAMDESC_LONGDATA_LEN = 0x1B;

    // Define length field for long data field. 2 bytes long (0x0002)
    // used immediately following param desc in data block.
    protected final static short DATALEN_LOBDATA = 0x0002;
    
    // parameter type
    protected byte f_type;
    protected int f_len;
	protected boolean f_isNull;

	// constructor
	protected InParam(byte type,boolean isNull) {
		f_type = type;
		f_isNull = isNull;
    }

	// shortened constructor for subclasses that know what they're doing (mostly long data)
	protected InParam() {
    } 

	// write it to the wire
	boolean putDesc(OutBuf buf) throws SQLException {
			// Reserves room for the whole fixed descriptor: type 1, null flag 1, skip 2, length 2,
			// skip 4, which is 10 bytes.
			if (!buf.isRoomForData((lenSIZE*4)+2)) return false;
			buf.put(f_type);			
			// The null flag is the byte 0x80; a non-null parameter leaves that byte as it is.
			if (f_isNull) buf.put((byte)-128);
			else buf.incrCsr(1); 
			buf.incrCsr(lenSIZE);
			// Types 30 and 40 send the fixed long-data length instead of f_len.
			if (f_type==ItemDesc.CTYP_BLOB ||				
				f_type==ItemDesc.CTYP_CLOB) 
					buf.put(PARAMDESC_LONGDATA_LEN);
			else buf.put((short)f_len);
			buf.incrCsr(4);
			return true;
	}
	
	abstract boolean putData(OutBuf buf) throws SQLException;

	
	abstract void dump(int paramNo);
	
	protected void dump(int paramNo,String typnam,String datstr) {
		f_log.put(128,". "+paramNo+"\t"+typnam+"\t"+
				"len = "+f_len+", data = "+datstr);
	}
	
    
}
