/*
 * Describes a DECIMAL item by its precision and scale, which the server's item entry packs into
 * one two-byte length field, with precision in the high byte and scale in the low byte.
 */
package com.norvivo.j204;

class DecDesc extends ItemDesc {
	private byte  f_prec;
	private byte  f_scale;

	DecDesc(byte flags, byte tblInd, byte xColInd, 
		  byte prec, byte scale, 
		  byte itemNamLen, byte colLblLen, byte tblNamLen, byte tblAuthLen) {
		super(flags, tblInd, xColInd, itemNamLen, colLblLen, tblNamLen, tblAuthLen);
		f_prec = prec; 
		f_scale = scale;
	}
	DecDesc(byte flags, byte prec, byte scale, String name) {
		super(flags, (byte)0, (byte)0, (byte)name.length(), 
					(byte)0, (byte)0, (byte)0);
		f_prec = prec; 
		f_scale = scale;
		f_itemNam = name;
	}
	int precision() { return f_prec; }
	int scale()     { return f_scale ;}
	/**
	 * The size is precision plus one, plus one if scale is positive, plus one if every digit is
	 * fractional: precision 5, scale 2 gives 7, as in -123.45; precision 3, scale 3 gives 6, as in
	 * -0.123.
	 */
	int displaySize() {
		return
		   precision() + 1 + (f_scale > 0   ? 1 : 0) + (f_scale == f_prec ? 1 : 0);
	}

	byte  CType()          {return CTYP_DECIMAL;}
	String CTypeStr() { 
		return Fmt.log("ID_TYPE_DEC", new Object[] { 
			new Integer(precision()), new Integer(scale()) } ); 
	}
	String javaClassName() { return "java.math.BigDecimal"; }
	int    JDBCType()      { return java.sql.Types.DECIMAL; }
	String DBMSTypeName()  { return "DECIMAL"; }

	void dump(int level) {
		if (!f_log.isOn(level)) return;
		super.dump(level);
		f_log.put(level,
		   Fmt.log("ID_DUMPDEC", new Object[] 
			    { new Integer(precision()), new Integer(scale()),
                              	  new Integer(displaySize())} )
		);
     }     
}
