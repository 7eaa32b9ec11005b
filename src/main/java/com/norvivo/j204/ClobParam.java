package com.norvivo.j204;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.sql.SQLException;

/////////////////////////////////////////////////////////////////////////////
// class ClobParam
//
//  Represents a parameter of the CLOB data type.
//
final class ClobParam extends InParam {
    private byte[] f_data;
    private BufferedReader f_reader;
    private Charset f_charset;
    private boolean f_complete; //  true if the entire BYTE data has been sent
    private int f_ndx = 0; //  index for putting data

    //-----------------------------------------------------------------------
    // ClobParam()
    //
    //  Constructor.
    //
    ClobParam(Object param) throws SQLException {
        // The declared length is the encoded byte count, not the character count.
        super(ItemDesc.CTYP_CLOB, false);        
	f_data = null;
	f_complete = true;

        String className = param.getClass().getName();
	// Only String and char[] are accepted; a null param throws NullPointerException on getClass().
	if (className.equals("java.lang.String")) 
	    f_data = OutBuf.stringToBytes((String) param);
	else if (className.equals("[C"))
	    f_data = OutBuf.stringToBytes(new String((char[]) param));
	else throw new SQLException(Fmt.msg("PST_BADTYPE", new Object[] {className, "CLOB"}));
        
        f_len = f_data.length;
    }

    //-----------------------------------------------------------------------
    // ClobParam(Reader, int)
    //
    //  Constructor.
    //
    ClobParam(Reader reader, int length) throws SQLException {
        // A null reader marks the parameter as SQL NULL and leaves f_reader null.
        super(ItemDesc.CTYP_CLOB, reader == null);
	f_complete = true;

	if (reader == null) return;

        // The length is supplied by the caller and is trusted as the byte count that ends
        // streaming.
        f_reader = new BufferedReader(reader, 4120);

        f_len = length;
        f_charset = null;
    }

    //-----------------------------------------------------------------------
    // ClobParam(InputStream, int, String)
    //
    //  Constructor.
    //
    ClobParam(InputStream inpStream, int length, final String charCodeSet) throws SQLException {
        super(ItemDesc.CTYP_CLOB, inpStream == null);
	f_complete = true;

	if (inpStream == null) return;

        Reader reader = null;
        try {
            // The stream is decoded from charCodeSet here, and later re-encoded in Env.encS() by
            // putData.
            reader = new InputStreamReader(inpStream, charCodeSet);
        } catch (UnsupportedEncodingException e) {
            throw new SQLException(Fmt.msg("J204_IOEX", new Object[] {"InParam.ctor(InputStream, int)", e.getMessage()}));
        }
        
        f_reader = new BufferedReader(reader, 4120);

        f_len = length;
        f_charset = null;
    }

    //-----------------------------------------------------------------------
    // ClobParam()
    //
    //  Constructor for a null value.
    //
    ClobParam() {
        super(ItemDesc.CTYP_CLOB, true);
        f_len = 0;
        f_complete = true;
    }    
    
    /**
     * Writes a length header once, then as much data as fits, and returns false until every byte
     * is sent.
     */
    boolean putData(OutBuf out) throws SQLException
    {
	if (f_complete) {
	    if (f_isNull) {
	        // Returning false before anything is written lets the caller retry with a new buffer.
	        if (!out.isRoomForData(2))
		        return false;  //  no room to put the length
		out.put((short) 0);
	    }
	    else {
	        // The indicator and the long length go in the same buffer, so both must fit.
	        if (!out.isRoomForData(10))
		        return false;
	        out.put(DATALEN_LOBDATA);
	        out.put((long) f_len);
                if (f_reader != null)
                    f_charset = Charset.forName(Env.encS());
		f_ndx = 0;
		f_complete = false;
	    }
	}
	if (f_data != null) {
            if (!f_complete) {
    	        int remainingBytes = f_len - f_ndx;
    	        // out.put returns how many bytes fit, which may be fewer than requested.
    	        int dataBytesPut = out.put(f_data, f_ndx, remainingBytes);
    	        f_ndx += dataBytesPut;
    	        if (f_ndx >= f_len)
    		        f_complete = true;
    	        }
	} else if (f_reader != null) {
	    // is a variable stream
            if (!f_complete) {
                int dataBytesPut = out.put(f_reader, f_charset);
                f_ndx += Math.max(dataBytesPut, 0);
                // A negative count means the reader hit end of stream before reaching f_len; the
                // reader is closed either way, and a short one fails since f_len was announced.
                if (dataBytesPut < 0 || f_ndx >= f_len) {
                    try {
                        f_reader.close();
                    } catch (IOException e) {
                        throw new SQLException(Fmt.msg("J204_IOEX", new Object[] {"InParam.putData", e.getMessage()}));
                    }
                    f_charset = null;
                    f_complete = true;
                    if (dataBytesPut < 0)
                        throw new SQLException(Fmt.msg("PST_SHORTSTREAM", new Object[] {new Integer(f_ndx), new Integer(f_len)}));
                }
            }
        }

	return f_complete;
    }

    void dump(int paramNo) 
    {
	f_log.put(128, ". " + paramNo + "\t" + "CLOB" + 
		  "\t" + "len = " + f_len + 
		  ", data = " + J204Log.toHexString(f_data, 0, 20));
    }

}  //  ClobParam
