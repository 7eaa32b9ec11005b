package com.norvivo.j204;

/**
 * Base of every request packet; the header and the body write into one shared OutBuf.
 */
abstract class RequestPkt {

	protected		static	J204Log		f_log = J204Driver.getLog();

//	Makes these readable and available, but not
//	settable.

static final byte pkttypATTACH  	= 0;
static final byte pkttypLOGON   	= 1;
/**
 * These values index pkttypSTR, so the two must stay in the same order.
 */
static final byte pkttypINITSQL 	= 2;
static final byte pkttypEXECIMM 	= 3;
static final byte pkttypPREPARE 	= 4;
static final byte pkttypEXECUTE 	= 5;
static final byte pkttypOPEN    	= 6;
static final byte pkttypFETCH   	= 7;
static final byte pkttypCOMMIT  	= 8;
static final byte pkttypROLLBACK	= 9;
static final byte pkttypDROP    	= 10;
static final byte pkttypCLOSE   	= 11;
static final byte pkttypEXECDIR 	= 12;
static final byte pkttypLOGOFF  	= 13;
static final byte pkttypERROR		= 14;


/**
 * Indexed by packet type in typeStr(); a type outside 0 to 14 throws
 * ArrayIndexOutOfBoundsException.
 */
static final String pkttypSTR[]	= {"Init",
									"Logon",
									"Init SQL",
									"Execute Immediate",
									"Prepare Statement",
									"Execute",
									"Open Cursor",
									"Fetch Cursor",
									"Commit",
									"Rollback",
									"Drop Statement",
									"Close Statement",
									"Execute Direct",
									"Logoff",
									"Error",
									};


//	Buffer of the packet header.

protected		OutBuf				f_buf;
protected		Protocol			f_proto;
protected		RequestPktHdr		f_hdr;
protected		byte				f_pktType;			// type of this packet
protected		Object				f_owner;			// object that owns me


//
//	The packet shares the buffer of its header.
//

		RequestPkt(RequestPktHdr hdr, byte type, Object owner) {

		f_hdr = hdr;
		// The body shares the header buffer, so both write into one OutBuf and must use one
		// cursor.
		f_buf = f_hdr.buffer();
		f_pktType = type;
		f_owner = owner;

		return;
		}


RequestPktHdr getHdr() { return f_hdr; }


//	Return the packet type

byte type() {return f_pktType;}


//	Return a log string for the request

String typeStr() {return pkttypSTR[f_pktType];}

//	Return the packet's owner

Object	owner() {return f_owner;}

//
//	Dump this packet if logging is on.
//

void dump() {

	// Returns before any formatting when level 4 is off, so building the dump costs nothing.
	if (! f_log.isOn(4)) return;

	f_log.put(4, Fmt.log("REQ_DUMPPKT", new Object[] {typeStr(), f_owner}));
	// The header dump returns the offset where the body starts; the body is dumped from there up
	// to the cursor.
	int startOffset = f_hdr.dump();
	f_log.dump(4, f_buf, "", startOffset, f_buf.csrPos()-startOffset);
	}

//
//	Dump this packet if logging is on.
//	The count n is only logged; the whole packet is dumped.
//

void dump(int n) {

	if (! f_log.isOn(4)) return;

	f_log.put(4, Fmt.log("REQ_DUMPPKT_N", new Object[] {typeStr(), Integer.valueOf(n), f_owner}));
	int startOffset = f_hdr.dump();
	f_log.dump(4, f_buf, "", startOffset, f_buf.csrPos()-startOffset);
	}




}				// End of RequestPkt
