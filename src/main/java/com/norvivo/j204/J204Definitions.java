/*
 * Constants for the database and driver version numbers, the URL form, size limits, default
 * settings and character encodings. The other classes read them as static fields. The one
 * non-final field, LOGGING_AT_STARTUP, is read by J204Driver's static initializer: true starts
 * logging with type 65535 before any connection exists. The private constructor keeps the class
 * from being instantiated.
 */
package com.norvivo.j204;

public final class J204Definitions {

    /*  ************************************************************************
        "Magic Constants"
     ************************************************************************  */

    public static boolean LOGGING_AT_STARTUP = false;

    public static final String DATABASE_NAME  = "Model 204";
    public static final String DATABASE_VER   = "6.1.0 or later";
    public static final int DATABASE_MAJOR_VER = 6;
    public static final int DATABASE_MINOR_VER = 1;

    /**
     * J204DataSource loads this name with Class.forName, so it must match the driver's fully
     * qualified class name or the data source class fails to initialize.
     */
    public static final String DRIVER_NAME    = "com.norvivo.j204.J204Driver";
    public static final String PACKAGE_FILE   = "j204.jar";
    public static final String DRIVER_VER     = "J204 Version 7.4, January 6, 2012";
    public static final int DRIVER_MAJOR_VER = 7;
    public static final int DRIVER_MINOR_VER = 4;

    public static final int JDBC_MAJOR_VER    = 2;
    public static final int JDBC_MINOR_VER    = 0;

    public static final String J204URL_PREFIX = "jdbc:j204://";
    public static final String J204URL_MODEL  =
             "jdbc:j204://<HOST>:<PORT>/<TYPE>/[USER]/[PASSWORD]/[ATTR1=VALUE1[,...]]";

    public static final String RSMetaData_CATALOG = "CCACAT";

    public static final int MAX_CONNECTIONS     =  0;
    public static final int MAX_204ACCT         = 10;
    public static final int MAX_204UNAME        = 10;
    public static final int MAX_204PASSWD       = 10;
    public static final int MAX_204DBNAME       = 78;
    public static final int MAX_204TPNAME       = 10;
    public static final int MAX_ERRSTR          = 256;
    public static final int MAX_BINLITLENGTH    =  0;
    public static final int MAX_CHARLIT         =255;
    public static final int MAX_LOBLEN          =Integer.MAX_VALUE;
    public static final int MAX_COLSINTABLE     =  0;
    public static final int MAX_COLSINSELECT    =  0;
    public static final int MAX_COLSINGRPBY     = 10;
    public static final int MAX_COLSININDEX     =  1;
    public static final int MAX_COLSINORDBY     =  0;
    public static final int MAX_IDENTIFIERLENGTH= 18;
    public static final int MAX_INDEXLENGTH     =  0;
    public static final int MAX_PROCEDURENAME   =  0;
    public static final int MAX_STMTLENGTH      =  0;
    public static final int MAX_STATEMENTS      =  0;
    public static final int MAX_TABLESINSELECT  = 10;
    public static final int MAX_COLLABEL        = 32;
    /**
     * Derived from the user name limit: 10 + 8 = 18.
     */
    public static final int MAX_AUTHID          = MAX_204UNAME+8;
    public static final int MAX_FIELDSIZE       =Integer.MAX_VALUE;
    /**
     * Same as MAX_FIELDSIZE, which is Integer.MAX_VALUE (2147483647).
     */
    public static final int MAX_LOBSIZE         = MAX_FIELDSIZE;
    public static final int MAX_ROWS            =  0;

    // Defaults for connection / statement properties.
    public static final int  DFLT_QUERYTIMEOUT  = 0;
    public static final int  DFLT_FETCHES       = 1;
    public static final String DFLT_EOC         = ";";
    /**
     * Several defaults come in string and int pairs that must agree, as "drop" with 2 and
     * "default" with 0.
     */
    public static final String DFLT_CURSORS_STR = "drop";
    public static final int  DFLT_CURSORS_INT   = 2;
    public static final String DFLT_SQLCNVER_STR= "default";
    public static final int  DFLT_SQLCNVER_INT  = 0;
    public static final String DFLT_TRANSACTION_STR = "rc";
    /**
     * The value 2 equals java.sql.Connection.TRANSACTION_READ_COMMITTED.
     */
    public static final int  DFLT_TRANSACTION_INT   = 2;
    public static final boolean DFLT_AUTOCOMMIT = true;
    public static final char DFLT_MSGLOGGING = '\0';  // NUL

    // Server encodings.
    public static final String SRVR_ENC_STD_IBM = "Cp1047";
    /**
     * These are Java charset names for EBCDIC code pages, used for server text.
     */
    public static final String SRVR_ENC_STD_Sun = "Cp037";
    public static final String SRVR_ENC_DBCS_IBM= "Cp290";
    /**
     * Log output is written in Cp1252 with the en_US locale.
     */
    public static final String LOG_ENC          = "Cp1252";
    public static final String LOG_LANG         = "en";
    public static final String LOG_REGION       = "US";


    /*  ************************************************************************
        No Instantiation Allowed
     ************************************************************************  */
    private J204Definitions() {};
};
