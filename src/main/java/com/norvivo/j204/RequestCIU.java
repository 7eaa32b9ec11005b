package com.norvivo.j204;

import java.sql.SQLException;

//------------------------------------------------------------------------------------------------
//
//	SQL Request CIU (Client Information Unit)
//
//------------------------------------------------------------------------------------------------

class RequestCIU extends CIU {


/**
 * The subtype is at offset 5, after the one-byte type and the four-byte length written by end().
 */
static final int offTYPE = 5;			// type of sub-req within CIU

static final byte	DEBUG_CIU		= 0x00;
static final byte	LOGON_CIU		= 0x01;
static final byte	PROCESS_CIU		= 0x02;
static final byte	DISCON_CIU		= 0x03;


//
//	Buffer the CIU is written into.
//

protected	OutBuf	f_buf;


//
//	Constructor.
//
//	The CIU starts at the current cursor position of the buffer.

RequestCIU(OutBuf outBuf) {
	// The CIU is fixed at the buffer position at construction time, so the cursor must already sit
	// at the CIU start when the object is built.
	super(outBuf.csrPos());
	f_buf = outBuf;
	return;
	}

//
//	Return the buffer pointer
//

OutBuf getBuf() { return f_buf; }


//
//	These create an CIU header.
//
//	The type is written at the start of the CIU and the
//	subtype at offset offTYPE.

protected void start(byte typ, byte subtyp)
		throws SQLException {

		f_buf.putAt(f_CIUx   + offHBITS, typ);
		f_buf.putAt(f_CIUx   + offTYPE, subtyp);

		return;
		}


//
//	Writes the type and moves the cursor past the header.
//

protected void start(byte type)
		throws SQLException {

		f_buf.putAt(f_CIUx + offHBITS, type);
		// putAt has moved the cursor past the type byte; this skips the four-byte length that end()
		// writes at offset 1.
		f_buf.incrCsr(4);

		return;
		}

//
//	This ends an CIU by writing its length
//

protected void end()
		throws SQLException {

		// The length covers everything from the CIU start up to the current cursor, header
		// included, so end() must be called after all data is written.
		f_buf.putAt(f_CIUx + offLEN,  f_buf.csrPos()-f_CIUx);

		return;
		}

}
