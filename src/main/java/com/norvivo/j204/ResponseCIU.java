package com.norvivo.j204;

import java.sql.SQLException;

//------------------------------------------------------------------------------------------------
//
//	SQL Response CIU (Client Information Unit)
//
//------------------------------------------------------------------------------------------------

class ResponseCIU extends CIU {


//
//	Buffer the CIU is read from.
//

protected	InBuf	f_buf;


//
//	Constructor.
//
//	The CIU starts at the current cursor position of the buffer.

ResponseCIU(InBuf inBuf) {
	super(inBuf.csrPos());
	f_buf = inBuf;
	return;
	}


//
//	This returns the one-byte flag of a response CIU.
//

byte getFlags()
			throws SQLException {
			// The flag is the first byte of the CIU.
			return f_buf.getByteAt(f_CIUx + offHBITS);
			}

//
//	This returns the length of the data after the CIU header.
//

int getLen()
			throws SQLException {
			// The stored length includes the five-byte header, one flag byte plus a four-byte
			// length; for example a stored 25 gives 20 data bytes.
			return f_buf.getIntAt(f_CIUx + offLEN) - HLEN;
			}


//
//	Return the buffer pointer
//

InBuf getBuf() { return f_buf; }


//  This returns the buffer whose cursor is
//	positioned to where the data of this CIU starts.
//
//	Assumes the caller knows what that means.

InBuf getDataBuf()
			throws SQLException {

			// This moves the shared buffer cursor, so calling it twice skips five more bytes.
			f_buf.incrCsr(HLEN);
			return f_buf;
			}


}
