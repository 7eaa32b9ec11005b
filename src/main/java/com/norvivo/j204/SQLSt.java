/*
 * Holds SQLSTATE values as package-private String constants, each exactly five characters, for the
 * driver to attach to the exceptions and warnings it builds. As the SQL standard lays them out,
 * the first two characters give the class and the last three the subclass, so a code ending in 000
 * is the general code of its class. SQLStatement passes GENRLERR as the SQLState argument of the
 * SQLException objects it creates, with vendor code 0. Every field is a compile-time constant, so
 * Java copies its value into each class that reads it, and a changed value reaches such a class
 * only after that class is recompiled.
 */
package com.norvivo.j204;

/**
 * Definitions of all SQL States
 */

class SQLSt 
{
  /** SQL-Success */
  static final String OK               = "00000";

  /** 01 - Warning */
  static final String WARNING          = "01000";
  /**
   * These codes keep class 01 and vary only the subclass, so a test on the first two characters of
   * a state counts each of them as a warning, not an error.
   */
  static final String CURSCONF         = "01001";
  static final String DISCWARN         = "01002";
  static final String NULLELIM         = "01003";
  static final String TRUNC            = "01004";
  static final String INSUFFITEM       = "01005";
  static final String NOTREVOKE        = "01006";
  static final String NOGRANT          = "01007";
  static final String ZBITPAD          = "01008";

  /** 02 - No Data */
  static final String NOTFOUND         = "02000";

  /** 07 - SQL Dynamic Statement Error */
  static final String DYNSQLERR        = "07000";
  /**
   * Codes 07001 to 07008 share class 07, so a check on the class alone files all of them under the
   * dynamic statement error of 07000.
   */
  static final String PARAMCNT         = "07001";
  static final String USINGPARM        = "07002";
  static final String CANTEXCURSOR     = "07003";
  static final String USINGREQDP       = "07004";
  static final String NOTACURSOR       = "07005";
  static final String RESTRICT         = "07006";
  static final String USINGREQDR       = "07007";
  static final String BINDCNT          = "07008";

  /** 08 - Connection Exception */
  static final String CONNEXCEPT       = "08000";
  /**
   * The subclass numbers skip 005, so the constants run 08001 to 08004 and then 08006 and 08007;
   * class 08 has no constant for 08005 here.
   */
  static final String CANTCONNECT      = "08001";
  static final String CONNECTBUSY      = "08002";
  static final String NOCONNECT        = "08003";
  static final String CONNECTREJ       = "08004";
  static final String CONNECTFAIL      = "08006";
  static final String TRANSACTFAIL     = "08007";

  /** 0A - Feature Not Supported */
  static final String NOSUPPORT        = "0A000";

  /** 20 - CASE Statement Not Found */
  static final String CASE_ELSE_MISMATCH  = "20000";

  /** 21 - Cardinality Violation */
  static final String BADCNT           = "21000";
  /**
   * These two keep class 21 but use a subclass that starts with S rather than a digit, so they
   * still match a test on the class 21 prefix.
   */
  static final String BADINSCNT        = "21S01";
  static final String VIEWCNT          = "21S02";

  /** 22 - Data Exception */
  static final String DATAEX           = "22000";
  /**
   * Class 22 subclasses are not contiguous: 004, 006, 010, 013, 014, 016, 017 and 020 have no
   * constant here, so a reverse lookup of those values finds no name in this class.
   */
  static final String TRUNCFATAL       = "22001";
  static final String NOIND            = "22002";
  static final String VALRANGE         = "22003";
  static final String ASSIGNERR        = "22005";
  static final String INVDTIME         = "22007";
  static final String DTIMOVFLOW       = "22008";
  static final String TZONE_DISP       = "22009";
  static final String SUBSTR           = "22011";
  static final String ZERODIV          = "22012";
  static final String INTERVLOVFLO     = "22015";
  static final String CHARCAST         = "22018";
  static final String INVESCCHAR       = "22019";
  static final String NOTINREP         = "22021";
  static final String INDOVFLOW        = "22022";
  static final String INVPARMVAL       = "22023";
  static final String BADCSTR          = "22024";
  static final String INVESCSEQ        = "22025";
  static final String STRLENMISMAC     = "22026";
  static final String TRIMERR          = "22027";

  /** 23 - Integrity Constraint Violation */
  static final String CONSTRAINT       = "23000";

  /** 24 - Invalid Cursor State */
  static final String CURSORSTATE      = "24000";

  /** 25 - Invalid Transaction State */
  static final String TRANSTATE        = "25000";

  /** 26 - Invalid SQL Statement Name */
  static final String BADSTMTNAME      = "26000";
  /**
   * The P in these subclasses keeps them apart from the digit subclasses while they still belong
   * to class 26.
   */
  static final String NOTASTMT         = "26P00";
  static final String DUPSTMT          = "26P01";

  /** 28 - Invalid Authorization Specification */
  static final String BADAUTH          = "28000";

  /** 2A - Direct SQL Syntax Error or Access Violation */
  static final String BADDSYNTAX       = "2A000";

  /** 2B - Dependent Privilege Descriptors Still Exist */
  static final String DEPNDNTPRIVS     = "2B000";

  /** 2C - Invalid Character Set Name */
  static final String BADCHARSET       = "2C000";

  /** 2D - Invalid Transaction Termination */
  static final String BADTRXTERM       = "2D000";

  /** 2E - Invalid Connection Name */
  static final String BADCONNAME       = "2E000";

  /** 33 - Invalid SQL Descriptor Name */
  static final String BADSQLDESC       = "33000";

  /** 34 - Invalid Cursor Name */
  static final String BADCURSORNAME    = "34000";

  /** 35 - Invalid Condition Number */
  static final String BADCONDNUM       = "35000";

  /** 37 - Dynamic SQL Syntax Error or Access Violation */
  static final String BADDYSYNTAX      = "37000";

  /** 3C - Ambiguous Cursor Name */
  static final String DUPCURSOR        = "3C000";

  /** 3D - Invalid Catalog Name */
  static final String BADCATNAME       = "3D000";

  /** 3F - Invalid Schema Name */
  static final String BADSCHEMANAME    = "3F000";

  /** 40 - Transaction Rollback */
  static final String TRXROLLBACK      = "40000";
  /**
   * All four class 40 codes begin with 40, so a caller that tests only the class treats each as a
   * transaction rollback.
   */
  static final String BADLOCK          = "40001";
  static final String INTEGRITY        = "40002";
  static final String UKWNCOMPLET      = "40003";

  /** 42 - Syntax Error or Access Violation */
  static final String BADSYNTAX        = "42000";
  /**
   * BADSYNTAX above and ACCESS further down both hold 42000, so comparing a state against either
   * constant matches both and cannot tell the two apart.
   */
  static final String BADUSAGE         = "42P01";
  static final String BADCONV          = "42P02";

  /** 44 - WITH CHECK OPTION Violation */
  static final String BADCHECK         = "44000";

  /**
   * Although it is declared away from the 08 block, this value still begins with class 08, so a
   * class-based check groups it with the connection exceptions.
   */
  static final String CANTACTIVATE     = "08P00";

  /**
   * The value begins with 01, so by class it counts as a warning even though it is declared apart
   * from the other 01 codes.
   */
  static final String CONNSTRING       = "01S00";

  /* JDBC specific errorcodes */
  static final String ABORT            = "70100";
  /**
   * These two share the class IM, which is outside the numeric classes used above.
   */
  static final String NOSRCORDRV       = "IM007";
  static final String DIALOGFLD        = "IM008";

  /** Internal error codes **/
  static final String WSGENERAL        = "S0000";
  /**
   * The S0 codes use subclasses 000, 001, 002, 011, 012 and 021; the gaps have no constant.
   */
  static final String DUPTAB           = "S0001";
  static final String TABNOTFOUND      = "S0002";
  static final String DUPINDEX         = "S0011";
  static final String INDEXNOTFOUND    = "S0012";
  static final String DUPCOL           = "S0021";

  /**
   * SQLStatement passes this state when it refuses to execute a closed statement, when a prepare
   * response carries no row description, when an update count is negative, when executeUpdate
   * meets a result set, and when executeQuery gets an update count instead of rows.
   */
  static final String GENRLERR         = "S1000";
  static final String NOMEM            = "S1001";
  static final String BADCOLNUM        = "S1002";
  static final String BADPTYPE         = "S1003";
  static final String BADDTYPE         = "S1004";
  static final String CANCEL           = "S1008";
  static final String BADOPT           = "S1009";
  static final String SEQERR           = "S1010";
  static final String ACCESSMODE       = "S1011";
  static final String BADTRANS         = "S1012";
  static final String NOCURSORNAME     = "S1015";
  static final String FREESEQ          = "S1016";
  static final String INVSTR           = "S1090";
  static final String OPTRANGE         = "S1092";
  static final String INFOTYPRANGE     = "S1096";
  static final String COLTYPRANGE      = "S1097";
  static final String BADPARMTYPE      = "S1105";
  static final String INVDRVCOMPL      = "S1110";
  static final String DRVRNOTABLE      = "S1C00";

  /**
   * The WS codes count up from WS000 to WS005 within one class, so they can be matched together on
   * the WS prefix.
   */
  static final String WSINTERNAL       = "WS000";
  static final String WSMEMALLOC       = "WS001";
  static final String WSRESRCACC       = "WS002";
  static final String WSLIMIT          = "WS003";
  static final String WSBUG            = "WS004";
  static final String WSLOGGING        = "WS005";

  /**
   * The subclass U00 starts with a letter, unlike the digit subclasses WS000 to WS005 just above,
   * though it still begins with the WS class.
   */
  static final String WSUSERIP         = "WSU00";

  /** ODBC ErrorCodes / implementation-defined errors */
  static final String ACCESS           = "42000";  /* general access denied */

  /**
   * The SG, SH, SI and SJ pairs each put a general 000 code beside an S00 subclass, and SH has
   * only its 000 code.
   */
  static final String BADTAB           = "SG000";
  static final String NOTATAB          = "SGS00";

  static final String BADVIEW          = "SH000";

  static final String BADINDEX         = "SI000";
  static final String NOTANINDEX       = "SIS00";

  static final String BADCOL           = "SJ000";
  static final String NOTACOL          = "SJS00";

  /**
   * The S19 codes skip many numbers between S1900 and S1999; only the listed values exist, so code
   * that builds a state by arithmetic on these numbers can produce a value with no constant.
   */
  static final String SQLCFAIL         = "S1900";
  static final String BADLEN           = "S1901";
  static final String BADPREC          = "S1902";
  static final String BADSCALE         = "S1903";
  static final String BADISOLVL        = "S1905";
  static final String NAATT            = "S1906";
  static final String STR2LONG         = "S1916";
  static final String CBNOTNULL        = "S1930";
  static final String BADCBFUNC        = "S1931";
  static final String NOASYNC          = "S1932";
  static final String LOGFAIL          = "S1935";
  static final String TASKALLOC        = "S1936";
  static final String LOGFILE          = "S1937";
  static final String LOGALLOC         = "S1938";
  static final String HLISTALLOC       = "S1939";
  static final String SCFEFAIL         = "S1950";
  static final String BADSCFE          = "S1960";
  static final String IBUFLEN          = "S1977";
  static final String TOOMANYCLN       = "S1978";
  static final String NOTDONE          = "S1979";
  static final String NOTYET           = "S1980";
  static final String BADBASE          = "S1981";
  static final String TOOMANYRES       = "S1982";
  static final String TOOFEWRES        = "S1983";
  static final String DIRTY            = "S1984";
  static final String LIMIT            = "S1985";
  static final String BADBIND          = "S1987";
  static final String CURSORCLOSED     = "S1988";
  static final String BADPTR           = "S1989";
  static final String BADFLTLEN        = "S1990";
  static final String BADVARNINDEX     = "S1991";
  static final String BADPACKET        = "S1992";
  static final String MISSINGOPEND     = "S1993";
  static final String MISSINGOPEN      = "S1994";
  static final String BADPACKETP       = "S1995";
  static final String SQLDASIZE        = "S1996";
  static final String TOOMANYREQ       = "S1997";
  static final String EMPTYSTMT        = "S1998";
  static final String BADHPTR          = "S1999";
  /**
   * These continue the S1 numbering past S1999 into S2000, S2001, S2002 and S2005.
   */
  static final String TERMFAIL         = "S2000";
  static final String ENDFAIL          = "S2001";
  static final String RELEASEFAIL      = "S2002";
  static final String PARAMCONV        = "S2005";

  /**
   * This value is alone in class RC, so nothing else here shares its prefix.
   */
  static final String RCLST_NOSUP      = "RCL00";

  /** RDA ErrorCodes */
  static final String RDAERR        = "HZ000";
  /**
   * The HZ subclasses advance in steps of ten, from HZ000 to HZ220 in this block.
   */
  static final String BADACCESS     = "HZ010";
  static final String REPEATCNT     = "HZ020";
  static final String BADHANDLE     = "HZ030";
  static final String AUTHFAIL      = "HZ040";
  static final String NORESHANDLE   = "HZ050";
  static final String BADRESHANDLE  = "HZ060";
  static final String NORESNAME     = "HZ070";
  static final String RESNOTAVAIL   = "HZ080";
  static final String RESOPEN       = "HZ090";
  static final String NOTARES       = "HZ100";
  static final String NOTADIALOG    = "HZ110";
  static final String DUPCMDHANDLE  = "HZ120";
  static final String DUPRESHANDLE  = "HZ130";
  static final String DUPDIALOGID   = "HZ140";
  static final String DUPOPID       = "HZ150";
  static final String RDASEQERR     = "HZ160";
  static final String NORES         = "HZ170";
  static final String RDAABORT      = "HZ180";
  static final String RDACANCEL     = "HZ190";
  static final String NOTNEGOT      = "HZ200";
  static final String ROLLBACK      = "HZ210";
  static final String RDABADAUTH    = "HZ220";

  /**
   * This block restarts at HZ300 and keeps the same step of ten up to HZ380.
   */
  static final String BADHOST       = "HZ300";
  static final String BADSQLLEVEL   = "HZ310";
  static final String TRANSCLOSED   = "HZ320";
  static final String BADSQLACCESS  = "HZ330";
  static final String SQLDBOPEN     = "HZ340";
  static final String RDAARGCNT     = "HZ350";
  static final String RDAARGTYPE    = "HZ360";
  static final String TRANREJ       = "HZ370";
  static final String BADUSAGEMODE  = "HZ380";

  /**
   * The last HZ block starts at HZ500 and uses the same step of ten, so HZ400 to HZ490 have no
   * constant.
   */
  static final String RDACANTCONNECT   = "HZ500";
  static final String DISCFAIL         = "HZ510";
  static final String LINKFAIL         = "HZ520";
}
