package com.norvivo.j204;

import java.sql.SQLException;

// SNA request header object
//
// This class is the abstract base class of all SNA request packet headers
//
abstract class  SNARequestHdr extends RequestPktHdr
{
	/**
	 * The sequence counter is static, so every header in the process takes the next number,
	 * wrapping as a short.
	 */
	protected static short f_seq = 0;			// sequence number

	protected int  f_FMHx;						// FMH index
	protected int  f_GDSx;						// GDS index

	/////////////////
	// CONSTRUCTOR //
	/////////////////

	// Constructor
	//
	// This constructor constructs the SNA request header
	//
	// Parameters:
	//   extra pre-allocation space
	//
	// Exceptions:
	//   SQLException on any error
	//
	protected SNARequestHdr(int extra)
	  throws SQLException
	{
		// Six bytes are reserved for the TUH: length at 0, sequence at 2, flags at 4 and 5.
		super(SNAHdr.TUH_LEN+extra);
		f_buf.putAt(2, f_seq++);
		// This writes the two flag bytes as one char; later setters overwrite byte 4 or 5 singly.
		f_buf.putAt(4, SNAHdr.TUH_DFLTFLAGS);
	}

	/////////////
	// BUFFERS //
	/////////////

	// setTUHFlags
	//
	// This method sets the default TUH flags
	//
	// Exceptions:
	//   SQLException on any error
	//
	protected void setTUHFlags(char tuhflags)
	  throws SQLException
	{
		f_buf.putAt(4, tuhflags);
	}

	// setTU1Flags
	//
	// This method sets the TU1Flags to byte
	//
	// Parameters:
	//   on flags to set on
	//
	// Exceptions:
	//   SQLException on any error
	//
	protected void setTU1Flags(byte on)
	  throws SQLException
	{
		f_buf.putAt(4, on);
	}

	// onTU1Flags
	//
	// This method turns on the TU1Flags flags
	//
	// Parameters:
	//   on flags to set on
	//
	// Exceptions:
	//   SQLException on any error
	//
	protected void onTU1Flags(byte on)
	  throws SQLException
	{
		f_buf.orAt(4, on);
	}

	// setTU2Flags
	//
	// This method sets the TU2Flags to byte
	//
	// Parameters:
	//   on flags to set on
	//
	// Exceptions:
	//   SQLException on any error
	//
	protected void setTU2Flags(byte on)
	  throws SQLException
	{
		f_buf.putAt(5, on);
	}

	// onTU2Flags
	//
	// This method turns on the TU2Flags flags
	//
	// Parameters:
	//   on flags to set on
	//
	// Exceptions:
	//   SQLException on any error
	//
	protected void onTU2Flags(byte on)
	  throws SQLException
	{
		f_buf.orAt(5, on);
	}

	// offTU2Flags
	//
	// This method turns off the TU2Flags flags
	//
	// Parameters:
	//   off flags to set off
	//
	// Exceptions:
	//   SQLException on any error
	//
	protected void offTU2Flags(byte off)
	  throws SQLException
	{
		f_buf.andAt(5, (byte) ~off);
	}

	// End TU
	//
	// This method ends the TU by setting byte count
	//
	// Exceptions:
	//   SQLException on any error
	//
	protected void endTU()
	  throws SQLException
	{
		// The stored length excludes the 6 byte TUH; a buffer with its cursor at 110 records 104.
		f_buf.putAt(0, (short) (f_buf.csrPos() - SNAHdr.TUH_LEN));
	}

	//////////
	// FMH5 //
	//////////

	// startFMH
	//
	// This method starts the FMH by saving current
	// position and advancing the cursor
	//
	// Exceptions:
	//   SQLException on any error
	//
	protected void startFMH5()
	  throws SQLException
	{
		f_FMHx = f_buf.csrPos();
		f_buf.put(SNAHdr.FMH5_DFLT);
		onTU1Flags(SNAHdr.TUH_FM);
	}
	
	// endFMH
	//
	// This method ends the FMH setting the lentgh
	//
	// Exceptions:
	//   SQLException on any error
	//
	protected void endFMH()
	  throws SQLException
	{
		// The length is stored in one byte, so an FMH longer than 127 bytes gives a negative
		// value.
		f_buf.putAt(f_FMHx, (byte) (f_buf.csrPos() - f_FMHx));
	}

	//////////
	// GDS  //
	//////////

	// startGDS
	//
	// This method reserves space for GDS and save pos
	//
	// Exceptions:
	//   SQLException on any error
	//
	protected void startGDS()
	  throws SQLException
	{
		f_GDSx = f_buf.csrPos();
		f_buf.put(SNAHdr.GDSVAR);
	}

	// putGDS
	//
	// This method writes a GDS
	//
	// Parameters
	//   length length of following data
	//
	// Exceptions:
	//   SQLException on any error
	//
	protected void putGDS(short length)
	  throws SQLException
	{
		f_buf.put((short) (length+SNAHdr.GDS_LEN));
		// Each GDS header is 4 bytes, a short length followed by this two byte id.
		f_buf.put(SNAHdr.GDS);
	}

	// endGDS
	//
	// This method sets GDS length
	//
	// Exceptions:
	//   SQLException on any error
	//
	protected void endGDS()
     throws SQLException
	{
		f_buf.putAt(f_GDSx, (short) (f_buf.csrPos() - f_GDSx));
	}

	////////////
	// HEADER //
	////////////

	// @see RequestPktHdr
	int dump(String text)
	{
		f_log.dump(4, f_buf, "", 0, SNAHdr.TUH_LEN);
		return SNAHdr.TUH_LEN;
	}

	// @see RequestPktHdr
	void endPkt() throws SQLException
	{
		// The GDS length must be filled before endTU, since both measure up to the current cursor.
		endGDS();
		endTU();
	}
}
