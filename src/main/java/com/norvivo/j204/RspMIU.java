package com.norvivo.j204;

import java.sql.SQLException;

/**
 * Class definition for Response Message Interface Unit class This class extracts the MIU header from the response stream and holds
 * data received from M204
 **/

class RspMIU extends MIU {

  protected static J204Log f_log = J204Driver.getLog();

  // MIU header & field definitions
  static final int HLEN = 24; // length of mod response header
  static final int offRC = 0; // byte offset of return code
  static final int offMSGLEN = 1; // byte offset of message length
  static final int offSQLCODE = 2; // byte offset of SQLCODE
  static final int offSQLWARN = 6; // byte offset of SQLWarn
  static final int SQLW_TRUNC = 0x80000000; // str, data truncation
  static final int SQLW_NULLELIM = 0x40000000; // nulls eliminated for setop
  static final int SQLW_NOWHERE = 0x20000000; // no WHERE phrase
  static final int SQLW_UNSUSQL = 0x10000000; // ignored sql op
  static final int SQLW_DATEADJ = 0x08000000; // date/day-in-wk mismatch
  static final int SQLW_POSIT = 0x04000000; // positioned op
  static final int SQLW_INVDATA = 0x02000000; // invalid data
  static final int SQLW_BADPERF = 0x01000000; // bad performance possible
  static final int SQLW_BIGNEG = 0x00800000; // precis/size too large
  static final int SQLW_ROWLOST = 0x00400000; // row is deleted/locked
  static final int offROWSUP = 10; // byte offset of rows updated
  static final int offCSRCODE = 14; // byte offset of cursor code
  static final int offPVER = 16; // byte offset of protocol ver
  static final int offECHOFLG = 17; // byte offset of echo flags
  static final byte ECHO_PRESERVE = (byte)0x80; // preserve/proc K204CSR option

  // sql-info flags
  static final int offSQLINFO = 18; // returned SQL information
  static final byte INFO_ROWDESC = (byte)0x80; // row descriptor information present
  static final byte INFO_ROWDATA = (byte)0x40; // row data follows header
  static final byte INFO_PARMDESC = (byte)0x20; // parameter descriptor present
  static final byte INFO_MORE = (byte)0x10; // more information follows
  static final byte INFO_SYSDESC = (byte)0x08; // system table descriptor present
  static final byte INFO_EXTRA = (byte)0x04; // extra mmd sections required
  static final byte INFO_M204REQ = (byte)0x02; // m204 communication required
  static final byte INFO_NONE = (byte)0x00; // no response data

  static final int offSQLREQT = 19; // SQL request type

  static final int offFIPSFLG = 20; // FIPS Flags
  // fips-flags
  static final int FIPS_SYSNAME = 0x80000000; // system name
  static final int FIPS_NESTED = 0x40000000; // nesting
  static final int FIPS_SYSTEM = 0x20000000; // system tables
  static final int FIPS_INDEX = 0x10000000; // index support
  static final int FIPS_ALTMOD = 0x08000000; // alter-table-modify
  static final int FIPS_ALTADD = 0x04000000; // alter-table-add
  static final int FIPS_ALTDROP = 0x02000000; // alter-table-drop
  static final int FIPS_DROP = 0x01000000; // drop-table, drop-index
  static final int FIPS_REVOKE = 0x00800000; // revoke
  static final int FIPS_SETSCH = 0x00400000; // set-schema
  static final int FIPS_CRESCH = 0x00200000; // create-schema
  static final int FIPS_CAST = 0x00100000; // cast
  static final int FIPS_MARKER = 0x00080000; // marker
  static final int FIPS_POSIT = 0x00040000; // positioned update/delete
  static final int FIPS_CMTPRSRV = 0x00020000; // cursor state maintained after commit
  static final int FIPS_UNCOLEXP = 0x00010000; // uncolname exposure
  static final int FIPS_READOCSR = 0x00008000; // updatable cursor declared for read only

  // Error info flags
  static final int offERRCODE = 0; // byte offset of error code from start of err hdr
  static final int offERRINFO = 2; // byte offset of error info flags from start of err hdr
  static final short ERR_FATAL = (short)0x8000; // fatal (connection lost) error flag
  static final short ERR_ROLLBACK = (short)0x4000; // rollback needed flag

  // state parsing constants
  static final int MIU_NEW = 1;
  static final int MIU_PARAMDESC = 2;
  static final int MIU_ROWDESC = 3;
  static final int MIU_DATA_NEW = 4;
  static final int MIU_DATA_MORE = 5;
  static final int MIU_DONE = 6;

  // instance variables
  private int f_rc; // return code
  private int f_msgLen; // length of message returned w/rsp hdr
  private int f_sqlcode; // SQL return code
  private int f_sqlwarn; // SQL warning code
  private int f_updatedRows; // # of rows updated
  private int f_cursorCode; // Cursor code
  private int f_errCol; // Offset of orphaned column on update block
  // failure

  private byte f_protoVer; // protocol version
  private byte f_echoFlg; // mod echo flags
  private byte f_sqlinfo; // varying sql tranaction data
  private byte f_reqType; // information on the request
  private int f_FIPSFlgs; // FIPS flags

  private String f_msg; // error text

  private Descriptor f_paramDesc; // parameter descriptor
  private Descriptor f_rDesc; // row descriptor
  private RowData f_rData; // row data

  private int f_conType; // connection type
  private int f_descLeft; // descriptor bytes still to skip
  private int f_MIUstate; // current state of MIU extraction

  private Object f_owner; // parent object for dumps

  /** constructor **/
  RspMIU( int conType, Object owner ) {
    f_conType= conType;
    f_owner= owner;
    f_MIUstate= MIU_NEW;
  }

  /** accessors for data values **/
  int rc() {
    return (f_rc);
  }

  int sqlcode() {
    return (f_sqlcode);
  }

  int sqlwarn() {
    return (f_sqlwarn);
  }

  int updatedRows() {
    return (f_updatedRows);
  }

  int cursorCode() {
    return (f_cursorCode);
  }

  int errCol() {
    return (f_errCol);
  }

  byte protoVer() {
    return (f_protoVer);
  }

  byte echoFlg() {
    return (f_echoFlg);
  }

  byte sqlinfo() {
    return (f_sqlinfo);
  }

  boolean isSqlinfo( byte bval ) {
    return ((f_sqlinfo & bval) != INFO_NONE);
  }

  boolean moreFollows() {
    return (isSqlinfo(INFO_MORE));
  }

  boolean hasParamDesc() {
    return (isSqlinfo(INFO_PARMDESC));
  }

  boolean hasRowDesc() {
    return (isSqlinfo(INFO_ROWDESC));
  }

  boolean hasRowData() {
    return (isSqlinfo(INFO_ROWDATA));
  }

  byte reqType() {
    return (f_reqType);
  }

  boolean isReqType( byte bval ) {
    return (f_reqType == bval);
  }

  int FIPSFlgs() {
    return (f_FIPSFlgs);
  }

  String getMsg() {
    return (f_msg);
  }

  Descriptor getParamDesc() {
    return (f_paramDesc);
  }

  Descriptor getRowDesc() {
    return (f_rDesc);
  }

  RowData getRowData() {
    return (f_rData);
  }

  /** xtractInfo state machine **/
  /** Extract MIU header, data, descriptors **/
  /** Return false if buffer is exhausted **/
  boolean xtractInfo( InBuf inBuf, Descriptor rDesc ) throws SQLException {
    // Resumable parser. Returns true once a whole response is taken: header, optional parameter
    // and row descriptors, and optional row data. Returns false when the buffer runs out part way;
    // f_MIUstate keeps the step, so the next call with more input carries on from there.
    boolean done= false;
    boolean finished= false;
    do {
      switch (f_MIUstate) {
      case MIU_NEW:
        // Reads must follow the header layout exactly: rc 1, msgLen 1, sqlcode 4, sqlwarn 4, rows
        // 4, cursor/errCol 2, protoVer, echo, sqlinfo and reqType 1 each, FIPS 4. That totals 24
        // bytes, which is HLEN. What a previous response left is dropped first.
        f_paramDesc= null;
        f_rDesc= null;
        f_rData= null;
        f_msg= null;
        f_rc= inBuf.getByte();
        f_msgLen= inBuf.getByteAsInt();
        f_sqlcode= inBuf.getInt();
        f_sqlwarn= inBuf.getInt();
        f_updatedRows= inBuf.getInt();
        // Offset 14 is two bytes shared by errCol and cursorCode; the request type at offset 19
        // tells which. Only one is set per header; the other keeps whatever value it held before.
        short csrOrCol= inBuf.getShort();

        f_protoVer= inBuf.getByte();
        f_echoFlg= inBuf.getByte();
        f_sqlinfo= inBuf.getByte();
        f_reqType= inBuf.getByte();
        if (isReqType(MIU.reqtypPREPARE)) f_errCol= csrOrCol;
        else f_cursorCode= csrOrCol;
        f_FIPSFlgs= inBuf.getInt();
        // The message text sits straight after the fixed header, ahead of any descriptor.
        xtractMsg(inBuf);
        f_MIUstate= MIU_PARAMDESC;
        break;
      case MIU_PARAMDESC:
        // False means the input ran dry. The loop stops with the state unchanged.
        done= xtractParamDesc(inBuf);
        if (done) f_MIUstate= MIU_ROWDESC;
        else finished= true;
        break;
      case MIU_ROWDESC:
        done= xtractRowDesc(inBuf);
        // Row data is read only after the row descriptor step, and only when INFO_ROWDATA is set;
        // otherwise parsing goes straight to MIU_DONE.
        if (done) {
          if (hasRowData())
            f_MIUstate= MIU_DATA_NEW;
          else f_MIUstate= MIU_DONE;
        }
        else finished= true;
        break;
      case MIU_DATA_NEW:
        // Row data is laid out with the descriptor the caller passes in, not with f_rDesc.
        f_rData= new RowData(rDesc);
        f_MIUstate= MIU_DATA_MORE;
        break;
      case MIU_DATA_MORE:
        done= f_rData.setData(inBuf);
        if (done) f_MIUstate= MIU_DONE;
        else finished= true;
        break;
      case MIU_DONE:
        finished= true;
        done= true;
        // Resets to MIU_NEW so the next call parses a fresh header with this same object.
        f_MIUstate= MIU_NEW;
        break;
      default:
        break; // should not happen
      } // switch
    }
    while (!finished);

    return (done);
  } // xtractInfo

  /** Extract error message **/
  private void xtractMsg( InBuf inBuf ) throws SQLException {
    // A zero length leaves f_msg null.
    if (f_msgLen == 0) return;
    f_msg= inBuf.getString(f_msgLen);
  }

  /** Extract parameter descriptor if present **/
  /** Return false if buffer is exhausted **/
  private boolean xtractParamDesc( InBuf inBuf ) throws SQLException {
    // Skipped only when no descriptor exists yet and the flag is clear. Once created, the
    // descriptor keeps being fed so a partly read one can be completed.
    if (f_paramDesc == null && !hasParamDesc()) return (true);
    // A negative cursor position counts as an exhausted buffer.
    if (inBuf.csrPos() < 0) return (false);
    if (f_paramDesc == null) f_paramDesc= new Descriptor();
    return (f_paramDesc.setDesc(inBuf));
  } // xtractParamDesc

  /** Extract descriptor if present **/
  /** Return false if buffer is exhausted **/
  private boolean xtractRowDesc( InBuf inBuf ) throws SQLException {
    if (f_rDesc == null && !hasRowDesc()) return (true);
    if (inBuf.csrPos() < 0) return (false);
    boolean finished= false;

    byte descType;

    // For connection type 3841, the extra-sections flag also marks a section to skip rather than
    // read as a row descriptor.
    if (f_conType == J204Connection.CONTYPE_SQL) descType= (byte) (INFO_SYSDESC | INFO_EXTRA);
    else descType= INFO_SYSDESC;

    // f_descLeft == 0 marks the start of a new section. A non-zero value is the remainder carried
    // over from the previous buffer.
    if (isSqlinfo(descType)) {
      // Skip variable-length system table descriptors
      if (f_descLeft == 0) {
        // The length prefix counts its own 4 bytes. For example, 100 means 96 more bytes to skip.
        f_descLeft= inBuf.getInt();
        f_descLeft -= 4;
      }
      int amtLeft= inBuf.amtLeft();
      // The section can span buffers. With 96 left and 40 available, skip 40 and carry 56 to the
      // next call.
      if (f_descLeft > amtLeft) {
        inBuf.incrCsr(amtLeft);
        f_descLeft= f_descLeft - amtLeft;
      }
      else {
        inBuf.incrCsr(f_descLeft);
        f_descLeft= 0;
        finished= true;
      }
    }
    else {
      // Read row descriptor
      if (f_rDesc == null) f_rDesc= new Descriptor();
      finished= f_rDesc.setDesc(inBuf);
    }
    return (finished);
  }

  /** DEBUG **/
  void dump() {
    // Log bit 32 gates the whole dump.
    if (!(f_log.isOn(32))) return;

    f_log.put(Fmt.log("MIU_DUMP0", f_owner));
    f_log.put(Fmt.log("MIU_DUMP1", new Object[] { new Integer(reqType()), ReqMIU.reqtypSTR[reqType()], new Integer(updatedRows()), new Integer(cursorCode()) }));
    f_log.put(Fmt.log("MIU_DUMP2", new Object[] { new Integer(rc()), J204Log.toHexString(sqlcode()), new Integer(sqlcode()), J204Log.toHexString(sqlwarn()) }));
    f_log.put(Fmt.log("MIU_DUMP3", new Object[] { new Integer(protoVer()), J204Log.toHexString(echoFlg()), J204Log.toHexString(FIPSFlgs()) }));
    f_log.put(Fmt.log("MIU_DUMP4", J204Log.toHexString(sqlinfo())));
    if (hasParamDesc() && f_paramDesc != null) {
      f_log.put(Fmt.log("MIU_DUMP5", f_paramDesc.nItems()));
      f_paramDesc.dump(32);
    }
    else f_log.put(Fmt.log("MIU_DUMP6"));
    // Checks for null as well, since the flag can be set before the descriptor has been built.
    if (!hasRowDesc() || f_rDesc == null) {
      f_log.put(Fmt.log("MIU_DUMP8"));
    }
    else {
      f_log.put(Fmt.log("MIU_DUMP7", f_rDesc.nItems()));
      f_rDesc.dump(32);
    }
    String rowDataMsg;
    if (hasRowData()) rowDataMsg= Fmt.log("MIU_DUMP9a");
    else rowDataMsg= Fmt.log("MIU_DUMP9b");

    String moreMsg;
    if (moreFollows()) moreMsg= Fmt.log("MIU_DUMP10a");
    else moreMsg= Fmt.log("MIU_DUMP10b");
    f_log.put(rowDataMsg + "          " + moreMsg);
  }
}
