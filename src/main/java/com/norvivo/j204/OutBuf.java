package com.norvivo.j204;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.sql.SQLException;

/*
 * Buffer class for J204 request data.
 * Provides a buffer into which high level data values are 
 * copied and from which the IFC pkt buffer is built.
 *
 * High level methods should convert data values into the expected format 
 * for the 400, then PUT it in this buffer.
 *
 */
final class OutBuf
{
    final static char  ZERO   = '0';
    final static char  MINUS  = '-';
    final static char  PERIOD = '.';

    private int f_ndx;                  // buffer csr
    private int f_copyPos;              // current copy csr
    private byte[] f_buf;               // actual buffer
    private OutBuf f_next;              // next buffer if chained (for stmts)

    /*
     * Constructor for buffer with backing array of supplied size
     */
    OutBuf(int size)
    {
        f_buf = new byte[size];
        f_ndx = 0;
    }

    /**************
     * Buffer management.
     *
     *    addBuf(size)  - creates new buffer, adds to chain, and returns
     *                    reference to it.
     *    copyTo(buf)   - copies this buffer's used contents to buf.
     *                    Returns the number of bytes moved, starting with 
     *                    the current copyTo position.
     *    resetCopyPos()- Resets the location used in copying to 0.
     *
     *    The copy position allows the contents to be copied in pieces
     *    into several target buffers.
     *
     */
    OutBuf addBuf(int size)
    {
        f_next = new OutBuf(size);
        return f_next;
    }

    int copyTo(OutBuf buf)
    {
        int copied = buf.put(f_buf, f_copyPos, f_ndx - f_copyPos);

        f_copyPos += copied;

        if (f_copyPos == f_ndx)
            f_copyPos = 0;

        return copied;
    }

    final void resetCopyPos()
    {
        f_copyPos = 0;
    }
    
    /**************
     * Miscellaneous methods to access buffer info
     *     MUCH more dangerous and should be used with care. Here to fill
     *     holes
     *
     *    getBuf()      - returns the actual backing byte array for the buffer
     *    setNext(buf)  - sets the next buffer in the chain
     *    nextBuf(buf)  - gets the next buffer in the chain
     *    length()      - gets the length of the buffer
     *    csrPos()      - gets the current write position 
     *    incrCsr(int)  - used for PUT wrapper methods to advance the csrPos.
     *    freeSpace()   - gets the unused portion of the buffer
     *    isRoomForData(int) - checks to see if room for int # of bytes
     *
     */
    final byte[] getBuf()
    {
        return f_buf;
    }

    final void setNext(OutBuf next)
    {
        f_next = next;
    }

    final OutBuf nextBuf()
    {
        return f_next;
    }

    final int length()
    {
        return f_buf.length; 
    }

    final int csrPos()
    {
        return f_ndx;
    }

    final int incrCsr(int amt)
    {
        return (f_ndx += amt);
    }

    final int freeSpace()
    {
        return f_buf.length - f_ndx;
    }

    final boolean isRoomForData(int len)
    {
        if (freeSpace() < len)
            return false;

        return true;
    }

    /**************
     * High level puts.
     *
     *    Do NOT put Strings, BigDecimal objects, et al in the buffer using
     *        the put() methods that take a byte array ! For instance,
     *        String.getBytes() does not always give the desired results.
     *
     *    Generally, do not use the byte[] puts from OUTSIDE 
     *    this class. That keeps the conversions from J204 objects to server
     *    data format in one place.
     *
     *    If these methods throw SQLExceptions, the caller SHOULD MAKE SURE 
     *    that buffer contents are left in a known state.
     *
     *    These puts DO NO VALIDATION on in-bound parameters, except for
     *    sometimes verifying that the buffer is large enough for the 
     *    operation.  Do validation BEFORE you get here.
     */

    /*
     * Puts a binary short in the buffer, big-endian.
     */
    void put(short val) throws SQLException
    {
        if (f_ndx + 2 > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF", 
							 "put(short)"));
                                     
        f_buf[f_ndx++] = (byte) ((val >>> 8) & 0xff);
        f_buf[f_ndx++] = (byte) (val & 0xff);
    }

    void putAt(int pos, short val) throws SQLException
    {
        if (pos + 2  > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF",
                                            "putAt(int, short)"));

        f_buf[pos++] = (byte) ((val >>> 8) & 0xff);
        f_buf[pos++] = (byte) (val & 0xff);

        if (pos > f_ndx)
            f_ndx = pos;
    }

    /*
     * Puts a binary int in the buffer, big-endian.
     */
    void put(int val) throws SQLException
    {
        if (f_ndx + 4 > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF", 
							 "put(int)"));
                                     
        f_buf[f_ndx++] = (byte) (val >>> 24);
        f_buf[f_ndx++] = (byte) ((val >>> 16) & 0xff);
        f_buf[f_ndx++] = (byte) ((val >>> 8) & 0xff);
        f_buf[f_ndx++] = (byte) (val & 0xff);
    }

    void putAt(int pos, int val) throws SQLException
    {
        if (pos + 4  > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF",
                                            "putAt(int, int)"));

        f_buf[pos++] = (byte) (val >>> 24);
        f_buf[pos++] = (byte) ((val >>> 16) & 0xff);
        f_buf[pos++] = (byte) ((val >>> 8) & 0xff);
        f_buf[pos++] = (byte) (val & 0xff);

        if (pos > f_ndx)
            f_ndx = pos;
    }

    void put(long val) throws SQLException
    {
        if (f_ndx + 8 > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF", 
							 "put(long)"));
                                     

        f_buf[f_ndx++] = (byte) (val >>> 56);
        f_buf[f_ndx++] = (byte) ((val >>> 48) & 0xff);
        f_buf[f_ndx++] = (byte) ((val >>> 40) & 0xff);
        f_buf[f_ndx++] = (byte) ((val >>> 32) & 0xff);
        f_buf[f_ndx++] = (byte) ((val >>> 24) & 0xff);
        f_buf[f_ndx++] = (byte) ((val >>> 16) & 0xff);
        f_buf[f_ndx++] = (byte) ((val >>> 8) & 0xff);
        f_buf[f_ndx++] = (byte) (val & 0xff);
    }

    /*
     * NOTE: PASSING A CHAR IS PROBABLY NOT WHAT YOU WANT TO DO.
     *       Use one of the puts with byte[] value - characters are
     *       16-bit entities in the Java environment, and need to be
     *       converted for 400 data representation (typically EBCDIC).
     *       That means you should do the conversion YOURSELF.
     */
    void put(char val) throws SQLException
    {
        if (f_ndx + 2 > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF", 
							 "put(char)"));
                                     
        f_buf[f_ndx++] = (byte) ((val >>> 8) & 0xff);
        f_buf[f_ndx++] = (byte) (val & 0xff);
    }

    void putAt(int pos, char val) throws SQLException
    {
        if (pos + 2  > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF",
                                            "putAt(int, char)"));

        f_buf[pos++] = (byte) ((val >>> 8) & 0xff);
        f_buf[pos++] = (byte) (val & 0xff);

        if (pos > f_ndx)
            f_ndx = pos;
    }
    
    void put(char[] val) throws SQLException
    {
        // Each char takes two bytes
        if (f_ndx + val.length * 2 > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF", 
							 "put(char[])"));
                                     
		for (int i=0; i < val.length; i++)
		{
        	f_buf[f_ndx++] = (byte) ((val[i] >>> 8) & 0xff);
        	f_buf[f_ndx++] = (byte) (val[i] & 0xff);
		}
    }
    
    /*
     * Binary byte()
     */
    void put(byte val) throws SQLException
    {
        if (f_ndx + 1 > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF", 
							 "put(byte)"));
                                     
        f_buf[f_ndx++] = val;
    }

    void putAt(int pos, byte val) throws SQLException
    {
        if (pos + 1 > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF",
                                           "putAt(int, byte)"));

        f_buf[pos++] = val;
    
        if (pos > f_ndx)
            f_ndx = pos;
    }

    /*
     * Puts a byte[] in the buffer. 
     *
     * This method does not do text conversion, so keep that in mind.
     * 
     * Note that these puts return the number of bytes actually put. This
     * lets you continue to write to them in case, for instance, you're
     * writing a byte[] to a buffer with only 3 bytes left on it.
     */
    int put(byte[] val)
    {
        return put(val, val.length);
    }  

    int put(byte[] val, int len)
    {
        return put(val, 0, len);
    }  

    int put(byte[] val, int sndx, int len)
    {
        int numBytes = Math.min(freeSpace(), len);

        System.arraycopy(val, sndx, f_buf, f_ndx, numBytes);

        f_ndx += numBytes;

        return numBytes;
    }

    int put(InputStream val, int len) throws SQLException
    {
        int numBytes = 0;

        try
        {
            if (len == 0)
                len = val.available();

            numBytes = Math.min(freeSpace(), len);
            
            len = val.read(f_buf, f_ndx, numBytes);

            // read() returns -1 at end of stream
            if (len > 0)
                f_ndx += len;

            return len;
        } 
        catch (Exception e)
        {
            throw new SQLException
                                    (Fmt.msg("J204_INTERNALERRIN", 
                                	new Object[] {"OutBuf.put(InputStream, int)", 
									 e.getMessage()}),
                                      "22000", -1111);
        }
    }

    int put(BufferedReader val, Charset type) throws SQLException
    {
        int numBytes = 0;
        int freeSpace = freeSpace();
        
        try
        {
            // No more characters than can be encoded into the free space.
            char[] buf = new char[(int) (freeSpace / type.newEncoder().maxBytesPerChar())];
            numBytes = val.read(buf, 0, buf.length);

            if (numBytes < 0)
                return numBytes;

            ByteBuffer bb = type.encode(CharBuffer.wrap(buf, 0, numBytes));
            byte[] ba = new byte[bb.remaining()];

            bb.get(ba);
            
            return put(ba);
        } 
        catch (Exception e)
        {
            throw new SQLException
                                    (Fmt.msg("J204_INTERNALERRIN", 
                                	new Object[] {"OutBuf.put(BufferedReader, Charset)", 
									 e.getMessage()}),
                                      "22000", -1111);
        }
    }

    int putAt(int pos, byte[] val, int sndx, int len) 
    {
        int numBytes = Math.min((f_buf.length - pos), len);

        System.arraycopy(val, sndx, f_buf, pos, numBytes);

        if (pos + numBytes > f_ndx)
            f_ndx = pos + numBytes;

        return numBytes;
    }

    int putAt(int pos, byte[] val, int len) 
    {
        return putAt(pos, val, 0, len);
    }

    int putAt(int pos, byte[] val)
    {
        return putAt(pos, val, 0, val.length);
    }

    int put(OutBuf val)
    {
        return put(val.f_buf);
    }

    int putUsed(OutBuf val) // exclude unused bytes at end
    {
        return put(val.f_buf, val.csrPos());
    }

    /*
     * Text translation puts. 
     *
     * Put these here to give us a central place to 
     * decide on conversion impacts.
     */

    /*
     * Puts a text string converted from Unicode to the host
     * text format into the buffer. 
     */
    int put(String val) throws SQLException
    {
        if (val.length() == 0)
            return 0;

        return put(stringToBytes(val));
    }
    
    /*
     * Puts a text string converted from Unicode to the host
     * text format into the buffer with a null-terminator
     */
    int putZ(String val) throws SQLException
    {
        if (val.length() == 0)
            return put(new byte[1]);
        
        // The terminator is appended before conversion
        return put(stringToBytes(val + '\u0000'));
    }

    /*
     * Puts a text string converted from Unicode to the host
     * text format into the buffer at the 
     * specified position.
     */
    int putAt(int pos, String val) throws SQLException
    {
        if (val.length() == 0)
            return 0;

        return putAt(pos, stringToBytes(val));
    }
    
	/*
	 * Converts Strings from Unicode to the host data format.
	 * 
	 * When DBCS handling is on, the string is converted with
	 * DBCSConvert; otherwise the Env string encoding is used.
	 */
    static byte[] stringToBytes(String str) throws SQLException
	{
	    try
		{
	    	if (Env.doinDBCS())
			{
	             return str == null ? null : DBCSConvert.sjisToEbc(str);
			}
	    	else
	    	{
	             return str == null ? null : str.getBytes(Env.encS());
	    	}
		}
		catch (UnsupportedEncodingException e)
		{
			throw new SQLException(Fmt.msg("OB_UNSUPPORTEDENC", 
							e.getMessage()));
		}
	}

    /************
     * "Special" accessors
     *
     * Zoned decimal support - NOTE: EBCDIC ONLY !!!
     * Packed decimal support 
     * float, double - converted to IBM hex floating point.
     * andAt   - ANDs a value into the contents at specified location.
     * orAt    - ORs a value into the contents at specified location.
     * 
     */
    
    /*
     * Puts a BigDecimal into the buffer contents as ZONED DECIMAL
     * NOT TRANSLATED...CALLER MUST TRANSLATE THE BigDecimal.
     */
    void putZoned(BigDecimal val) throws SQLException
    {
        String tmp = val.toPlainString();
        byte[] values = tmp.getBytes();
        byte[] cvtd = null;
        boolean neg = false;
        int start = 0;
        int numDigits = values.length;
        int ndx = 0;
        
        if (values[0] == '-') // leading minus sign
        {
            neg = true;

            start = 1;
            --numDigits;
        }
        
        if (tmp.indexOf('.') >= 0)  
            --numDigits;

        // Skip leading zero's (also handles -0 case)

        while (start < numDigits - 1 && values[start] == ZERO) 
        {
            ++start;
            --numDigits;
        }
            
        if (f_ndx + numDigits > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF", "putZoned"));
                                     
        cvtd = new byte[numDigits];

        for (int i = start; i < values.length; ++i)
        { 
            //
            // Each digit gets an 0xF zone nybble. The period is
            // skipped, it was not counted in the total size.
            //

            if (values[i] != '.')
                cvtd[ndx++] = (byte) ((values[i] | 0xf0));
        }
        
        // The zone of the last digit carries the sign:
        // 0xD for negative, 0xC for positive.

        if (neg)
            cvtd[--ndx] &= (byte) (~0x20);
        else
            cvtd[--ndx] &= (byte) (~0x30);

        if (put(cvtd) != cvtd.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF", "putZoned"));
    }
    
    /*
     * Puts a BigDecimal into the buffer contents as PACKED DECIMAL
     * NOT TRANSLATED...CALLER MUST TRANSLATE THE BigDecimal.
     */
    void putPacked(BigDecimal val) throws SQLException
    {
        String tmp = val.toPlainString();
        byte[] values = tmp.getBytes(); 
        byte[] cvtd = null;
        boolean neg = false;
        boolean hiNyb = true;
        int start = 0;
        int numDigits = values.length;
        
        if (values[0] == '-') // leading minus sign
        {
            neg = true;

            start = 1;
            --numDigits;
        }
        
        if (tmp.indexOf('.') >= 0)  
            --numDigits;

        // Skip leading zero's (also handles -0 case)
        while (start < numDigits - 1 && values[start] == ZERO) 
        {
            ++start;
            --numDigits;
        }
        
        // "numDigits" is now the proper length.
        // Pack length is ((digits + sign + 1) / 2)


        int len = (numDigits + 2) / 2;
            
        if (f_ndx + len > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF",
                                              "putPacked"));

        cvtd = new byte[len];   // initialized to 0 by default

        int packNdx = len - 1;  // start at last byte in packed buffer
        
        //
        // Pack it by working in from the last byte. The sign goes in
        // the low nybble of the last byte, the last digit in its high
        // nybble, and the remaining digits two per byte before it.
        //
        cvtd[packNdx] = (neg ? (byte) 0xd : (byte) 0xc);
        
        for (int i = values.length - 1; i >= start; i--)
        {
            if (values[i] != '.')
            {
                if (hiNyb)
                {
                    hiNyb = false;

                    cvtd[packNdx] |= (byte) ((values[i] & 0x0f) << 4);                                          
                }
                else
                {
                    hiNyb = true;

                    cvtd[--packNdx] = (byte) (values[i] & 0x0f);
                }
            }
        }

        put(cvtd);
    }
    
    /*
     * Puts a float into the buffer contents.
     */
    int put(float val) throws SQLException
    {
        if (f_ndx + 4 > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF",
                                              "put(float)"));
                                     

        int fval = Float.floatToIntBits(val);                   

        put(ieee4ToIbm4(fval));

        return 4;
    }

    /*
     * Puts a double into the buffer contents.
     */
    int put(double val) throws SQLException
    {
        if (f_ndx + 8 > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF",
                                              "put(double)"));
                                     

        long dval = Double.doubleToLongBits(val);                   

        put(ieee8ToIbm8((int) (dval >>> 32), (int) (dval & 0xffffffffL)));

        return 8;
    }

    /*
     * Set byte at position "pos" to the logical "AND" of the 
     * current value and a supplied value.
     *
     * Used to set appropriate attribute bits. 
     */
    void andAt(int pos, byte val) throws SQLException
    {
        if (pos + 1 > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF",
                                              "andAt(int, byte)"));
                                     
        f_buf[pos] &= val; 
    }

    void andAt(int pos, char val) throws SQLException
    {
        if (pos + 2 > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF",
                                              "andAt(int, char)"));
                                     
        f_buf[pos++] &= (byte) ((val >>> 8) & 0xff); 
        f_buf[pos] &= (byte) (val & 0xff); 
    }
    
    /*
     * Set byte at position "pos" to the logical "OR" of the 
     * current value and a supplied value.
     *
     * Used to set appropriate attribute bits. 
     */
    void orAt(int pos, byte val) throws SQLException
    {
        if (pos + 1 > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF",
                                              "orAt(int, byte)"));
                                     
        f_buf[pos] |= val; 
    }

    void orAt(int pos, char val) throws SQLException
    {
        if (pos + 2 > f_buf.length)
            throw new SQLException(Fmt.msg("OB_WRITE_PASTBUF",
                                              "orAt(int, char)"));
                                     
        f_buf[pos++] |= (byte) ((val >>> 8) & 0xff); 
        f_buf[pos] |= (byte) (val & 0xff); 
    }
    
    /**********
     * PRIVATE METHODS
     **********/

    private int ieee4ToIbm4(int val) throws SQLException
    {
        int mantissa; // upper word of the equivalent IEEE double

        // Check for ZERO value.

        if ((val & 0x7fffffff) == 0)
            return 0;

        // Check for infinity, NaN and denormals

        if ((val & 0x7F800000) == 0x7F800000 ||
            (val & 0x7F800000) == 0)
            throw new SQLException(Fmt.msg("OB_BADFORMAT",
                                                 "ieee4ToIbm4"));

        // Widen to an IEEE double and use the double routine:
        // keep the sign, rebias the exponent from 127 to 1023 and
        // split the 23 bit mantissa over the two words.

        mantissa  = val & 0x80000000;                          // sign
        mantissa |= ((val >> 3) & 0xff00000) + 0x38000000;     // exponent
        mantissa |= (val & 0x7FFFFF) >> 3;                     // mantissa

        long l = ieee8ToIbm8(mantissa, val << 29);

        // Keep the upper word and round on the lower one.

        int upper = (int) (l >>> 32);

        int lower = (int) (l & 0xffffffffL);

        if ((lower & 0x80000000) != 0)
        {
            upper++;

            if ((upper & 0x00F00000) == 0)
                upper |= 0x00100000;
        }

        return (upper);
    }

    private long ieee8ToIbm8(int lcmt, int rcmt) throws SQLException
    {
        int sign;
        int exponnt;
        int biased;
        int expLow;
        int rmndr;
        int temp;
        int ourLcmt;
        int upper;
        int lower;
        int mask[] = {0, 0x1, 0x3, 0x7 } ;

        // If both sides are 0, it's a wash

        if (((lcmt & 0x7fffffff) == 0) && rcmt == 0)
            return 0;

        // If infinity, NaN or denormal, throw...not going to mess with
        // that.

        if ((lcmt & 0x7ff00000) == 0x7ff00000 || 
             (lcmt & 0x7ff00000) == 0)
             throw new SQLException(Fmt.msg("OB_BADFORMAT",
                                                               "ieee8ToIbm8"));

        //
        // Check magnitude. If our magnitude is larger than the
        // maximum magnitude of the IBM float, return the largest value.
        //

        sign = lcmt & 0x80000000;

        ourLcmt = lcmt & 0x7fffffff;

        if (ourLcmt >= 0x4fb00000)
            return (((long) (0x7fffffff | sign)) << 32) - 1;

		// If smaller than minimum value, return 0.
        if (ourLcmt < 0x2fb00000)
            return 0;

        // Rebias the binary exponent and derive the base-16 exponent
        // from it; the low two bits give the mantissa shift.

        biased = (lcmt & 0x7ff00000) - 0x2fa00000;

        expLow = (biased & 0x300000) >> 20;

        exponnt = biased << 2;

        if (expLow == 0)
            exponnt -= 0x1000000; 

        exponnt &= 0x7f000000;          // Mask the exponent

        // Shift the mantissa (with its hidden bit) left by rmndr,
        // carrying the top bits of the low word into the high word.

        rmndr = (expLow - 1) & 0x3;

        if (rmndr == 0)
        {
            lower = rcmt;
            upper = sign | exponnt | 0x100000 | (lcmt & 0xfffff); // hidden bit
        }
        else
        {
            temp = (rcmt >> 32 - rmndr) & mask[rmndr];
            lower = rcmt << rmndr;
            upper = sign | exponnt | temp | (((lcmt & 0xfffff) | 0x100000) << rmndr);
        }

        return ((long) upper << 32) | (lower & 0xffffffffL);
    }
}
