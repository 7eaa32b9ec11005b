package com.norvivo.j204;

/*
 * 
 This class defines integer value constants
 represented in SQLCODE.
 */
class SQLCd {

  /**
   * No more records
   *
   */
  static final int
    NOSKIP = 7501;   /* no more records for SKIP */

  /**
   * Codes are grouped by error class, each group under its own header comment. Zero and positive
   * values (100, 558, 560, 7501) are non-error conditions. Every other value is negative and
   * signals a failure, so code that tests the sign of a SQLCODE depends on each group keeping its
   * sign.
   */
  static final int
    /* NO GRANT ERRORS (RO) */
    NOGRANT1 = 560,    /* no grant/priv         */
    NOGRANT2 = 558,    /* no grant/priv - view  */
    /* NO RECORDS FOUND */
    NOTFOUND = 100,
    /* SYNTAX ERRORS (SY)                                      */
    BADCHAR = -7,    /* illegal char in stmt                  */
    HANGSTR = -10,   /* string continues past end of stmt     */
    BADSTMT = -84,   /* not a CCA-SQL statement               */
    STMT2LONG = -101,  /* stmt too long                         */
    QSTR2LONG = -102,  /* int value with more than 10 digits    */
    BADNUM = -103,   /* numeric string specified improperly   */
    BADTOK = -104,   /* unexpected token                      */
    BADSTR = -105,   /* improper string specification         */
    NAME2LONG = -107,  /* column name is >8 characters          */
    BADCLAUSE = -109,  /* clause not allowed in this stmt       */
    BADHEX = -110,   /* invalid hex string                    */
    NOCOL = -111,    /* missing column name                   */
    BADNESTFN = -112,  /* invalid use of function               */
    BADNAME = -113,  /* improper name specification           */
    BADPRED = -115,  /* predicate incomplete, missing '?'     */
    NUMVALS = -117,  /* number of values not equal columns    */
    INFROM = -118,   /* table is in FROM list twice           */
    HAVINGCOL = -119,  /* column not in GROUP BY list           */
    BADWHERE = -120,   /* invalid use of a column function      */
    DUPCOLID = -121,   /* duplicate column specification        */
    BADGROUP = -122,   /* invalid use of ID column(s)           */
    HAVINGSQ = -123,   /* function or subquery required         */
    DISTHAVE = -124,   /* DISTINCT and HAVING don't mix         */
    BADORDER = -125,   /* invalid sort item                     */
    ORDUPDATE = -126,  /* cursor involved in join               */
    DUPDISTINCT = -127,  /* duplicate DISTINCT                    */
    BADNULL = -128,  /* badly placed NULL entry in parm       */
    TOOMANYTAB = -129, /* too many target tables                */
    BADCOLATR = -130,  /* illegal use of column modifier        */
    BADDATES = -131,   /* illegal date range                    */
    BADLIKE = -132,  /* LIKE used with non-char field         */
    BADHAVING = -133,  /* error in HAVING clause                */
    LONGSTR = -134,  /* string length > internal limit        */
    KEY2LONG = -136,   /* column(s) too long                    */
    CONCAT = -137,   /* string concatenation                  */
    SUBSTR = -138,   /* substring                             */
    /* AUTHORIZATION ERRORS (AO)                   */
    INVIEW = -150,   /* illegal use of view                   */
    RDONLYCOL = -151,  /* data column in view is not          */
    /*  updatable                          */
    NOCOLS = -153,   /* view has no columns                   */
    UNIONDEF = -154,   /* union view not legal                  */
    GROUPFROM = -155,  /* group view not legal                  */
    ONVIEW = -156,   /* cannot create index on view           */
    NUMCOLS = -158,  /* number of columns exceeds maximum     */
    ONTAB = -159,    /* column does not exist in table        */
    BADCHECK = -160,   /* check command contains no words       */
    VIEWREJ = -161,  /* view, column, or table rejected       */
    CRE8VIEWREJ = -164,  /* view rejected; table is security-     */
    /*  level protected.           */
    /* NO MATCHES FOUND                            */
    NOSTMT = -198,   /* no stmt found between specified       */
    /* delimiters                            */
    /* UNKNOWN SQL COMMAND                         */
    BADKEYWD = -199,   /* can not parse specified keyword       */
    /* OBJECT NOT FOUND                            */
    AMBCOL = -203, /* column name is ambiguous              */
    NOTATAB = -204,  /* target of INSERT is a view            */
    NOTACOL = -205,  /* column does not exist in this view    */
    NOTTHERE = -206,   /* table not accessible in this view     */
    UNIONORDER = -207, /* ORDER BY not allowed with UNION       */
    ORDNOTIN = -208, /* ORDER BY column not in select list    */
    NOEXP = -219,    /* can not insert rows to computed       */
    /*  columns.                           */
    BADEXPCOL = -220,  /* ORDER-BY column is not valid          */
    /* DATA TYPE MISMATCHES (DM)                   */
    BADITYPE = -301, /* invalid data type for column          */
    VAL2LONG = -302,   /* value too long for specified type     */
    BADOTYPE = -303,   /* incompatible data types               */
    BADOVAL = -304,  /* string must be converted to another   */
    /*   data type                           */
    NOIND = -305,    /* a needed indicator variable was       */
    /* omitted or not supplied               */
    NULLPRED = -309,   /* hostvar had negative indicator        */
    /* so predicate is NULL                  */
    NEGLEN = -311,   /* host field has negative length.       */
    BADHOSTVAR = -312, /* invalid host variable                 */
    BADNUMPARMS = -313,/* incorrect number of host vars         */
    OPTYPES = -401,  /* two operands have different types     */
    /* and second operand cannot be          */
    /* converted to type of first operand    */
    STRMATH = -402,  /* arithmetic on string data type        */
    STR2LONG = -404,   /* string value too long, exceeds max    */
    CONSTRANGE = -405, /* constant out of range                 */
    NUMRANGE = -406, /* numeric constant out of range         */
    CANTNULL1 = -407,  /* NULL not allowed on this column       */
    BADVAL = -408,   /* incorrect value for table column      */
    CANTCOUNT = -409,  /* bad datatype for COUNT                */
    FLT2LONG = -410,   /* internal float > 18 words             */
    BADUSER = -411,  /* user (userid heading) was not defined */
    DUPCOLS = -412,  /* duplicate column names                */
    OVERFLOW = -413,   /* overflow during arithmetic            */
    NUMLIKE = -414,  /* wildcard "_" needs non-numeric col    */
    UNIONTYPES = -415, /* column types in union don't match     */
    UNIONLEN = -416, /* column lengths in union don't match   */
    PARMTYPE = -417, /* DATETIME not allowed in parm          */
    SELECTPARM = -418, /* SELECT not allowed in parm            */
    DIVSCALE = -419,   /* division creates negative scale       */
    UNIONCOLS = -421,  /* number of columns in union don't      */
    /*  match                             */
    /* CURSOR ERRORS (CU)                          */
    CSRCLOSED = -501,  /* fetch thru closed cursor              */
    REOPENCSR = -502,  /* open thru open cursor                 */
    NOSUCHCSR = -504,  /* close on non-existent cursor          */
    POSCSRCLOSED = -507, /* update thru closed cursor             */
    CSRNOTPOS = -508,  /* update thru unpositioned cursor       */
    NOTCSRTAB = -509,  /* table does not match cursor's         */
    RDONLYTAB = -510,  /* no upd/del clause on declare csr      */
    NOPREPCSR = -514,  /* close and stmt have diff names        */
    NOPREPDESC = -516, /* tableno=0 on open mult. prepare       */
    CSRNOTSEL = -517,  /* cursor not opened via prep/desc       */
    NOPREPEXEC = -518, /* close mult. prepare not open          */
    /* SECURITY ERRORS (SE)              */
    OPREJ = -551,    /* operation, grant, revoke rejected     */
    SELFGRANT = -554,  /* GRANT ALL to self                     */
    SELFREVOKE = -555, /* REVOKE owner priv. from owner         */
    /* OBJECT ALREADY EXISTS                       */
    DUPNAME = -601,  /* duplicate name                        */
    BADATTR = -604,  /* variable length attribute too long    */
    DUPCOL1 = -612,  /* repeated column definition            */
    /* INTERNAL SYSTEM ERRORS                      */
    EXCEPTION = -802,  /* exception on dataset                  */
    NOTUNIQUE = -803,  /* unique index needs unique key         */
    NOTSINGLE = -811,  /* more than one row was fetched into    */
    /*  non-array hostvar              */
    SUBGROUP = -815,   /* grouped subquery or aggregate not     */
    /*  allowed                        */
    NOTAVAIL = -904,   /* resource not available                */
    /* SERVER BUSY (transaction rolled back)       */
    PSBL_DEADLOCK = -913, /* possible deadlock                     */
    /* COMMUNICATION ERRORS (CO)                   */
    TSTATE = -920,   /* timed out, serv closed connection     */
    ESTATE = -921,   /* CCALOST lost connection to server     */
    NFSTATE = -922,    /* FORSET not active                     */
    NSTATE = -923,   /* not serv prev connected to            */
    RNSTATE = -924,    /* not serv prev connected to            */
    ESTATE1 = -925,    /* CCALOST lost connection to server     */
    LESTATE = -926,    /* logical error server closed conn      */
    ESTATE2 = -927,    /* CCASTRM has closed reply stream       */
    /* SERIOUS M204 ERRORS (M2)                    */
    M204 = -1001,    /* M204 error                            */
    /* RETRY SUGGESTED M204 ERRORS                 */
    CONFLICT = -1003;  /* read/write access conflict            */

  /**
   * This second declaration only continues the negative error codes, in the ranges -1005 through
   * -7502. Each number must be unique across both declarations, because callers compare the
   * SQLCODE against these constants with ==.
   */
  static final int
    /* NOT THE ARGUMENTS AVAILABLE                 */
    ALLOC = -1005,   /* exceeded max number of datasets       */
    /* COMMON LOGIC ERRORS (LO)                    */
    LOGIC = -1006,   /* server loop or abc in I/O rtns        */
    /* SERVER ERRORS (SV)                          */
    SERVER = -1007,    /* M2TIP returned bad reply code         */
    IFAMERR = -1008,   /* unexpected return code from IFAM      */
    TOOMANYCONNECT = -1011,    /* connection need cannot be met         */
    ALLBUSY = -1012,   /* all servers are busy                  */
    NOCONNECT = -1013, /* NOCONNECT=J is set                    */
    IFAMBUFFER = -1015,    /* internal CCA error                    */
    UPD2LONG = -1016,  /* update > 16385 on cprime              */
    MAXIFAM = -1017,   /* max of 16 contextblks exceeded        */
    COMMERR = -1018,   /* assoc server returned SQLDISCON       */
    DROPCONNECT = -1019,   /* connection pool being dropped         */
    /* I/O ERRORS (RN)                             */
    FILNOTOPEN = -1030,    /* file not opened                       */
    /* INTERNAL SERVER ERRORS (IA)                 */
    BADARG = -1050,    /* bad function argument                 */
    INTBADVAL = -1051, /* internal bad value in data area       */
    TOOMANY_FILES = -1053, /* max number of files exceeded          */
    /* INVALID MULTIPLE STATEMENT (MS)             */
    NUMSELINTO = -2007,    /* select *, INTO not allowed            */
    ONEIN = -2008,   /* nested funcs limit 1 base table       */
    BADIN = -2009,   /* base tab joined to itself in subq     */
    INTYPES = -2010,   /* column and subquery types don't match */
    INTYPE = -2016,    /* column in DISTINCT must be num or     */
    /*  fixed                            */
    COMPTYPES = -2017, /* must be numeric or char type          */
    BADESC1 = -2019,   /* value too long for escape char        */
    BETWEENTYPES = -2020,  /* BETWEEN clause types don't match      */
    DUPFROM = -2027,   /* base tab in outer and subq            */
    UPDFUNC = -2033,   /* duplicate functions not allowed       */
    BADOP = -2036,   /* ANY(subqueryqualification)significant */
    BADSETFUNC = -2037,    /* ambiguous forward ref. in SELECT      */
    GROUPFUNC = -2039, /* non-aggregate function they all must be    */
    NOHAVING = -2040,    /* HAVING is not valid                   */
    NODISTINCT = -2041,    /* DISTINCT cannot be used               */
    NOUSER = -2042,    /* user cannot be used                   */
    NOFUNCMATH = -2043,    /* functions can't be used w/arithmetic      */
    NONSELFUNC = -2044,    /* corr. subquerycn't use                    */
    /* functions          */
    NOCOMP = -2045,    /* ALL/ANY/SOME required                     */
    /* following operater                        */
    NOEXISTS = -2046,    /* function not allowed no group by          */
    ORDERJOIN = -2047,    /* ORDER BY on join simple column name       */
    ORDEREXP = -2048,    /* ORDER BY col must reference UPDATE tab    */
    NOINSEL = -2049,    /* correlation not allowed in subquery ST    */
    ORDGROUP = -2050,    /* ORDER BY in a subquery cannot IN(subq)    */
    BADESC2 = -2051,    /* improper pattern                          */
    BADUSAGE = -2052,   /* improper use of column                    */
    CANTNULL2 = -2053,    /* specifying null for this column           */
    BADCSRNAME = -2055,    /* Cursor name not allowed                   */
    STACKDEPTH = -2056,    /* ".SUBQ.nn" depth of stack too low for X   */
    /* backward reference                        */
    CANTCAT = -2057,    /* cannot concatenate                        */
    SYNTAX = -2060,    /* syntax error: substitute string          */
    VIEWPARM = -2061,    /* views can not be used with PARAMETER      */
    SELFREF = -2062,    /* self-referencing is illegal               */
    SCHEMA = -2063,    /* name not qualified by schema              */
    MULTUNIONVIEW = -2064,/* views using union                     */
    UNIONUNION = -2065,    /* unions as subqueries in union             */
    MULTUNION = -2066,    /* col. ref. not referencing same            */
    /* base table            */
    MULTLEVELUNION = -2067,/* union select used subq. selct in view     */
    BADCAST = -2068,    /* invalid data type or data  in CAST funct  */
    NESTRDONLY = -2069,    /* table in evaluator contains NSTEDTAB      */
    /* attribute and column in                   */
    HASHRDONLY = -2070,    /* table in evaluator contains INDEX         */
    /* attribute and unique                      */
    /* column in                                 */
    GROUPVIEW = -2071,    /* Set functions not allowed                 */
    INVISUSE = -2072,    /* Invisible column first, last or           */
    /* nextvalue not allowed                     */
    DISTDYAD = -2073,    /* Distinct dyadic set functions             */
    /* no allowed                                */
    DISTUSE = -2074,    /* use arith. expr when using                */
    /* DISTINCT or HAVING                        */
    UNIONSUBQ = -2075,    /* unions in subqueriess not allowed         */
    DISTJOIN = -2076,    /* DISTINCT keyword not allowed in JOINed    */
    /* select in view                            */
    UNIONAGG  = -2078,    /* aggregate not allowed on union view       */
    INNERJOIN = -2079,    /* subq used with INNER JOIN that            */
    /* has no ON clause                          */
    CROSSJOIN = -2080,    /* subq used with CROSS JOIN                 */
    /* keyword but has ON clause                 */
    NATURALJOIN = - 2081, /* subq used with NATURAL JOIN               */
    /* keyword but has ON clause                 */
    LEFTJOIN = -2082,     /* subq used with LEFT JOIN                  */
    /* keyword but no ON clause                  */
    RIGHTJOIN = -2083,    /* subq used with RIGHTJOIN                  */
    /* keyword but no ON clause                  */
    FULLJOIN = - 2084,    /* subq used with FULL JOIN                  */
    /* keyword but no ON clause                  */
    UNKWNJOIN = - 2085,   /* DBCSRF contains unknown                   */
    /* data in joinops field                     */
    INVALIDJOIN = - 2086, /* invalid join type used in                 */
    /* subselect or union                        */
    INVALIDSCOPE = - 2087,/* to support dual comand SQLCA & DBCE       */
    MULTIPARENT = - 2088, /* support nested processing in              */
    /* sub select and union                      */
    NESTEDOUTJ = - 2089, /* nested outer join not allowed              */

    /* ATTENTION ERRORS (AT)                       */
    /* Not allowed w/ServerXcall (Non-SQL) commands*/
    DISTINCTORDER = -3015, /* returning compound with dup result                    */
    /* COMPLEX ERRORS (CX)                         */
    SQHAV2MANY = -3102,    /* too many nested groupings for server  */
    FUNC2CMPLX = -3103,    /* function too complex                  */
    /* OPEN INTERNAL ERRORS (IT)                   */
    NOCURR = -4000,    /* no current tuple in table             */
    NOTACOMMAND = -4001,    /* entry/screen does not currently       */
    /* contain a procedure                   */
    CONSTRAINT = -4002,    /* contrary to constrained definition    */
    CANTOPENCSR = -4003,    /* cannot open scrollable cursor there   */
    PREALLOCF = -4007,    /* BAD PREALLOC FILE                     */
    CCATEMP = -4009,    /* CCA temp file problem                 */
    SORTBUFF = -4010,    /* logic error in sort routine           */
    BADBINFLT = -4011,    /* bad binary float data                 */
    ATMOSTONE = -4012,    /* At most one row can be specified INTO */
    NESTNULL = -4013,    /* Cannot autonull on nested relationship*/
    SUBKEYNULL = -4014,    /* Subtable key columns may not be null  */
    FETCHDIRTY = -4015,    /* Metadata changed since prepare        */
    LOSTSUBLABEL1 = -4016, /* subselect label not specified         */
    LOSTSUBLABEL2 = -4017, /* subselect label used twice            */
    KEYMAPBAD = -4701,    /* possible database damage in keymap    */
    UNIQMAPBAD = -4702,    /* possible database damage in uniqmap   */
    FOREIGNBAD = -4703,    /* possible database damage in foreignkey*/
    /* DEFINITION ERRORS (DE)        */
    NOCAT = -5001,    /* catalog table has not been defined    */
    BADCAT = -5002,    /* format error in catalog table         */
    INVINDLOST = -5499,    /* Invalid indicator allowed only        */
    /* with interactive statement    */
    /* INTERNAL ERRORS (DW)          */
    COLMAP = -5500,    /* error in col attrs map                */
    NESTINV = -5511,    /* nesting tab assertion failure         */
    NESTEND = -5512,    /* nest table has more rows              */
    INVUNIQ = -5513,    /* null key assertion failure            */
    INTFLOAT = -5516,    /* column attribute illegal for type     */
    SMINTFLO = -5517,    /* column attribute illegal for type     */
    DBLTOFLO = -5518,    /* value cannot be converted to FLOAT    */
    DECTOFLO = -5519,    /* value cannot be converted to FLOAT    */
    FLOTOBIN = -5528,    /* value cannot be converted to FIXED    */
    DECTOBIN = -5529,    /* value cannot be converted to FIXED    */
    DEC2LONG = -5530,    /* value too long for specified type     */
    CHAR2FLO = -5535,    /* String cannot be converted to float   */
    CHAR2BIN = -5536,    /* String cannot be converted to integer */
    CHARLONG = -5537,    /* String too long for type float        */
    FLOPREAL = -5538,    /* Double Arg2 no match in range         */
    INTPREAL = -5539,    /* Integer Arg2 no match in range        */
    DECPREAL = -5540,    /* Decimal Arg2 no match in range        */
    ORDBYINVIS = -5541,    /* Cannot order by Invisible Clause      */
    /* DATABASE INTEGRITY ERRORS (DE) */
    FILCATALREADY = -6002, /* catalog table already exists          */
    SCHEMACONFLICT= -6006, /* schema conflict in syn ,view,table    */
    BADCONSTRAINT = -6072, /* constraint conflict with dbconstraint */
    DUPSCHEMA = -6103, /* schema already exists                 */
    DUPTABLE = -6104,    /* table already exists                  */
    DUPCOL2 = -6105,    /* column already exists                 */
    NESTSCHEMA = -6200,    /* schema too long for nested column     */
    KEYWDCLASH = -6202,    /* nested column clash with keyword      */
    NESTABEMPTY = -6255,    /* nest table has no rows                */
    NESTLEVEL = -6277,    /* nesting too detpth                    */
    UNIQNESTED = -6278,    /* cant have unique index on nested col  */
    ALTERKEY = -6281,    /* alter to physically unique col        */
    ALTNESKEY = -6282,    /* alt phy unique index in nest lev      */
    NOPRIMARYKEY = -6303,  /* referenced columns are not key of PT  */
    REFKEYMISMAT = -6304,  /* parent key columns dont match FK chk  */
    DUPFOREIGN = -6306,    /* constraint FK already FK              */
    DUPPRIMARY = -6307,    /* constraint PK already PK              */
    REFKEYSYSNAME = -6313, /* sys name invalid in ref key           */
    NONPRIMARYSYSKEY = -6314, /* SYSTEM KEY CAN ONLY REF PT         */
    SYSTEMSYSNAME = -6315, /* SYSTEM invalid in ref key             */
    REFNEST = -6321,   /* nesting tabs must refer to parent     */
    NULLUNIQUE = -6335,    /* Index column must be non-null         */
    FILELANG = -6350,    /* err obt lang in file header           */
    /* DEF ERRORS (DU)               */
    UNKNOWN = -6500,   /* unknown condition from def subroutine */
    NOALTER = -6520,   /* no alter rights.                      */
    /* DELETION ERRORS (DD)          */
    NODROP = -6530,    /* no authority to drop                  */
    MAXVDEPTH = -6535,    /* max nested view depth exceeded        */
    /* SYSTEM ERRORS (SE)            */
    SEMANTIC = -6666,  /* cpx func not allowed in subquery      */
    BADFETCH = -6680,  /* extraneous fetch on update-able cursor*/
    /* REFERENTIAL INTEGRITY ERRORS (RI) */
    DROPCAT = -6699,    /* attempting to drop catlog entry       */
    CANTDROPREF = -6701,   /* can not drop table with key refs      */
    DROPKIDS = -6702,    /* nested tables can not be dropped      */
    /* PRIVILEGE ERRORS (PR)         */
    PRIVRULES = -6802,    /* privacy rules do not allow database   */
    /* extension                     */

    /* NULL DDL  (ND)                */
    NULLDDL = -6850,   /* null ddl statement not allowed        */

    /* CONTEXT ERRORS (CT)   */
    BADOCNV = -7003,    /* result of conversion too long        */

    /*  CCA INTERFACE ERRORS  (CC)                  */
    IFSQINIFAIL = -7110,/* init rtn failed due to unknwn rtn casdwn*/

    /*  ODBC/J204 ERRORS  */
    STMTINUSE = -7121,    /* stmt handle is executing an async req */
    NOSUCHSTMT = -7126,    /* stmt handle already freed             */
    STMTOPENA = -7128,    /* stmt cursor already opened            */
    STMTOPEN = -7129,    /* stmt handle has an active cursor      */
    BADPARMTYPE = -7131,   /* bad inp parm type for this dbms       */
    BADPARMLEN = -7132,    /* inp parm length too large for this dbms */
    BADPARMPREC = -7133,   /* inp decimal parm precision too large  */
    BADPARMSCALE = -7134,  /* inp decimal parm scale too large      */
    PARMCONVERR = -7136,   /* inp parm to be converted, not valid   */
    CHRPARMTRUNC = -7137,  /* inp parm to be converted, truncated   */
    PARMSIGLOSS = -7138,   /* inp parm to be converted, sign loss   */
    BADPVERSION = -7160,    // bad count parm in prepValidate Args
    BADISOLVL = -7161,    /* isolation level requested not known   */
    BADOCNVER = -7163,    /* invalid input byte count              */
    ALREADYINIT = -7170,    /* SQLCONNECT sent but already init       */
    REQUIREINIT = -7171,    /* SQLCONNECT required before other function req*/

    BADREQTYPE = -7400,    /* rcvd invalid request type            */
    CSRINUSE = -7181,    /* cursor is still used by another stmt */
    DROPOPENCSR = -7184,   /* conn cleanup is dropping open csr    */
    CSRATEOF = -7187,    // fetching off end of result set
    NOTPOSIT = -7188,    // no col data since fetch virt pos
    ISPOSIT  = -7189,    // no col data in columnTokenPtrs
    NOMEM4STMT = -7300,    /* no memory for SQLstmt stuff          */
    NOMEM4CSR = -7301,    /* no memory for stmt cursor stuff      */
    NOMEM4EUV = -7302,    /* no memory for expanded user view     */
    NOMEMUB = -7303,    /* no memory for ala extension buffer   */
    DDLDONE = -7333,    /* nores:DDL done; NO csr             */
    CANTPREPDDL = -7335,    /* ddl done during prep, UNSENT       */
    DMLACTIVE = -7342,    /* ddl in UNSENT and jDev host uses cnxn*/

    /*  CCA ERRORS (GO)                   */
    BADQLEVEL = -7403,    /* req. to query level incompatible w/tps */

    SKIPTOOFAR = -7501,    /* SKIP past end of result table        */
    BADCOMMTYPE = -7502;    /* input commType not recognized        */
}
