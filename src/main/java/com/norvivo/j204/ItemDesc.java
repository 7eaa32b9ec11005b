/*
 * Abstract description of one returned column: three indicator bytes, four name lengths, the name,
 * label, table and authorization strings, and a null-indicator mode. The constructor records the
 * indicators and lengths, while the strings arrive later through the setters and default to empty
 * until then. Flag queries test single bits of the indicator bytes against the CIND, TIND and XIND
 * masks. Subclasses supply every type-specific answer through the abstract methods, and CTYPMAP
 * converts between type codes and their message texts in both directions.
 */
package com.norvivo.j204;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Class used to store the retrieved information about a returned column.
 */
abstract class ItemDesc {
    protected static J204Log f_log = J204Driver.getLog();

    public static final int DESC_LENGTH = 10;


    /**
     * The following column types are supported via JDBC.
     */
    public static final byte CTYP_NONE = 0x00;
    public static final byte CTYP_CHAR = 0x01;
    public static final byte CTYP_NUMERIC = 0x02;
    public static final byte CTYP_DECIMAL = 0x03;
    public static final byte CTYP_INTEGER = 0x04;
    public static final byte CTYP_FLOAT = 0x05;
    public static final byte CTYP_DATE = 0x06;
    public static final byte CTYP_TIME = 0x07;
    public static final byte CTYP_TIMESTAMP = 0x08;
    public static final byte CTYP_DBCS = 0x09;
    public static final byte CTYP_VARCHAR = 0x0A;
    public static final byte CTYP_VARDBCS = 0x0B;
    public static final byte CTYP_VARBINARY = 0x0C;
    /**
     * The large-object codes sit apart from the contiguous run 0x00 to 0x0C.
     */
    public static final byte CTYP_BLOB = 0x1E;
    public static final byte CTYP_CLOB = 0x28;


    /**
     * Internal yes/no types.
     */
    public static final byte CTYP_CHAR_YN = 0x62;
    public static final byte CTYP_INT_YN = 0x63;

        /* (maps type names to type codes and back) */
    static final Hashtable<Object, Object> CTYPMAP = new Hashtable<>(15);

    static {

          //   map message strings to ctyp values 
         CTYPMAP.put(Fmt.msg("ID_CTYP_NONE"), new Byte(CTYP_NONE));
         // One table serves both directions because the keys differ in type: a message String key
         // yields its Byte code, and a Byte key yields the String, so the fifteen codes give
         // thirty entries.
         CTYPMAP.put(Fmt.msg("ID_CTYP_CHAR"), new Byte(CTYP_CHAR));
         CTYPMAP.put(Fmt.msg("ID_CTYP_NUMERIC"), new Byte(CTYP_NUMERIC));
         CTYPMAP.put(Fmt.msg("ID_CTYP_DECIMAL"), new Byte(CTYP_DECIMAL));
         CTYPMAP.put(Fmt.msg("ID_CTYP_INTEGER"), new Byte(CTYP_INTEGER));
         CTYPMAP.put(Fmt.msg("ID_CTYP_FLOAT"), new Byte(CTYP_FLOAT));
         CTYPMAP.put(Fmt.msg("ID_CTYP_DATE"), new Byte(CTYP_DATE));
         CTYPMAP.put(Fmt.msg("ID_CTYP_TIME"), new Byte(CTYP_TIME));
         CTYPMAP.put(Fmt.msg("ID_CTYP_TIMESTAMP"), new Byte(CTYP_TIMESTAMP));
         CTYPMAP.put(Fmt.msg("ID_CTYP_DBCS"), new Byte(CTYP_DBCS));
         CTYPMAP.put(Fmt.msg("ID_CTYP_VARCHAR"), new Byte(CTYP_VARCHAR));
         CTYPMAP.put(Fmt.msg("ID_CTYP_VARDBCS"), new Byte(CTYP_VARDBCS));
         CTYPMAP.put(Fmt.msg("ID_CTYP_VARBINARY"), new Byte(CTYP_VARBINARY));
         CTYPMAP.put(Fmt.msg("ID_CTYP_BLOB"), new Byte(CTYP_BLOB));
         CTYPMAP.put(Fmt.msg("ID_CTYP_CLOB"), new Byte(CTYP_CLOB));

         //   map ctyp values to message strings 
         CTYPMAP.put(new Byte(CTYP_NONE), Fmt.msg("ID_CTYP_NONE"));
         // Byte.equals compares values, so any Byte with the same code finds these entries; the
         // yes/no codes CTYP_CHAR_YN and CTYP_INT_YN are not mapped, so looking them up gives
         // null.
         CTYPMAP.put(new Byte(CTYP_CHAR), Fmt.msg("ID_CTYP_CHAR"));
         CTYPMAP.put(new Byte(CTYP_NUMERIC), Fmt.msg("ID_CTYP_NUMERIC"));
         CTYPMAP.put(new Byte(CTYP_DECIMAL), Fmt.msg("ID_CTYP_DECIMAL"));
         CTYPMAP.put(new Byte(CTYP_INTEGER), Fmt.msg("ID_CTYP_INTEGER"));
         CTYPMAP.put(new Byte(CTYP_FLOAT), Fmt.msg("ID_CTYP_FLOAT"));
         CTYPMAP.put(new Byte(CTYP_DATE), Fmt.msg("ID_CTYP_DATE"));
         CTYPMAP.put(new Byte(CTYP_TIME), Fmt.msg("ID_CTYP_TIME"));
         CTYPMAP.put(new Byte(CTYP_TIMESTAMP), Fmt.msg("ID_CTYP_TIMESTAMP"));
         CTYPMAP.put(new Byte(CTYP_DBCS), Fmt.msg("ID_CTYP_DBCS"));
         CTYPMAP.put(new Byte(CTYP_VARCHAR), Fmt.msg("ID_CTYP_VARCHAR"));
         CTYPMAP.put(new Byte(CTYP_VARDBCS), Fmt.msg("ID_CTYP_VARDBCS"));
         CTYPMAP.put(new Byte(CTYP_VARBINARY), Fmt.msg("ID_CTYP_VARBINARY"));
         CTYPMAP.put(new Byte(CTYP_BLOB), Fmt.msg("ID_CTYP_BLOB"));
         CTYPMAP.put(new Byte(CTYP_CLOB), Fmt.msg("ID_CTYP_CLOB"));
    }


    /**
     * Bit settings in ColumnInd byte
     */
    public static final byte CIND_NULLVAL = (byte)0x80;	// Nullable
    public static final byte CIND_BITDATA = 0x40;   
    public static final byte CIND_COMPUTE = 0x20;  	// expression
    public static final byte CIND_AGGR = 0x10;	        // value is aggregate
    public static final byte CIND_UPDABLE = 0x08;	// updatable column 
    public static final byte CIND_LONG = 0x04;     
    public static final byte CIND_UNIQUE = 0x02;	// unique element 

    /**
     * Bit settings in TblInd byte
     */
    public static final byte TIND_VIEW = (byte)0x80;
    public static final byte TIND_NESTED = 0x40;
    public static final byte TIND_UNION = 0x20;


    /**
     * Bit settings for XColumnInd byte
     */
    public static final byte XIND_PKEY = (byte)0x80;	// primary key col 
    public static final byte XIND_SKEY = 0x40;		// system key col 
    public static final byte XIND_FKEY = 0x20;		// foreign key col 
    public static final byte XIND_UKEY = 0x10;		// user key col 
    public static final byte XIND_ALIAS = 0x08;		// col alias


    /**
     * These modes live in f_nullInd: the constructor starts at NIND_DATA, setNull moves it to
     * NIND_ALWAYS, and setNullIfNot moves it to NIND_IFNOT together with f_refCol and f_refVal.
     */
    static final int NIND_DATA = 1;         // null indicator taken from the data
    static final int NIND_ALWAYS = 2;       // always null
    static final int NIND_IFNOT = 3;        // null if the reference column does not match the reference value


    /**
     * Read bitwise: f_itemInd against the CIND masks, f_tblInd against TIND, f_xColInd against
     * XIND.
     */
    protected byte f_itemInd;
    protected byte f_tblInd;
    protected byte f_xColInd;
    /**
     * Lengths are kept as signed bytes and widened to int with sign extension by the length
     * accessors.
     */
    protected byte f_itemNamLen;
    protected byte f_colLblLen;
    protected byte f_tblNamLen;
    protected byte f_tblAuthLen;
    /**
     * Starting empty means name(), colLabel(), tblName() and authId() return "" rather than null
     * before the setters run.
     */
    protected String f_itemNam = new String();
    protected String f_colLbl  = new String();
    protected String f_tblNam = new String();
    protected String f_tblAuth = new String();

    protected int f_maxLen;
    protected int f_nullInd;
    protected int f_refCol;      /* reference column for NIND_IFNOT */
    protected String f_refVal;   /* reference value for NIND_IFNOT */

    /**
     * The null mode is reset here to take the indicator from the data, with no reference column or
     * value.
     */
    ItemDesc (byte itemInd, byte tblInd, byte xColInd,
		byte itemNamLen, byte colLblLen, 
		byte tblNamLen, byte tblAuthLen) 
    {
       f_itemInd = itemInd;
       f_tblInd = tblInd;
       f_xColInd = xColInd;
       f_itemNamLen = itemNamLen;
       f_colLblLen = colLblLen;
       f_tblNamLen = tblNamLen;
       f_tblAuthLen = tblAuthLen;

       f_maxLen = 0;
       f_nullInd = NIND_DATA;
       f_refCol = 0;
       f_refVal = null;
    }


      /** 
       * Returns length of item name
       */
    int nameLen() { return f_itemNamLen; }
    int colLabelLen() { return f_colLblLen; }
    int tblNameLen() { return f_tblNamLen; }
    int authIdLen() { return f_tblAuthLen; }
    void setName(String s) { f_itemNam = s; }
    void setColLabel(String s) { f_colLbl = s; }
    void setTblName(String s) { f_tblNam = s; }
    void setAuthId(String s) { f_tblAuth = s; }

    byte itemInd() { return f_itemInd; }
    byte xColInd() { return f_xColInd; }
    byte tblInd() { return f_tblInd; }

    /**
     * Holds NIND_DATA, NIND_ALWAYS or NIND_IFNOT; refCol and refVal matter only for NIND_IFNOT.
     */
    int nullInd() { return f_nullInd; }
    int refCol() {return f_refCol; }
    String refVal() { return f_refVal; }

      // Item in Table
    boolean isNullable() { 
        // Both operands are promoted to int with sign extension, so the mask (byte)0x80 becomes
        // -128 and still isolates the top bit: itemInd (byte)0x82 gives -126 & -128 = -128, which
        // is nonzero.
        return (f_itemInd & CIND_NULLVAL) != 0 ; }

    boolean allowsNonPrintable() {
        return (f_itemInd & CIND_BITDATA) != 0 ; }

    boolean isExpression() {
        return (f_itemInd & CIND_COMPUTE) != 0 ; }

    boolean isAggregate() {
        return (f_itemInd & CIND_AGGR) != 0 ; }

    boolean isUpdatable() {
        return (f_itemInd & CIND_UPDABLE) != 0 ; }

    boolean isLong() {
        return (f_itemInd & CIND_LONG) != 0 ; }

    boolean isUnique() {
        return (f_itemInd & CIND_UNIQUE) != 0 ; }

    /**
     * XIND_FKEY and XIND_ALIAS are outside the mask, so a foreign key alone is not a key; with no
     * XIND bits, CIND_UNIQUE alone counts as a key, while CIND_UNIQUE | CIND_NULLVAL (0x82) does
     * not.
     */
    boolean isKey() { 
        return (f_xColInd & (XIND_PKEY | XIND_SKEY |
                             XIND_UKEY)) != 0
                || (isUnique() && !isNullable()) ; }

    boolean isForeignKey() { 
        return (f_xColInd & XIND_FKEY) != 0 ; }

    boolean isAlias() { 
        return (f_xColInd & XIND_ALIAS) != 0 ; }

    boolean isSystemKey() { 
        return (f_xColInd & XIND_SKEY) != 0 ; }


      // FROM Table, Union, or View
    boolean hasNestedTable() {
        return (f_tblInd & TIND_NESTED) != 0  ; }

    boolean hasView() {
        return (f_tblInd & TIND_VIEW) != 0 ; }

    boolean hasUnion() {
        return (f_tblInd & TIND_UNION) != 0  ; }

    int maxDataLen() { return 0; }
    void setMaxReturnSize(int i) { f_maxLen = 0; }
    int getMaxReturnSize() { return f_maxLen; }

    /**
     * The base answers 0 for both; these methods are not final, so subclasses may override them.
     */
    int precision() { return 0; }
    int scale() { return 0; }

    String name() { return f_itemNam; }
    String colLabel() { return f_colLbl; }
    String tblName() { return f_tblNam; }
    String authId() { return f_tblAuth; }


    /**
     * Every concrete subclass must give its display size, its one-byte type code and that code's
     * text, its Java class name, its JDBC type and its DBMS type name.
     */
    abstract int displaySize();
    abstract byte CType();
    abstract String CTypeStr();
    abstract String javaClassName();
    abstract int JDBCType();
    abstract String DBMSTypeName();

    /**
     * Leaves f_refCol and f_refVal as they were; they are read only in NIND_IFNOT mode.
     */
    void setNull() { f_nullInd = NIND_ALWAYS; }
    /**
     * A second call replaces the earlier reference column and value.
     */
    void setNullIfNot(int col, String val) {
	f_nullInd = NIND_IFNOT;
	f_refCol = col;
	f_refVal = val;
    }


    /**
     * Never returns normally: it always throws a SQLException with SQLState 22000 and vendor code
     * -1111, and the String return type lets a caller write return unknownVal().
     */
    String unknownVal() throws SQLException {
		String s = Fmt.msg("J204_INTERNALERRIN",
		        new Object [] { "ItemDesc", Fmt.msg("CD_REASON_UKMETH") });
		throw new SQLException(s, "22000", -1111);
    }

    /**
     * Returns before any formatting when level l is off, then logs two lines: the label, table and
     * authorization strings, followed by the item, extended-column and table indicator bytes in
     * hex.
     */
    void dump(int l) {
        if (!f_log.isOn(l)) return;

        f_log.put(l, Fmt.log("ID_DUMP0", 
               new Object [] { colLabel(), tblName(), authId() }));
        f_log.put(l, Fmt.log("ID_DUMP1", 
               new Object [] { J204Log.toHexString(itemInd()), 
                               J204Log.toHexString(xColInd()), 
                               J204Log.toHexString(tblInd()) }));
    }
}
