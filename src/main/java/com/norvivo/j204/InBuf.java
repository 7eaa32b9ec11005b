package com.norvivo.j204;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.SQLException;

/**
 * buffer handler for input parms
 */
final class InBuf {

    // byte buffer; this may or may not be pre-alloc'd
    private byte[] f_buf;

    // buffer index
    private int f_ndx;

    // minus sign character
    private static final char MINUS = '-';

    // decimal point character
    private static final char PERIOD = '.';

 	InBuf(int bufSiz) {
		f_buf = new byte[bufSiz];
		f_ndx = 0; // initialize cursor
	}
	InBuf(byte[] buf) {
		f_buf = buf;
		f_ndx = 0; // initialize cursor
	}
	/**
	 * Both objects share one byte array, so reads through either see the same bytes but each keeps
	 * its own cursor.
	 */
	InBuf(InBuf buf, int bufPos) { // shares the buffer of an existing InBuf at a new position
		f_buf = buf.f_buf;
		f_ndx = bufPos;
	}
	final byte[] getBuf() {
		return f_buf;
	}
	final int length() { // returns actual length of my inbuf
		return f_buf.length;
	}	
	final int csrPos() { // current cursor position
		// Returns -1 once the cursor has reached or passed the end, never an index equal to the
		// length.
		if (f_ndx>=f_buf.length) return -1; // end-of-buf
		else return f_ndx;
	}
	int incrCsr(int byteAmt) throws SQLException // relative adjust csr by byteAmt
	{
		// Only the upper bound is checked, so a negative byteAmt can move the cursor backwards.
		checkLength("incrCsr",byteAmt);
		return f_ndx += byteAmt;
	}

 	final int amtLeft() { // returns number of bytes left to read
		return f_buf.length - f_ndx;
	}

	/**
	 * Reads big-endian: the high byte comes first, and the low byte is masked so its sign does not
	 * spread.
	 */
	short getShort() throws SQLException {
		checkLength("getShort",2);
 		return (short) 
			((((char) f_buf[f_ndx++])<< 8) +
			(((char)(f_buf[f_ndx++]))&0xff));
	}
	short getShortAt(int bufPos) throws SQLException {
		checkLength("getShortAt",bufPos,2);
		return (short) 
			((((char) f_buf[bufPos++])<< 8) +
			(((char)(f_buf[bufPos]))&0xff));
	}
	int getInt() throws SQLException {
		// The whole read is refused rather than returning a partially filled value.
		checkLength("getInt",4); // fail even if we have a partial amt of data (e.g. 2 bytes left)
 		return (
			(f_buf[f_ndx++]<<24) +
			((f_buf[f_ndx++]<<16)&  0xff0000) +
			((f_buf[f_ndx++]<<8)& 0xff00) +
			(f_buf[f_ndx++]& 0xff));
	}
	 int getIntAt(int bufPos) throws SQLException {
			checkLength("getIntAt",bufPos,4);
			return (
					(f_buf[bufPos++]<<24) +
					((f_buf[bufPos++]<<16)&  0xff0000) +
					((f_buf[bufPos++]<<8)& 0xff00) +
					(f_buf[bufPos]& 0xff));
		}
	long getLong() throws SQLException {
		checkLength("getLong",8);
 		return (
			((long)f_buf[f_ndx++]<<56) +
			(((long)f_buf[f_ndx++]<<48)&  0xff000000000000L) +
			(((long)f_buf[f_ndx++]<<40)&  0xff0000000000L) +
			(((long)f_buf[f_ndx++]<<32)&  0xff00000000L) +
			(((long)f_buf[f_ndx++]<<24)&  0xff000000L) +
			(((long)f_buf[f_ndx++]<<16)&  0xff0000L) +
			(((long)f_buf[f_ndx++]<<8)& 0xff00L) +
			(f_buf[f_ndx++]& 0xffL));
	}
	
	char getChar() throws SQLException {
		checkLength("getChar",2);
		return (char) 
			((((char)f_buf[f_ndx++])<<8)+
			(((char)f_buf[f_ndx++])&0xff));
	}
	char getCharAt(int bufPos) throws SQLException {
		checkLength("getCharAt",bufPos,2);
		return (char)
			((((char)f_buf[bufPos++])<<8) +
			(((char)f_buf[bufPos])&0xff));
	}
	char[] getCharArray(int len) throws SQLException {
			// Each char takes two big-endian bytes, so len chars need len*2 bytes.
			checkLength("getCharArray",len*2); // charlen * 2 bytes/char
			char[] contents = new char[len];
			for (int iter=0;iter<len;iter++)
			{
				contents[iter]=(char)(
			    	    (((char)(f_buf[ f_ndx++ ]))<<8)+
			            (((char)(f_buf[ f_ndx++ ]))&0xff)); 
			}
			return contents;
	}
	/**
     * Get an encoded string into a java String.
     *
     * @param   len     length of the string to be returned.
     *
     * @return  A string containing the string in the byte array.
     */
    String getString(int len) throws SQLException {
        return bytesToString(getByteArray(len));
    } // end getString
    
    /**
     * Get a possibly partial string based upon the size of the StringBuilder's capacity
     * methods use same assumptions of default codepage encoding as other getString()
     * methods
     * @param text String builder containing text
     * @return index after appending new bytes (same semantics as StringBuilder append)
     * @throws SQLException
     */
    int getPartialString(StringBuilder text) throws SQLException {
		// how much room is left in the builder?
		int room = text.capacity()-text.length();
		// Returns 0 when the builder is full or the buffer is empty, even though the builder may
		// already hold text.
		if (room<=0) return 0;
		// how many bytes are there in the buffer?
		if (amtLeft()<=0) return 0;
		// Copies at most as many bytes as the builder has spare capacity, and the cursor moves by
		// that count.
		text.append(bytesToString (getByteArray(Math.min(amtLeft(),room))));
		return text.length();
	}
    
    
    
    String getStringAt(int bufPos, int len) throws SQLException {
        return bytesToString(getByteArrayAt(bufPos, len));    
    } // end of getStringAt
    
    static String bytesToString(byte[] bytes) throws SQLException {
    	try {
		// When DBCS mode is on the bytes go through the DBCS converter; otherwise they are decoded
		// with the configured charset.
		if (Env.doinDBCS()) {
        	return (bytes==null) ? null : DBCSConvert.ebcToSjis(bytes);
        	}
        	else return (bytes==null) ? null : new String(bytes,Env.encS());
    	}
		catch (UnsupportedEncodingException e) {
			final String msg= Fmt.msg("IB_UNSUPPORTEDENC",e.getMessage());
			throw new SQLException(msg);
		}
    }
	
	byte getByte() throws SQLException {
		checkLength("getByte",1);
 		return f_buf[f_ndx++];
	}
	int getByteAsInt() throws SQLException {
		checkLength("getByteAsInt",1);
		return (f_buf[f_ndx++] & 0xff);
	}
	byte getByteAt(int bufPos) throws SQLException {
		checkLength("getByteAt",bufPos,1);
 		return f_buf[bufPos];
	}
	byte[] getByteArray(int len) throws SQLException {
		checkLength("getByteArray",len);
		byte[] contents = new byte[len];
		System.arraycopy(f_buf,f_ndx,contents,0,len);
		f_ndx += len;
		return contents;
    }
	
	/**
	 * Get partial byte array 
	 * @param text byte array to contain text
	 * @param offset offset on top of array
	 * @return index after append
	 */
	int getPartialByteArray(byte[] text, int offset)  {
		// assume caller does error checking
		int room= text.length-offset;
		// Bounds are not checked against f_buf here; the min with amtLeft keeps the copy inside
		// the buffer.
		if (room <= 0) return 0;
		// how many bytes are left in buffer?
		if (amtLeft()<=0) return 0;  
		int len = Math.min(amtLeft(), room);
		System.arraycopy(f_buf, f_ndx, text, offset, len);
		f_ndx += len;
		return offset+len;		
	}
	
	/**
	 * Reads at the current cursor but, unlike getByteArray, leaves the cursor where it is.
	 */
	byte[] getByteArrayAt(int len) throws SQLException {
		return getByteArrayAt(f_ndx,len);
    }
	byte[] getByteArrayAt(int bufPos, int len) throws SQLException {
		checkLength("getByteArrayAt",bufPos,len);
		byte[] contents = new byte[len];
		System.arraycopy(f_buf,bufPos,contents,0,len);
		return contents;
    }
    
    /**
     * Translate a packed decimal field into a string.
     *
     * @param len           length of the packed decimal in bytes.
     * @param scale         number of decimal places to right of decimal pt
     *
     * @return  The string represented by the packed decimal or numeric type.
     */
    String getPacked(int len, int scale) throws SQLException {
        StringBuffer numstr = new StringBuffer();
        // Packed decimal holds two digits per byte, with the last low nibble carrying the sign.
        // For example, 0x12 0x3D with scale 1 gives "-12.3".
        byte[] packdec = getByteArray(len);

        // get the sign (nibble) of the packed decimal.
        if ((packdec[packdec.length-1]&0x0F)==0x0D) {
			numstr.append('-');
		}

        // translate the packed decimal to string.
        char[] adigits=new char[(packdec.length*2)-1];
        int adx=0;
        int idx;
        for (idx=0; idx < packdec.length-1; idx++) {
          adigits[adx++]=(char)('0'+((packdec[idx] >>> 4) & 0x0F));
          adigits[adx++]=(char)('0'+(packdec[idx] & 0x0F));
        }
    	adigits[adx]=(char)('0'+((packdec[idx] >>> 4) & 0x0F)); 
    	numstr.append(adigits);                            
   	                    
        // add the decimal point.
        numstr.insert(numstr.length()-scale, '.');

        return numstr.toString();
    } // end of getPacked

    float getFloat() throws SQLException {

        return Float.intBitsToFloat(ibm4ToIeee4(getByteArray(4)));
    }
	
    
    
    double getDouble() throws SQLException {

    	return fixDouble(Double.longBitsToDouble(ibm8ToIeee8(getByteArray(8))),15);
    }
	
    /*
     ** Convert a 4-byte IBM float to a 4-byte IEEE float
     */
    private int ibm4ToIeee4(byte[] ibm) throws SQLException
    {
          // The 4-byte value is padded with four zero bytes and run through the 8-byte conversion,
          // then narrowed back to 4 bytes.
          byte[] ibm8=new byte[8];
          OutBuf o = new OutBuf(8);
          
          ibm8[0] = ibm[0];
          ibm8[1] = ibm[1];
          ibm8[2] = ibm[2];
          ibm8[3] = ibm[3];

          o.put(ibm8ToIeee8(ibm8));
          return ieee8Toieee4(o.getBuf());
    }

    /*
     ** Convert an 8-byte IBM float to an 8-byte IEEE float
     */
    private long ibm8ToIeee8(byte[] ibm) throws SQLException
    {
          // lookup tables based on leading hex value (first 4 bits).
          final byte[] exptMap = {4, 3, 2, 2, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0};
          final int[] exponent_adjust = {0, 0x100000, 0x200000, 0x300000};
          final int[] fracBytes_mask = {0x1fffffff, 0x3fffffff, 0x7fffffff};
          final int[] endBits_mask = {0x07, 0x03, 0x01};
          final int[] midPt_endBits =    {0x04, 0x02, 0x01};

          // get the high and low order parts of the fraction.
          int frachigh = (ibm[0]<<24) + ((ibm[1]<<16)&0x00FF0000)+
                         ((ibm[2]<<8)&0x0000FF00)+ (ibm[3]&0x000000FF);
          int fraclow =  (ibm[4]<<24) + ((ibm[5]<<16)&0x00FF0000)+
                         ((ibm[6]<<8)&0x0000FF00)+ (ibm[7]&0x000000FF);
           
          // handle possible zero.
          if ((frachigh&0x7FFFFFFF)==0 && fraclow==0)
            return 0L;
          
          // A zero leading hex digit is rejected as unnormalized, so the shift tables below are
          // never indexed with it.
          if ((frachigh&0x00F00000)==0) {
			final String msg=Fmt.msg("IB_BADFORMAT","ibm8ToIeee8");
            throw new SQLException(msg);
          }

          int sign = frachigh&0x80000000;
          // Moves the base-16 exponent, which is excess 64, into the IEEE field scaled by 4, so
          // one hex step becomes four binary steps.
          int exponent = ((frachigh&0x7F000000)>>2)+0x2FE00000; 

          // get the shift amount from the leading hex digit of the fraction.
          byte shft = exptMap[(frachigh&0x00F00000)>>20]; 

          exponent -= exponent_adjust[shft];
          int ieeehigh;
          int ieeelow;
          if (shft==3) {
            // quad byte alignment.
            ieeehigh = sign | exponent | (frachigh&0x000FFFFF);
            ieeelow = fraclow;
          }
          else {
            // shift the IBM fraction by value in 'shft'.
            int carry = frachigh<<(29+shft);

            ieeehigh = sign | exponent | ((frachigh>>(3-shft))&0x000FFFFF);
            ieeelow = ((fraclow>>(3-shft))&fracBytes_mask[shft]) | carry;

            // Compare end bits to 1/2 to determine if rounding is needed.
            int rounding_bits = fraclow&endBits_mask[shft]; 

            // Rounds half to even on the bits shifted out, and a carry out of the low word moves
            // into the high word.
            if (rounding_bits > midPt_endBits[shft] ||
                (rounding_bits == midPt_endBits[shft] && (ieeelow&0x1)==0x1)) {
              if (ieeelow==0xFFFFFFFF) {
                ieeehigh++;
                ieeelow=0;
              }
              else {
                ieeelow++;
              }
            }
          }
          
          // return the IEEE double in a long.
          return ((long)ieeehigh<<32)|(ieeelow&0x00000000FFFFFFFFL);
    }

    /*
     ** Convert an 8-byte IEEE float to a 4-byte IEEE float
     */
    private int ieee8Toieee4(byte[] ieee) throws SQLException
    {
          // get the high and low order parts of the fraction.
          int frachigh = (ieee[0]<<24) + ((ieee[1]<<16)&0x00FF0000)+
                         ((ieee[2]<<8)&0x0000FF00)+ (ieee[3]&0x000000FF);
          int fraclow =  (ieee[4]<<24) + ((ieee[5]<<16)&0x00FF0000)+
                         ((ieee[6]<<8)&0x0000FF00)+ (ieee[7]&0x000000FF);

          // handle possible zero.
          if ((frachigh&0x7FFFFFFF)==0 && fraclow==0) return (0);

          // check for unsupported format
          if ((frachigh&0x7FF00000)==0x7FF00000 ||
              (frachigh&0x7FF00000)==0x00000000) {
        	  final String msg1=Fmt.msg("IB_BADFORMAT","ieee8ToIeee4");
            	throw new SQLException(msg1);
          }

          // Rounds the 29 dropped low bits half to even before the fraction is cut to 23 bits.
          if (((fraclow&0x1FFFFFFF)==0x10000000 &&
               (fraclow&0x20000000)>0) ||
              (fraclow&0x1FFFFFFF)>0x10000000 ) {
            fraclow += 0x20000000;
            // A zero top three bits after the add means the sum wrapped, so the carry goes into
            // the high word.
            if ((fraclow&0xE0000000)==0)
              frachigh++;
          }

          // return the IEEE float in an int.

          if ((frachigh&0x7FF00000) > 0x47E00000) {
            // over max, return infinity.
            return ((frachigh&0x80000000) | 0x7F800000);
          }
          // Values below the smallest normal float come back as zero with no denormal, and the
          // sign is lost.
          if ((frachigh&0x7FF00000) < 0x38100000) {
            return (0);
          }

          // Rebiases the exponent from 1023 to 127 (the gap of 896 sits in the field at bit 20 as
          // 0x38000000) and shifts left 3 to make room for 3 more fraction bits.
          return ((frachigh-0x38000000)<<3 | (frachigh&0x80000000) |
                  ((fraclow>>29)&0x7));
    }
	
	/**
	 * Rounds to sigdig significant digits through the exact decimal expansion, so binary noise
	 * from the conversion is cut off. Rounding is half away from zero.
	 */
	private double fixDouble(double fdnum, int sigdig) {
      double rounding_value = 0.5;
      int digsAftDecPt = 0;
      int minus=0;

      BigDecimal bdec = new BigDecimal(fdnum);
      digsAftDecPt = bdec.scale();
      String dstr = bdec.toPlainString();
      int signif = dstr.length();
        
      if (digsAftDecPt > 0)
        --signif;
      if (bdec.signum() < 0) {
        --signif;
        rounding_value = -rounding_value;
        minus=1;
      }
      // Leading zeros, as in 0.00xxx, are not significant digits; the unscaled digits are.
      if (dstr.charAt(minus) == '0')
        signif = bdec.precision();

      int shft  = signif - sigdig;
      if (shft > 0)
        digsAftDecPt -= shft;

      bdec = bdec.movePointRight(digsAftDecPt);
      bdec = bdec.add (new BigDecimal(rounding_value));
      BigInteger bint = bdec.toBigInteger();
      bdec = new BigDecimal(bint);
      bdec = bdec.movePointLeft(digsAftDecPt);
        
      return bdec.doubleValue();
    }
	
	private void checkLength(String nm,int len) throws SQLException { 
		checkLength(nm,f_ndx,len);
	}
	/**
	 * An end past the buffer is an error. A negative start or length is not caught here.
	 */
	private void checkLength(String nm,int start,int len) throws SQLException { 
			if (start+len>f_buf.length) {
				final String msg= Fmt.msg("IB_READ_PASTBUF",nm);
				throw new SQLException(msg);
			}
	}
}
