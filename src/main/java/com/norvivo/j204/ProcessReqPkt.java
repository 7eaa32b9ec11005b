package com.norvivo.j204;

import java.sql.SQLException;

class ProcessReqPkt extends RequestPkt
{
	private RequestCIU f_ciu;
	private OutBuf f_MIUbuf;
	private int f_MIUx,
		    f_MIUlen;


	//***********************************************************************************
	// Constructor.
	//***********************************************************************************
	ProcessReqPkt (RequestPktHdr hdr, byte type, Object owner) {
	  super (hdr, type, owner);
	}


	/***********************************************************************************
	* Add init request to the process packet.
	* @param char flags MIU flags.
	* @param int code2 Second code in MIU parm field.
	* @param int code3 Third code in MIU parm field.
	***********************************************************************************/
	void addInit (char flags, int code2, int code3) throws SQLException
	{
	  try {
	      makeMIUHdr (MIU.reqtypINITSQL, flags);
	      f_buf.put ((byte) 2);	// length of parm field
	      f_buf.put ((byte) code2);

	      f_buf.put ((byte) code3);
	      // One byte is skipped after the two codes, so the byte layout after the length byte
	      // matches the other addInit.
	      f_buf.incrCsr (1);

	      endMIU ();
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addInit", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Add init request to the process packet.
	* @param char flags MIU flags.
	* @param char cpc Code page conversion byte.
	*
	* Variant of addInit() that carries only the code page conversion byte.
	***********************************************************************************/
	void addInit (char flags, char cpc) throws SQLException
	{
	  try {
	      makeMIUHdr (MIU.reqtypINITSQL, flags);
	      f_buf.put ((byte) 2);	// length of parm field
	      // Two bytes are skipped, so cpc is placed where the other addInit puts its trailing
	      // byte.
	      f_buf.incrCsr (2);
	      f_buf.put ((byte) cpc);

	      endMIU ();
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addInit", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Add ExecImm request to the process packet.
	* @param char   flags MIU flags.
	* @param String sql Actual SQL string.
	***********************************************************************************/
	void addExecImm (char flags, String sql) throws SQLException
	{
	  try {
	      buildCIUs (MIU.reqtypEXECIMM, flags, sql, null, false);
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addExecImm", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}

	/***********************************************************************************
	* Add ExecImm request to the process packet, followed by a statement name.
	* @param char   flags MIU flags.
	* @param String sql Actual SQL string.
	* @param String stmtName name of prepare.
	***********************************************************************************/
	void addExecImm (char flags, String sql, String stmtName) throws SQLException
	{
	  // The size is the name plus its terminating zero.
	  OutBuf tempBuf = new OutBuf (stmtName.length() + 1);

	  try {
	      tempBuf.putZ (stmtName);
	      buildCIUs (MIU.reqtypEXECIMM, flags, sql, tempBuf, false);
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addExecImm", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}

	/***********************************************************************************
	* Add Prepare request to the process packet.
	* @param  flags  MIU flags.
	* @param  sql    Actual SQL string.
	* @param  p_name Name assigned to prepared statement.
	* @param suspect If false, flag 0x800 is cleared on continued MIUs.
	* @return nothing
	***********************************************************************************/
	void addPrepare (char flags, String sql, String p_name, boolean suspect) throws SQLException
	{
	  OutBuf tempBuf = new OutBuf (p_name.length() + 1);

	  try {
	      tempBuf.putZ (p_name);
	      buildCIUs (MIU.reqtypPREPARE, flags, sql, tempBuf, suspect);
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addPrepare", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Add Describe request to the process packet.
	* @param  flags    MIU flags.
	* @param  stmtName Name of the prepared statement.
	***********************************************************************************/
	void addDescribe (char flags, String stmtName) throws SQLException
	{
	  try {
	      makeMIUHdr (MIU.reqtypDESCRIBE, flags);
	      f_buf.putZ (stmtName);

	      endMIU ();
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addDescribe", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/************************************************************************************
	* Add Execute request to the process packet.
	* @param  flags    MIU flags.
	* @param  stmtName Name of prepared statement.
	* @param  parms    Input parms. May be empty array if none.
	* @return nothing
	***********************************************************************************/
	void addExecute (char flags, String stmtName, InParam [] parms) throws SQLException
	{
	  addExecute (flags, stmtName, null, parms);
	}


	/***********************************************************************************
	* Add Execute request to the process packet, optionally with a procedure owner.
	* @param  flags     MIU flags.
	* @param  stmtName  Name of prepared statement.
	* @param  procOwner Owner of the stored procedure. May be null.
	* @param  parms     Input parms. May be empty array if none.
	* @return nothing
	***********************************************************************************/
	void addExecute (char flags, String stmtName, String procOwner, InParam [] parms) throws SQLException
	{
	  try {
	      // Flag 0x100 is set whenever parms follow, here and in addOpenCsr with parms.
	      makeMIUHdr (MIU.reqtypEXECUTE, (char) (flags | ReqMIU.reqflgPARMS));
	      f_buf.putZ (stmtName);
				//
				// The owner is only written when given.
				//
	      if (procOwner != null) {
		  f_buf.putZ (procOwner);
	      }
	      putParams (parms);
	      endMIU ();
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addExecute", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Add DeclareCsr request to the process packet. This variant is for read only cursors.
	* @param flags byte MIU flags.
	* @param p_name  csr name
	* @param sql     DQL query
	* @param winSize Size of data window in rows.
	* @param rowBlocking row blocking setting.
	* @return nothing
	***********************************************************************************/
	void addDeclareCsrRO (char flags, String p_name, String sql, short winSize, short rowBlocking) throws SQLException
	{
	  try {
	      // Flag 0x80 marks the read-only variant; addDeclareCsrUP uses the same type 6 without
	      // it.
	      makeMIUHdr (MIU.reqtypDECLCSR, (char) (flags | ReqMIU.reqflgREADONLY));
	      f_buf.putZ (p_name);
	      f_buf.putZ (sql);

	      f_buf.put (winSize);
	      f_buf.put (rowBlocking);

	      endMIU ();
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addDeclareCsrRO", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}

	/***********************************************************************************
	* Add DeclareCsr request to the process packet. This variant is for non-read only cursors.
	* @param char flags MIU flags.
	* @param String p_name  csr name
	* @param String sql     DQL query
	***********************************************************************************/
	void addDeclareCsrUP (char flags, String p_name, String sql) throws SQLException
	{
	  try {
	      makeMIUHdr (MIU.reqtypDECLCSR, flags);
	      f_buf.putZ (p_name);
	      f_buf.putZ (sql);

	      endMIU ();
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addDeclareCsrUP", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}

	/***********************************************************************************
	* Add OpenCsr request to the process packet. This variant does not pass input parameters.
	* @param char flags MIU flags.
	* @param String p_name  csr name
	* return nothing
	***********************************************************************************/
	void addOpenCsr (char flags, String p_name) throws SQLException
	{
	  try {
	      makeMIUHdr (MIU.reqtypOPENCSR, flags);
	      f_buf.putZ (p_name);

	      endMIU ();
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addOpenCsr", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Add OpenCsr request to the process packet. This variant does pass input parameters.
	* @param  flags  MIU flags.
	* @param  p_name Cursor name
	* @param  parms  Input parms. May be empty array if none.
	* @return nothing
	***********************************************************************************/
	void addOpenCsr (char flags, String p_name, InParam [] parms) throws SQLException
	{
	  try {
	      makeMIUHdr (MIU.reqtypOPENCSR, (char) (flags | ReqMIU.reqflgPARMS));
	      f_buf.putZ (p_name);
	      putParams (parms);

	      endMIU ();
	  } catch (SQLException e) {
		  Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addOpenCsr", e.getMessage()});
		  // This message is built from the cause and does not use the Fmt text formatted just
		  // above it.
		  throw new SQLException (e.getMessage() + " in addOpenCsr");
	  }
	}


	/***********************************************************************************
	* Add FetchCsr request to the process packet.
	* @param char flags MIU flags.
	* @param String p_name     csr name
	* @param int    nrows      Number of rows to fetch.
	***********************************************************************************/
	void addFetchCsr (char flags, String p_name, int nRows) throws SQLException
	{
	  try {
	      makeMIUHdr (MIU.reqtypFETCHCSR, flags);
	      f_buf.putZ (p_name);
	      f_buf.put (nRows);

	      endMIU ();
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addFetchCsr", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Add CloseCsr request to the process packet.
	* @param char flags MIU flags.
	* @param String p_name  csr name
	***********************************************************************************/
	void addCloseCsr (char flags, String p_name) throws SQLException
	{
	  try {
	      makeMIUHdr (MIU.reqtypCLOSECSR, flags);
	      f_buf.putZ (p_name);

	      endMIU ();
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addCloseCsr", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Add Commit request to the process packet.
	* @param char flags MIU flags.
	***********************************************************************************/
	void addCommit (char flags) throws SQLException
	{
	  try {
	      makeMIUHdr (MIU.reqtypCOMMIT, flags);
	      endMIU ();
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addCommit", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Add Rollback request to the process packet.
	* @param char flags MIU flags.
	***********************************************************************************/
	void addRollback (char flags) throws SQLException
	{
	  try {
	      makeMIUHdr (MIU.reqtypROLLBACK, flags);
	      endMIU ();
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addRollback", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Add DropStmt request to the process packet.
	* @param char flags MIU flags.
	* @param String p_name  stmt name
	***********************************************************************************/
	void addDropStmt (char flags, String p_name) throws SQLException
	{
	  try {
	      makeMIUHdr (MIU.reqtypDROPSTMT, flags);
	      f_buf.putZ (p_name);
	      endMIU ();
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addDropStmt", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Add DropCsr request to the process packet.
	* @param char flags MIU flags.
	* @param String p_name  csr name
	***********************************************************************************/
	void addDropCsr (char flags, String p_name) throws SQLException
	{
	  try {
	      makeMIUHdr (MIU.reqtypDROPCSR, flags);
	      f_buf.putZ (p_name);

	      endMIU ();
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addDropCsr", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Add TermSQL request to the process packet.
	* There are no arguments.
	***********************************************************************************/
	void addTermSQL () throws SQLException
	{
	  try {
	      makeMIUHdr (MIU.reqtypTERMSQL, '\0');
	      endMIU ();
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addTermSQL", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Add ExecDir request to the process packet.
	* @param String sql Actual SQL string.
	* @param short transType Value of transaction type.
	***********************************************************************************/
	void addExecDir (String sql, short transType) throws SQLException
	{
	  // The buffer holds transType and a reserved short.
	  OutBuf tempBuf = new OutBuf (8);

	  try {
	      tempBuf.put (transType);	// transType.
	      tempBuf.put ((short) 0);	// Reserved.

	      buildCIUs (MIU.reqtypEXECDIR, '\u0080', sql, tempBuf, false);
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addExecDir", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Add SkipRequests request to the process packet.
	* @param char flags  MIU flags.
	* @param byte subCrt Sub Count.
	* @param byte offset Number of remaining function requests to skip.
	* @param int  seqNo  Sequence number of the last skipped request.
	* @return nothing
	***********************************************************************************/
	void addSkipRequests (char flags, byte subCrt, byte offset, int seqNo) throws SQLException
	{
	  try {
	      makeMIUHdr (MIU.reqtypSKIPREQS, flags);

	      f_buf.put (subCrt);
	      f_buf.put (offset);
	      f_buf.put (seqNo);

	      endMIU ();
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.addSkipRequests", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Must call startFirstCIU() any time f_buf is replaced with new OutBuf
	* is assigned as first buffer in packet.
	***********************************************************************************/
	void startFirstCIU() throws SQLException
	{
	  // The new CIU is bound to the current f_buf and has to be created again whenever f_buf is
	  // replaced.
	  f_ciu = new RequestCIU (f_buf);

	  try {
	      f_ciu.start (CIU.CMIS_NORMAL, RequestCIU.PROCESS_CIU);
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.startFirstCIU", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Starts a CIU on a buffer that is not the first in the packet.
	***********************************************************************************/
	void startOtherCIU() throws SQLException
	{
	  f_ciu = new RequestCIU (f_buf);

	  try {
	      f_ciu.start (CIU.CMIS_NORMAL);
	  } catch (SQLException e) {
	      String msg = Fmt.msg ("J204_EX", new Object[] {"ProcessReqPkt.startOtherCIU", e.getMessage()});
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Write the MIU header; its length field is filled in later by endMIU().
	***********************************************************************************/
	private void makeMIUHdr (byte MIUtype, char flags) throws SQLException
	{
	  // Remember where this MIU starts, so endMIU() and endPkt() can patch its length and flags
	  // after the cursor has moved on, possibly into a later buffer.
	  f_MIUbuf = f_buf;
	  f_MIUx = f_buf.csrPos();
	  // Zero means the MIU still lies wholly in one buffer; getNewCIU() sets it nonzero once the
	  // MIU spills over.
	  f_MIUlen = 0;
				// assign flags parm
	  f_buf.put (MIUtype);
	  f_buf.put ((byte) 0);
	  // Flag 0x800 is set on every MIU here; endPkt() clears it again on the last MIU of the
	  // packet.
	  f_buf.put ((char) (flags | ReqMIU.reqflgMORE));
				// defer setting MIU len until all bufs are assembled
	  f_buf.incrCsr (4);
	}


	/***********************************************************************************
	* Add describe/parm fields to MIU.
	***********************************************************************************/
	private void putParams (InParam [] parm) throws SQLException
	{
	  int i = 0;
	  try {
	      short nColSpecs, nPrecs;

	      nColSpecs = nPrecs = (short) parm.length;

	      // The field length is 6 plus 10 bytes per descriptor, for example 3 parms give 36.
	      f_buf.put (6 + nColSpecs * 10);
	      f_buf.put (nColSpecs);

	      for (i = 0; i < nPrecs; i++) {
		  // If a descriptor does not fit, move to a new CIU and write it again; a second failure
		  // is not checked.
		  if (!parm[i].putDesc (f_buf)) {
		      getNewCIU ();
		      parm[i].putDesc (f_buf);
		  }
	      }

	      // Make sure the precision count is not split across buffers.
	      if (f_buf.freeSpace() < 4) getNewCIU();
	      f_buf.put (nPrecs);

	      for (i = 0; i < nPrecs; i++)
		  while (!parm[i].putData (f_buf)) {
		      getNewCIU ();
		  }
	  } catch (SQLException e) {
	      // i + 1 reports which parm failed, counting from 1.
	      String msg = Fmt.msg ("REQ_PUTPARMX", new Object[] {"ProcessReqPkt.putParams", new Integer(i + 1), e.getMessage()});
	      dump ();
	      throw new SQLException (msg);
	  }
	}


	/***********************************************************************************
	* Build all CIUs required to hold the string, up to 4000 chars per CIU. Every
	* MIU but the last is flagged as continued. The extra data (if not null) is
	* appended to every MIU.
	***********************************************************************************/
	private void buildCIUs (byte MIUtype, char flag, String str, OutBuf extra, boolean suspect) throws SQLException
	{
	  final int	stdLen = 4000;
	  boolean	first = true;
	  int		remainingLen;

	  do {
	      // Split the string into pieces of at most 4000 chars, for example 9000 chars give MIUs
	      // of 4000, 4000 and 1000.
	      String buffer = str.substring ( 0,  Math.min (str.length(), stdLen));	// Take up to 4000 chars.

	      str = str.substring( buffer.length());					// Get the remainder of string (if there is some)
	      // Holds what is left after this piece; zero marks the last MIU and ends the loop.
	      remainingLen = str.length();

	      if (!first) {
		  // Each piece after the first goes into a new buffer with its own CIU.
		  f_buf = ((ProcessReqHdr)f_hdr).addNewBuf(); // Add buffer to packet
		  startOtherCIU ();
	      }

	      if (remainingLen == 0) {
		  makeMIUHdr (MIUtype, flag);
		  // Only the last piece is written with a terminating zero; earlier pieces are written
		  // without one and carry flag 0x40.
		  f_buf.putZ (buffer);
	      } else {
				//continuation flag
		  makeMIUHdr (MIUtype, (char) (flag | 0x40));
		  // When not suspect, flag 0x800 is cleared again on continued MIUs, which undoes what
		  // makeMIUHdr() set.
		  if (!suspect) f_MIUbuf.andAt (f_MIUx + ReqMIU.offREQFLAGS, '\uf7ff');
		  f_buf.put (buffer);
	      }

	      // The extra data is copied into every MIU, not only the last one.
	      if (extra != null)
		  extra.copyTo (f_buf);

	      endMIU ();
	      // Each MIU ends its CIU, so after this f_ciu must not take more data until a new CIU is
	      // started.
	      f_ciu.end ();
	      first = false;
	  } while (remainingLen > 0);
	}


	/***********************************************************************************
	* Encountered end of f_buf before end of MIU. Update MIU len value and get a new
	* CIU/MIU. Updating the len is not to be done by endMIU() because maybe neither end
	* of the MIU or end of the buffer has been encountered.
	***********************************************************************************/
	private void getNewCIU () throws SQLException
	{
	  f_ciu.end ();
	  if (f_MIUlen == 0) {
	      // For the first buffer the 8 header bytes are not counted: an MIU at offset 20 ending at
	      // offset 120 gives 92.
	      f_MIUlen = f_buf.csrPos() - f_MIUx - ReqMIU.HLEN;
	  }
	  else {
	      // In a continuation buffer the length is counted from offset 5, so a cursor at 105 adds
	      // 100 bytes.
	      f_MIUlen += f_buf.csrPos() - CIU.HLEN;
	  }
	  f_buf = ((ProcessReqHdr)f_hdr).addNewBuf();
	  startOtherCIU ();
	}


	/***********************************************************************************
	* This is the twin to makeMIUHdr ().
	* Adjust MIU length in header.
	* Buffer offset is top of MIU. Do not increment it yet because caller
	* still may need to use associated CIU.
	***********************************************************************************/
	private void endMIU () throws SQLException
	{
	  int actualLen;

	  if (f_MIUlen == 0) {
	      // Same rule as getNewCIU(): count from the end of the 8-byte header when the MIU fits in
	      // one buffer, or from offset 5 in a later buffer.
	      actualLen = f_buf.csrPos() - f_MIUx - ReqMIU.HLEN;
	  }
	  else
	      actualLen = f_MIUlen + f_buf.csrPos() - CIU.HLEN;

	  // The length goes into the buffer that holds the header, which may not be the current f_buf.
	  f_MIUbuf.putAt (f_MIUx + ReqMIU.offREQLEN, actualLen);
	}


	/***********************************************************************************
	* Finish the packet: clear flag 0x800 on the last MIU, end the CIU and the header.
	***********************************************************************************/
	void endPkt () throws SQLException
	{
	  // The last MIU may lie in an earlier buffer than the current one, which is why f_MIUbuf is
	  // used.
	  f_MIUbuf.andAt (f_MIUx + ReqMIU.offREQFLAGS, '\uf7ff');  // last MIU: clear the bit set by makeMIUHdr
	  f_ciu.end ();
	  f_hdr.endPkt ();
	}
}
