/*
 * Describes an 8-byte floating item, which Descriptor builds for float entries whose length is not
 * 4. It reports JDBC DOUBLE and a fixed display size of 25.
 */
package com.norvivo.j204;

class DoubleDesc extends ItemDesc {
	private int f_len;

	DoubleDesc(byte flags, byte tblInd, byte xColInd, int len,
		 byte itemNamLen, byte colLblLen, byte tblNamLen, byte tblAuthLen) {
		super(flags, tblInd, xColInd, itemNamLen, colLblLen, tblNamLen, tblAuthLen);
		f_len = len;
	}

	/**
	 * Builds a descriptor with no table or label data, taking the name length from the name
	 * itself.
	 */
	DoubleDesc(byte flags, int len, String name) {
		super(flags, (byte)0, (byte)0, (byte)name.length(), 
					(byte)0, (byte)0, (byte)0);
		f_len = len;
		f_itemNam = name;
	}
	int maxDataLen() { return f_len; }
	int displaySize() { return 25; }

	byte  CType()          { return CTYP_FLOAT; }
	String CTypeStr() { 
		return Fmt.log("ID_TYPE_FLOAT", new Integer(maxDataLen())); 
	}
	String javaClassName() { return "java.lang.Double"; }
	int    JDBCType()      { return java.sql.Types.DOUBLE; }
	String DBMSTypeName()  { return "DOUBLE PRECISION"; }

	void dump(int level) {
		if (!f_log.isOn(level)) return;
		super.dump(level);
		f_log.put(level, Fmt.log("ID_DUMPDOUBLE", new Object[] 				
			    { new Integer(maxDataLen()), new Integer(displaySize()) })
		);
    }    
}
