package com.norvivo.j204;

import java.sql.Types;

/////////////////////////////////////////////////////////////////////////////
// class ClobDesc
//
//  Represents a LOB Descriptor specific to the CLOB data type.
//
class ClobDesc extends ItemDesc {
    /**
     * This is only set by the parameter constructor and is not used by maxDataLen().
     */
    private int f_len;          //  maximum size of data
    //---------------------------------------------------------------------------
    // ClobDesc()
    //
    //  Constructor for result set.
    //
    ClobDesc(
	    byte itemInd,
	    byte tblInd, byte xColInd, byte itemNamLen,
	    byte colLblLen, byte tblNamLen, byte tblAuthLen)
    {
	    super(itemInd, tblInd, xColInd, itemNamLen,
		  colLblLen, tblNamLen, tblAuthLen);
	    f_len = 0;
    }


    //---------------------------------------------------------------------------
    // ClobDesc()
    //
    //  Constructor for parameters and insert.
    //
    ClobDesc(byte itemInd, int len, String name)
    {
	    // The name length is passed as a byte, so names longer than 127 characters wrap to
	    // negative values.
	    super(itemInd, (byte) 0, (byte) 0, (byte) name.length(),
		  (byte) 0, (byte) 0, (byte) 0);
	    f_len = len;
	    f_itemNam = name;
    }


    //---------------------------------------------------------------------------
    // maxDataLen()
    //
    //  Maximum size of the data it can hold.
    //
    int maxDataLen()  { return Integer.MAX_VALUE; }

    /**
     * This limit is also what toChars() truncates to and what displaySize() returns.
     */
    void setMaxReturnSize(int maxLen) { f_maxLen = maxLen; }

    //---------------------------------------------------------------------------
    // displaySize()
    //
    //  Size when displayed.
    //
    int displaySize() { return f_maxLen; }

    
    //---------------------------------------------------------------------------
    //  CType()
    //
    //  Return the CTYPE as a byte.
    //
    byte  CType()        { return CTYP_CLOB; }

    //---------------------------------------------------------------------------
    //  CTypeStr()
    //
    //  Return the CTYPE as a String.
    //
    String CTypeStr()    { return Fmt.log("ID_TYPE_CLOB", new Integer(maxDataLen())); }


    //---------------------------------------------------------------------------
    //  javaClassName()
    //
    //  Return the name of the Java class for this item.
    //
    String javaClassName() { return "java.lang.String"; }


    //---------------------------------------------------------------------------
    //  JDBCType()
    //
    //  Return the JDBC type for this item.
    //
    int JDBCType() { return Types.CLOB; }


    //---------------------------------------------------------------------------
    //  DBMSTypeName()
    //
    //  Return the specific type name of this data type.
    //
    String DBMSTypeName() { return "CLOB"; }


    //---------------------------------------------------------------------------
    //  dump()
    //
    //  Write the item data to the log.
    //
    void dump(int logLevel)
    {
	    // Returning early skips building the message when logging at this level is off.
	    if (!f_log.isOn(logLevel)) {
		return;
	    }
	    super.dump(logLevel);
	    f_log.put(logLevel, Fmt.log("ID_DUMPCLOB", new Object [] {
					 new Integer (maxDataLen()),
	                                 new Integer (displaySize()) }));
    }



}  //  ClobDesc
