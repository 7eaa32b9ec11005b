package com.norvivo.j204;

/**
 * descriptor item - int
**/
class IntDesc extends ItemDesc {

    private int f_len;

    IntDesc(byte type, byte verif, byte flag, int len, byte prec, byte scal, 
    		byte clen, byte nulldep) {
        super(type, verif, flag, prec, scal, clen, nulldep);
        f_len = len;
    }
    
    // constructor to build an artificial descriptor
    IntDesc(byte type, int fld, String name) {
        // This descriptor takes its length from the name, so a name longer than 127 characters
        // wraps in the byte cast.
        super(type,(byte)0,(byte)0,(byte)name.length(),(byte)0,(byte)0,(byte)0);
        f_len = fld;
	    f_itemNam = name;
 }

     int maxDataLen() {
        return f_len;
    }
    
    int displaySize() {
        // 11 characters fits "-2147483648".
        return 11;
    }
    
    byte CType() {
        return 4;
    }
    
    String CTypeStr() {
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
