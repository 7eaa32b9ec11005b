/*
 * Describes a 4-byte floating item, which Descriptor builds when a float entry's length is 4. It
 * reports JDBC REAL and a fixed display size of 15.
 */
package com.norvivo.j204;

class FloatDesc extends ItemDesc {
	private int f_len;

	FloatDesc(byte flags, byte tblInd, byte xColInd, 
		  int len,
		  byte itemNamLen, byte colLblLen, byte tblNamLen, byte tblAuthLen) {
		super(flags, tblInd, xColInd, itemNamLen, colLblLen, tblNamLen, tblAuthLen);
		f_len = len;
	}
	/**
	 * Builds a descriptor with no table or label data, taking its name length from the name.
	 */
	FloatDesc(byte flags, int len, String name) {
		super(flags, (byte)0, (byte)0, (byte)name.length(), 
					(byte)0, (byte)0, (byte)0);
		f_len = len;
		f_itemNam = name;
	}
	int maxDataLen() { return f_len; }
	int displaySize() { return 15; }

	byte  CType()          { return CTYP_FLOAT; }
	String CTypeStr() { 
		return Fmt.log("ID_TYPE_FLOAT", new Integer(maxDataLen()));
	}
	String javaClassName() { return "java.lang.Float"; }
	int    JDBCType()      { return java.sql.Types.REAL; }
	String DBMSTypeName()  { return "REAL"; }

	void dump(int level) {
		if (!f_log.isOn(level)) return;
		super.dump(level);
		f_log.put(level, 
			  Fmt.log("ID_DUMPFLOAT", new Object[] 
			    { new Integer(maxDataLen()), new Integer(displaySize()) })
		);
    }     
}
