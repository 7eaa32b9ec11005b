package com.norvivo.j204;

import java.sql.SQLException;

// SNA response header object
//
// This class is the abstract base class of all SNA response headers
//
abstract class  SNAResponseHdr extends ResponsePktHdr
{
	protected InBuf f_TUHbuf = new InBuf(SNAHdr.TUH_LEN);	// TUH buffer

	////////////
	// HEADER //
	////////////

	// pktSize
	//
	// This method returns the packet size held in the TUH
	//
	// Return:
	//   packet size
	//
	// Exceptions:
	//   SQLException on any error
	//
	int pktSize() throws SQLException
	{
		try {
			// The length is read as a signed short; values with the top bit set come back negative
			// and hasData treats them as no data.
			return f_TUHbuf.getShortAt(0);
		}
		catch (SQLException e) {
			String msg = Fmt.msg("J204_EX", new Object[] { "pktSize", e.getMessage() });
			throw new SQLException(msg);
		}
	}

	// @see ResponsePktHdr
	int dataSize() throws SQLException
	{
		return pktSize();
	}

	// isCEB
	//
	// This method checks for the COMM LINE ERROR flag
	//
	// Return:
	//   true if on else false
	//
	// Exceptions:
	//   SQLException on any error
	//
	boolean isCEB()
	  throws SQLException
	{
		try {
			return (f_TUHbuf.getByteAt(5) & SNAHdr.TUH_CEB) != 0;
		}
		catch (SQLException e) {
			String msg = Fmt.msg("J204_EX", new Object[] { "isCEB", e.getMessage() });
			throw new SQLException(msg);
		}
	}

	// @see ResponsePktHdr
	boolean hasData() throws SQLException
	{
		try {
			return f_TUHbuf.getShortAt(0) > 0;
		}
		catch (SQLException e) {
			String msg = Fmt.msg("J204_EX", new Object[] { "hasData", e.getMessage() });
			throw new SQLException(msg);
		}
	}

	// @see ResponsePktHdr
	boolean hasMore() throws SQLException
	{
		try {
			// Bit 0x40 of the second flag byte marks the last unit; while it is clear more units
			// follow.
			return (f_TUHbuf.getByteAt(5) & 0x40) == 0;
		}
		catch (SQLException e) {
			String msg = Fmt.msg("J204_EX", new Object[] { "hasMore", e.getMessage() });
			throw new SQLException(msg);
		}
	}

	// hasFMH
	//
	// This method determines if FMH present
	//
	// Return:
	//   true if FMH bit on
	//
	// Exceptions:
	//   SQLException on any error
	//
	boolean hasFMH()
	  throws SQLException
	{
		try {
			return (f_TUHbuf.getByteAt(4) & SNAHdr.TUH_FM) != 0;
		}
		catch (SQLException e) {
			String msg = Fmt.msg("J204_EX", new Object[] { "hasFMH", e.getMessage() });
			throw new SQLException(msg);
		}
	}

	// @see ResponsePktHdr
	InBuf createDataBuffer() throws SQLException
	{
		try {
			// The data buffer is kept on the header so isFMH7 and getSenseData can inspect it
			// after the read.
			f_dataBuf = new InBuf(f_TUHbuf.getShortAt(0));
			return f_dataBuf;
		}
		catch (SQLException e) {
			String msg = Fmt.msg("J204_EX", new Object[] { "createDataBuffer", e.getMessage() });
			throw new SQLException(msg);
		}
	}

	// @see ResponsePktHdr
	void dump(String text, Object owner)
	{
		// Skipped early when the trace bit is off, since it would make several formatting calls.
		if (!f_log.isOn(65536)) return;
		String T = Fmt.log("J204_TRUE");
		String F = Fmt.log("J204_FALSE");

		f_log.dump(65536,
			f_TUHbuf, Fmt.log("RSPH_DUMPTUH", new Object[] { text, owner }),
			0, SNAHdr.TUH_LEN);
		try {
			f_log.put(65536, Fmt.log("RSPH_DUMPTUHA", new Integer(pktSize())));
			f_log.put(65536, Fmt.log("RSPH_DUMPTUHB",
			new Object[] {
				hasData() ? T : F, hasFMH() ? T : F,
				isCEB() ? T : F, hasMore() ? T : F } ));
		}
		catch (SQLException e) {
			f_log.put(65536, Fmt.msg("RSPH_DUMPX", e.getMessage()));
		}
	}

	///////////
	// FMH   //
	///////////

	// isFMH7
	//
	// This method determines if FMH is type 7
	//
	// Return:
	//   true if type 7
	//
	// Exceptions:
	//   SQLException on any error
	//
	boolean isFMH7()
	  throws SQLException
	{
		if (!hasFMH() || f_dataBuf == null) {
			return false;
		}
		// Byte 1 of the FMH holds its type; 7 marks an error header carrying sense data.
		byte fmhType = f_dataBuf.getByteAt(1);
		return fmhType == (byte) 0x07;
	}

	// getSenseData
	//
	// This method gets the sense data
	//
	// Return:
	//   sense data
	//
	// Exceptions:
	//   SQLException on any error
	//
	String getSenseData()
	  throws SQLException
	{
		if (!isFMH7()) {
			return new String();
		}
		// The sense data is the 4 bytes after the type byte, returned as hex; an empty string when
		// not an FMH7.
		return J204Log.toHexString(f_dataBuf.getByteArrayAt(2, 4));
	}
}
