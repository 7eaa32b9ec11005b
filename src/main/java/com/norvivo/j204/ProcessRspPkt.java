package com.norvivo.j204;

import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Vector;

/**
* Processing response packet. This packet format includes all the intermediate packet buffers
* received from the OS in response to this process request.
*/
class ProcessRspPkt extends ResponsePkt
{
  private Descriptor f_paramDesc, f_rowDesc;
  private int f_errCol, f_upCount;
  private boolean f_fetchtAll;		// true if processed last row matching fetch request
  protected Vector<ResponseCIU> f_CIUList = new Vector<ResponseCIU>(5,20);
  private int f_totalLen;
  private Vector<RowData> f_rowList;	// Data rows matching either fetch or one-shot SELECT.


	/***********************************************************************************
	* @param hdr			Already constructed ResponsePktHdr.
	* @param rowBlockingSize	Used to size f_rowList.
	* @param query			Statement whose row descriptor is reused. May be null.
	***********************************************************************************/
	ProcessRspPkt (ResponsePktHdr hdr, int rowBlockingSize, Statement query, Object owner) {
	  super (hdr, owner);

	  // f_rowList grows in steps of rowBlockingSize.
	  f_rowList = new Vector<RowData> (rowBlockingSize, rowBlockingSize);
	  if (query != null) {
	      Descriptor d = ((J204Statement)query).getRowDesc();
	      // Start from the statement's row descriptor, so row data can be decoded even when a
	      // response carries no new descriptor.
	      if (d != null) f_rowDesc = d;
	  }
	}


	/***********************************************************************************
	* Just append buffer to vector.
	***********************************************************************************/
	@Override
	void addBuffer (InBuf buf) throws SQLException
	{
	  f_totalLen += f_hdr.dataSize();
	  ResponseCIU ciu  = new ResponseCIU (buf);
	  f_CIUList.add (ciu);
	}


	/***********************************************************************************
	* Parse every MIU of every CIU, collecting rows, update counts, descriptors,
	* errors and warnings.
	* @param conType Passed to each RspMIU.
	* @param wantRows Stop once this many rows are collected (0 = no limit).
	***********************************************************************************/
	void parseBuffer (int conType, int wantRows) throws SQLException
	{
	  boolean	want_new_MIU = true;
	  RspMIU	miu = null;
	  int		sqlcode, rc, sqlwarn, FIPSflgs, n_updrows;
	  Descriptor	pdesc, newRowDesc;

	  dumpCIUList();

	  for (int mcount = 0; mcount < f_CIUList.size(); mcount++) {
	      // Once the requested number of rows has been collected, the remaining CIUs are skipped
	      // and the fetch counts as complete.
	      if (wantRows > 0 && f_rowList. size() >= wantRows) {
		  f_fetchtAll = true;
		  f_log.put (8, "parseBuffer() - skipping buffer: maxRows (" + wantRows + ") already retrieved");
		  return;
	      }
	      ResponseCIU ciu = f_CIUList.get (mcount);
	      InBuf buf = ciu.getDataBuf();

	      if (buf == null) return;

	      for (;;) {
		  if (want_new_MIU) miu = new RspMIU (conType, f_owner);
		  // False means the MIU goes on in the next CIU; the same RspMIU object is kept and given
		  // the next buffer.
		  if ( !(want_new_MIU = miu.xtractInfo (buf, f_rowDesc)) ) {
		      f_log.put (65536, "After xtractInfo() MIU is incomplete");
		      break;
		  }

				// Update count is never set to decreasing values
		  n_updrows = miu.updatedRows();
		  // Only positive counts are added, so f_upCount never goes down.
		  if (n_updrows > 0) f_upCount += n_updrows;

				// Capture index of param/col in error
		  int err_col = miu.errCol();
		  if (err_col > 0) f_errCol = err_col;

				// Update param desc if changed
		  pdesc = miu.getParamDesc();
		  if (pdesc != null) f_paramDesc = pdesc;

				// Update the row descriptor if it changed
		  newRowDesc = miu.getRowDesc();
		  if (newRowDesc != null) f_rowDesc = newRowDesc;

				// ***** Deal with row and error and warning
		  rc	  = miu.rc();
		  sqlcode = miu.sqlcode();
		  sqlwarn = miu.sqlwarn();
		  FIPSflgs = miu.FIPSFlgs();

		  RowData row = miu.getRowData();		// Get row data. Pick up warnings from MIU as applicable.
		  if (row != null) {
		      if (sqlwarn != 0) row.setWarning( buildWarning(miu,sqlwarn));
		      // A sqlcode attached to a row stays on that row as a warning and is not thrown.
		      if (sqlcode != 0) {
			  String warning = Fmt.msg("J204_INTERNALERRIN", new Object[] {"ProcessRspPkt.parseBuffer", "Sqlcode in data packet unexpected"});
			  row.setWarning( new SQLWarning(warning, "01000",0));
			  if (sqlcode > 0) row.setWarning( buildErrWarn(miu,sqlcode));
			  else		   row.setWarning( buildWarning(miu,sqlcode));
		      }
		      f_rowList.add (row);
		  } else {
				// No row data: errors and warnings go to the packet.
		      if (rc != 0) setError (miu, "RSP_NONSQL_ERR", rc);
		      if (sqlcode > 0) {
			  // On a fetch (type 8), a positive sqlcode is attached to the last row collected
			  // rather than to the packet.
			  if (miu.reqType() == MIU.reqtypFETCHCSR && !f_rowList.isEmpty()) {
			      f_rowList.lastElement().setWarning ( buildErrWarn (miu,sqlcode));
			  }
			  else {
			      setErrWarn (miu, sqlcode);
			  }

					// SQLcode 100 means fetch at end.
			  if (sqlcode == SQLCd.NOTFOUND) f_fetchtAll = true;
		      } else if (sqlcode < 0) {
					// Fetch errors are added to the row vector.
			  if (miu.reqType() == MIU.reqtypFETCHCSR) {
			      // A failed fetch adds an error-only row, so the caller meets the error in its
			      // place among the rows.
			      row = new RowData();
			      row.setError ( buildError(miu, "RSP_SQL_ERR", sqlcode));
			      f_rowList.add (row);
			  }
			  else {
			      setError (miu, "RSP_SQL_ERR", sqlcode);
			  }
					// An SQL error ends the fetch.
			  f_fetchtAll = true;
		      }

		      if (sqlwarn != 0) setWarning (miu,sqlwarn);
		      if (FIPSflgs != 0) setFIPSWarning (miu,FIPSflgs);
		  }

		  if (row == null) miu.dump();
		  // Stop at the end of the CIU, when no MIU follows, or when enough rows have been
		  // collected.
		  if (!miu.moreFollows()
		  			||  buf.csrPos() <= 0
		  			||  (wantRows != 0 && f_rowList.size() >= wantRows)) break;
	      }	 // end for loop
	  }

	  // Errors are collected and thrown only after every buffer has been parsed, with the others
	  // chained onto the first.
	  if (f_SQLerr != null) throw f_SQLerr;
	}


	/***********************************************************************************
	* Errors and warnings are chained onto the packet's f_SQLerr, f_warn and f_FIPS.
	***********************************************************************************/

	private void setError (RspMIU miu, String msg, int code)
	{
	  SQLException err = buildError (miu, msg, code);
	  if (f_SQLerr == null) f_SQLerr  = err;
	  else			f_SQLerr.setNextException (err);
	}

	private SQLException buildError (RspMIU miu, String msg, int code)
	{
	  int col = 0;
	  msg = Fmt.msg (msg, MIU.reqtypSTR[miu.reqType()]);

	  if (miu.isReqType (MIU.reqtypPREPARE)) {
	      col = miu.errCol();
	  }

	  String fld;
	  if ((fld = miu.getMsg()) != null) {
	      msg += ": " + fld;
	      if (col > 0) msg += " (in column " + col + ")";
	  }
				// use SQL State that maps to error code being wrapped
	  return new SQLException (msg, SQLErrMap.getState(code), code);
	}


	private void setErrWarn (RspMIU miu, int code)
	{
	  addWarning (buildErrWarn (miu,code));
	}

	private SQLWarning buildErrWarn (RspMIU miu, int code)
	{
	  String msg = Fmt.msg ("RSP_SQL_WARN", MIU.reqtypSTR[miu.reqType()]);

	  String fld;
	  if ((fld = miu.getMsg()) != null) msg += ": " + fld;
				// SQL warning => sql state = 01000
	  return new SQLWarning (msg, "01000", code);
	}


	private void setWarning (RspMIU miu, int code)
	{
	  addWarning (buildWarning (miu,code));
	}

	private SQLWarning buildWarning (RspMIU miu, int code)
	{
	  String msg = Fmt.msg ("RSP_SQL_WARN", MIU.reqtypSTR[miu.reqType()]);
	  msg += ": " + Fmt.SQLWarnMsg (code);
	  return new SQLWarning (msg, "01000", 0);
	}


	private void addWarning (SQLWarning new_w)
	{
	  if (f_warn == null) f_warn  = new_w;
	  else		      f_warn.setNextWarning (new_w);
	}


	private void setFIPSWarning (RspMIU miu, int code)
	{
	  String msg = Fmt.msg ("RSP_FIPS_WARN", MIU.reqtypSTR[miu.reqType()]);
	  msg += ": " + Fmt.FIPSWarnMsg (code);
	  SQLWarning new_w = new SQLWarning (msg, "01000", 0);
	  if (f_FIPS == null) f_FIPS  = new_w;
	  else		      f_FIPS.setNextWarning (new_w);
	}

//**************************  Access methods  **************************

	Descriptor getParamDesc() { return f_paramDesc; }
	Descriptor getRowDesc()   { return f_rowDesc;   }
	int  getUpdateCount()  { return f_upCount; }

	SQLException getErrors()    { return f_SQLerr; }
	SQLWarning   getWarnings()  { return f_warn;   }
	SQLWarning   getFIPSWarnings() { return f_FIPS; }

	int	getNRows()    { return f_rowList.size(); }
	Vector<RowData> getRows(int maxRows)	{
	  if (maxRows != 0 && maxRows < f_rowList.size()) {
	    // Rows beyond maxRows are dropped from the stored list itself, not only from the list
	    // returned.
	    f_rowList.setSize (maxRows);
	  }
	  return f_rowList;
	}


	boolean isAtEnd() { return f_fetchtAll; }


	/***********************************************************************************
	* Log a dump of every received CIU.
	***********************************************************************************/
	void dumpCIUList () throws SQLException
	{
	  // Nothing is logged unless level 16 is on, and nothing is logged when bit 1073741824 is also
	  // set.
	  if (!f_log.isOn(16) | f_log.isOn(1073741824)) return;
	  f_log.put (16, Fmt.log ("RSP_DUMPDATA", new Object[] {Fmt.log("RSP_DUMPPROC"), f_owner}));

	  for (int i=0; i<f_CIUList.size(); i++) {
	    ResponseCIU ciu = f_CIUList.get(i);
	    f_log.dump (16, ciu.getBuf(), Fmt.log ("RSP_DUMPCIUA",
			    new Object[] {new Integer(i), J204Log.toHexString(ciu.getFlags()), new Integer(ciu.getLen()), f_owner}));
	  }

	  f_log.put (16, Fmt.log ("RSP_DUMPCIUB", new Object[] {new Integer(f_CIUList.size()),
						    new Integer(f_totalLen), f_owner}));
	}


	@Override
	void dump ()
	{
	  if (!f_log.isOn(8)) return;
	  f_log.put (16, Fmt.log ("RSP_DUMPDATA", new Object[] {Fmt.log("RSP_DUMPPROC"), f_owner}));

	  Descriptor rowDesc = getRowDesc();
	  if (rowDesc != null) rowDesc.dump(8);

	  f_log.put (8, Fmt.msg ("RSP_DUMPPROCA", new Object[] {new Integer(getUpdateCount()), f_owner}));
	}
}
