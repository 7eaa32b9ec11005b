/*
 * Describes an integer result column, reporting JDBC INTEGER, the Java Integer class and a display
 * width of 11. The second constructor builds a descriptor from a name and length with no table or
 * label information.
 */
package com.norvivo.j204;

/**
 * descriptor item - int
**/
class IntDesc extends ItemDesc {

    private int f_len;

    IntDesc(byte itemInd, byte tblInd, byte xColInd, int len, byte itemNamLen, byte colLblLen, 
    		byte tblNamLen, byte tblAuthLen) {
        super(itemInd, tblInd, xColInd, itemNamLen, colLblLen, tblNamLen, tblAuthLen);
        f_len = len;
    }
    
    // constructor to build an artificial descriptor
    IntDesc(byte itemInd, int fld, String name) {
        // The name length is cast to byte, so names longer than 127 characters wrap to a negative
        // length.
        super(itemInd,(byte)0,(byte)0,(byte)name.length(),(byte)0,(byte)0,(byte)0);
        f_len = fld;
	    f_itemNam = name;
 }

     int maxDataLen() {
        return f_len;
    }
    
    /**
     * 11 characters fits the widest int text, "-2147483648": a sign plus 10 digits.
     */
    int displaySize() {
        return 11;
    }
    
    byte CType() {
        return CTYP_INTEGER;
    }
    
    String CTypeStr() {
        // Reports the stored length that maxDataLen returns.
        return Fmt.log("ID_TYPE_INT", new Integer(maxDataLen()));
    }
        
    String javaClassName() {
        return "java.lang.Integer";
    }
    
    int JDBCType() {
        return java.sql.Types.INTEGER;
    }
    
    String DBMSTypeName() {
        return "INTEGER";
    }
    
    void dump(int logLevel) {
        if (!f_log.isOn(logLevel)) return;
        super.dump(logLevel);
        f_log.put(logLevel, Fmt.log("ID_DUMPINT", new Object[] {new Integer(
        		maxDataLen()),new Integer(displaySize())}));
    }   
    
}
