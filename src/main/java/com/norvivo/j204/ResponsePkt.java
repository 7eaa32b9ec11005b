package com.norvivo.j204;

import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * Base of every response packet; it holds the header, the CIU and any error and warnings parsed
 * from them.
 */
abstract class ResponsePkt {

	protected		static	J204Log			f_log = J204Driver.getLog();

protected		ResponsePktHdr		f_hdr;
protected		ResponseCIU			f_ciu;
protected		SQLException		f_SQLerr;
protected		SQLWarning			f_warn;
protected		SQLWarning			f_FIPS;
protected		Object				f_owner;		// object that owns me




//
//	Saves the Response Packet Header and the owner.
//
//	No data is read at this point.


		ResponsePkt(ResponsePktHdr hdr, Object owner) {

		// Only the references are kept; the body is not read until addBuffer() is called.
		this.f_hdr = hdr;
		this.f_owner = owner;

		return;
		}


//
//	After the Response Packet Header has been created
//	the Response CIU is set up here on the given buffer.

void addBuffer(InBuf buf)
			throws SQLException {

		// The CIU begins at the buffer's current cursor, so the buffer must be positioned first.
		this.f_ciu = new ResponseCIU(buf);
		return;
		}

//
//	Return the hdr
//	Return the packet's owner

ResponsePktHdr getHdr() {return f_hdr;}


Object	owner() {return f_owner;}


//	Dump this packet if logging is on.

abstract void dump();


}				// End of ResponsePkt
