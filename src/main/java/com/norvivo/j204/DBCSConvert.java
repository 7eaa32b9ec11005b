package com.norvivo.j204;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/////////////////////////////////////////////////////////////////////////////
// class DBCSConvert
//
//  Handles the conversions between the ASCII DBCS strings and EBCDIC DBCS.
//
//  The translation tables (E2S.data and S2E.data) are read from j204.jar.
//  The format of the files is an array of character bytes in MSB order
//
class DBCSConvert {
    /**
     * SO and SI are both in use in sjisToEbc and ebcToSjis.
     */
    private final static byte SO = 0x0E;   //  marks the start of a double-byte segment
    private final static byte SI = 0x0F;   //  marks the end of a double-byte segment
    /**
     * These tables load once during class initialisation; if loading fails they stay null and
     * a conversion that needs one fails with an SQLException naming the table.
     */
    private static char[] f_sjis2ebc = load("S2E.data");
    private static char[] f_ebc2sjis = load("E2S.data");

    private static char[] load(String rsrcName) {
    	char[] data = null;

    	// we look for the table in the j204.jar on the class path;
    	// if we can't find it there
    	// then we will assume it is in the local directory
    	String tmp = System.getProperty("java.class.path");
    	StringTokenizer st = new StringTokenizer(tmp, System.getProperty("path.separator"));
    	String defJarName = "." + System.getProperty("file.separator") + "j204.jar";
    	String jarPath = defJarName;
    	// The first class path entry ending in j204.jar wins; otherwise ./j204.jar is tried.
    	while (st.hasMoreTokens()){
    	    tmp = st.nextToken();
    	    if ( tmp.endsWith( "j204.jar" )){
		    jarPath = tmp;
    	        break;
    	    }
    	}
        	
        JarFile jar = null;
        JarEntry entry = null;
    	try {
    	    jar = new JarFile (jarPath);
            entry = jar.getJarEntry(rsrcName);
            if (entry == null) throw new FileNotFoundException(rsrcName);
            DataInputStream in = new DataInputStream(jar.getInputStream(entry));
    	    
            // Each entry is a two-byte big-endian char, so an entry of 2N bytes gives N chars.
            int cnt = (int) entry.getSize() / 2; //  bytes
    	    data = new char [cnt];
    	    for (int i = 0; i < cnt; i++)
    	        data[i] = (char) in.readUnsignedShort();
    	    
            in.close();
    	} catch (FileNotFoundException fnf) {
    	    String msg = Fmt.msg("DC_CANTOPEN", fnf.getMessage());
    	    J204Driver.getLog().put(2, msg);
    	} catch (IOException e) {
    	    String msg = Fmt.msg("DC_IOX", 
    	                              new Object[] {jarPath, e.getMessage() });
    	    J204Driver.getLog().put(2, msg);
    	} finally {
    	    // Closing the jar also closes the entry stream left open by a failed read.
    	    try { if (jar != null) jar.close(); } catch (IOException e) { }
    	}
    	return data;
    }

    //---------------------------------------------------------------------------------
    // sjisToEbc()
    //
    //  Convert Java style SJIS Mixed String to EBCDIC Mixed string
    //
    //  Parameters:  str String representing the ASCII DBCS-mixed string
    //  
    //
    //  Return:  EBCDIC byte array representing the input string
    //
    static byte[] sjisToEbc(String str) throws UnsupportedEncodingException, SQLException {

         // need to convert from Java unicode to encoded standard
	     byte [] sb       = str.getBytes(Env.encC());
         // This allows two bytes per input byte plus ten for markers; text that switches between
         // byte modes more than five times can overflow it.
         byte [] bytes    = new byte [(sb.length * 2) + 10]; // allow sp for 5 si/so combos
         char [] ch       = null;

         // now need to convert bytes to chars for the translation
         // (this is because SJIS has both double-byte chars and single-byte)
         ch = new char [sb.length];
         // The bytes are widened to unsigned chars so the lead-byte range checks below compare
         // 0x81 to 0xFC correctly.
         for (int i = 0; i < sb.length;)
             ch[i] = (char) (sb[i++] & 0xff);

	     // separate the DE/EBC DBCS segments
	     int ndx = 0;
	     char tmpCh;
	     int bNdx = 0;

         // now parse the double byte segments and put them into the result array
         while (ndx < ch.length){
	         // SJIS lead bytes are 0x81 to 0x9F and 0xE0 to 0xFC; a run of them is wrapped in SO
	         // and SI.
	         if ((ch[ndx] >= 0x81 && ch[ndx] <= 0x9f) ||
	             (ch[ndx] >= 0xe0 && ch[ndx] <= 0xfc)){
	             // start of double-byte segment
	             if (f_sjis2ebc == null) throw new SQLException(Fmt.msg("DC_CANTOPEN", "S2E.data"));
	             bytes[bNdx++] = SO;
		         while (ndx < ch.length &&
			         ((ch[ndx] >= 0x81 && ch[ndx] <= 0x9f) ||
				         (ch[ndx] >= 0xe0 && ch[ndx] <= 0xfc))){
		             tmpCh = charToEbc (ch, ndx);
                     if (tmpCh == 0){
		                 // An untranslatable pair becomes the fixed two-byte substitute 0x44 0x7D.
		                 bytes[bNdx++] = 0x44;	// substitute character
		                 bytes[bNdx++] = 0x7D;
		             }
                     else {
		                 bytes[bNdx++] = (byte) ((tmpCh & 0xff00) >> 8);
		                 bytes[bNdx++] = (byte) (tmpCh & 0xff);
		             }
		             // This always advances by two; if the string ends on a lead byte, charToEbc
		             // reads past the end and throws.
		             ndx += 2;
                 }
                 bytes[bNdx++] = SI;
             } // double-byte segment
             else {
		         byte [] tc = new byte [ch.length];
		         int ii = 0;

		         // manually copy into the string to avoid changing all the subscripts
		         while (ndx < ch.length &&
		   	             !((ch[ndx] >= 0x81 && ch[ndx] <= 0x9f) ||
	                       (ch[ndx] >= 0xe0 && ch[ndx] <= 0xfc))){
		             tc[ii++] = (byte) ch[ndx++];
		         }
		         // A single-byte run is decoded from the client encoding and then re-encoded in
		         // the server encoding.
		         sb  = new String(tc, 0, ii, Env.encC()).getBytes(Env.encS());
		
		         // move the single byte string onto the output
		         for (int i = 0; i < sb.length; i++){
		             bytes[bNdx++] = sb[i];
		         }
            } // else not double-byte 
        } // while n < ch.length
    
	    // result including extra space for si and so
	    byte [] bb = new byte [bNdx];
	    System.arraycopy(bytes, 0, bb, 0, bNdx);
	    return bb;
    } // sjisToEbc


    //---------------------------------------------------------------------------------
    // charToEbc()
    //
    //  Convert an SJIS DBCS character pair to the corresponding EBCDIC DBCS character
    //
    //  Parameters:  sjis  SJIS chars of mixed DBCS data
    //               ndx   element index to the 1st DBCS byte of the pair
    //
    //  Return:  EBCDIC DBCS char, or 0 if it can't be translated
    //
    private static char charToEbc (char [] sjis, int ndx){

        char dbyte;
        char hiByte = sjis[ndx++];
        char loByte = sjis[ndx++];

	    // make sure valid range
	    if (hiByte < 0x81 || hiByte > 0xfc ||
            (hiByte > 0x9f && hiByte < 0xe0)){
	            return 0;
	    }
	    // The trail byte must be 0x40 to 0xFC and must not be 0x7F.
	    if (loByte < '@' || loByte > 0xfc || loByte == 0x7f){
	            return 0;
	    }

	    int ndx1;
	    if (hiByte <= 0x9f)
	        ndx1 = hiByte -  0x81; // 0 - 31
        else 
	        ndx1 = hiByte -  0xc1; // 0 - 61

	    // Each lead byte has a row of 0xC0 entries; for example, 0x82 0x60 gives 1 * 192 + 32,
	    // which is 224.
	    ndx1 = (ndx1 * 0xc0) + (loByte - 0x40);
	    // A zero in the table means there is no mapping.
	    dbyte = f_sjis2ebc[ndx1];

	    // make sure we got something
        if (dbyte == 0){
	            return 0;
        }

	    return dbyte;

    } // charToEbc


    //---------------------------------------------------------------------------------
    // ebcToSjis()
    //
    //  Convert Java string as EBCDIC mixed DBCS single-bytes to Java SJIS chars
    //
    //  Parameters:  bytes   byte array of EBCDIC DBCS characters
    //
    //  Return:  string of SJIS mixed DBCS as Java chars
    //
    static String ebcToSjis(byte [] bytes) throws UnsupportedEncodingException, SQLException {

        // make sure we have room
	    StringBuffer sb = new StringBuffer(bytes.length);
        int  n     = 0;

	    // now parse the double byte segments and put converted values in the result array
   	    while (n < bytes.length) {
	        if (bytes[n] == SO) {
	            if (f_ebc2sjis == null) throw new SQLException(Fmt.msg("DC_CANTOPEN", "E2S.data"));

		        byte [] tc = new byte [bytes.length];
		        int ii = 0;

		        // move to next char, then collect pairs of chars to convert
                n++;
		        while (n < bytes.length && bytes[n] != SI){
		            // A pair that begins on the last byte cannot be complete, so the input is
		            // rejected.
		            if (n >= bytes.length - 1){
			            String msg = Fmt.msg("DC_BADENCODING");
			            throw new SQLException (msg);
		            }
		            char cnv = charToSjis(bytes, n);
                    if (cnv == 0){
		                // An untranslatable pair becomes the SJIS substitute 0x81 0xAC.
		                tc[ii++] = (byte) 0x81;	// substitute character
		                tc[ii++] = (byte) 0xAC;
		            }
                    else {
		                tc[ii++] = (byte) ((cnv & 0xff00) >> 8);
		                tc[ii++] = (byte) (cnv & 0xff);
                    }
		            n += 2;
		        } // while not at end of segment

                // convert our specific range into SJIS string and put it in the output
                            
                // don't forget to get past the end marker
		        sb.append(new String(tc, 0, ii, Env.encC()));
                // This skips the SI marker; if the input ended without one, it simply moves past
                // the end.
                n++;		    

	        } // double-byte segment
	        else {

		        byte [] tc = new byte [bytes.length];
		        int ii = 0;

		        // manually copy into the string to avoid changing all the subscripts
        	    while (n < bytes.length && bytes[n] != SO){
		            tc[ii++] = bytes[n++];
                }
                sb.append(new String(tc, 0, ii, Env.encS()));

	        }  // language string

	    } // while n < bytes.length 
        
	    return new String(sb);

    } // ebcToSjis


    //---------------------------------------------------------------------------------
    // charToSjis()
    //
    //  Convert EBCDIC DBCS String to corresponding SJIS DBCS string
    //
    //  Parameters:  bbytes  byte array mixed DBCS data
    //               n       index of the byte pair in ebc byte array 
    //
    //  Return:  sjis DBCS char
    //
    private static char charToSjis (byte [] bbytes, int n){

        final byte EBC_SPACE = 0x40;

	    char hiByte = (char) (bbytes[n] & 0xff);
	    char loByte = (char) (bbytes[n+1] & 0xff);

	    // double byte space is a special case
	    if (hiByte == EBC_SPACE && loByte == EBC_SPACE){
	        // A double-byte space has no table entry, so it is mapped directly.
	        return (char) 0x8140; // double-byte space in SJIS
	    }

	    // make sure valid range
	    if (hiByte < 0x41 || hiByte > 0x68){
	        return 0;
	    }
	    if (loByte < 0x41 || loByte > 0xfe){
	        return 0;
	    }

	    int ndx1  = (hiByte - 0x41);	    // 0 - 39
	    // Rows are 0xC0 wide; for example, 0x42 0x41 gives 1 * 192 + 1, which is 193.
	    ndx1      = (ndx1 * 0xc0) + (loByte - 0x40);
	    char dbyte = f_ebc2sjis[ndx1];

	    // make sure we got something
	    if (dbyte == 0){
	        return 0;
	    }

	    return dbyte;

    } // charToSjis


    //---------------------------------------------------------------------------------
    // dump()
    //
    //  Write out the mapping table (for debugging purposes)
    //
    //  writes the hex-char equivalents to file parameter.check
    //
    static void dump(String param){
	    String dumpFile = param + ".check";
	    char[] ar = null;

	    if (param.equals("S2E"))
	        ar = f_sjis2ebc;
	    else
	        ar = f_ebc2sjis;

	    int cnt = ar.length;
    	    try {
	        // overwrite the file so we don't pile on duplicates
	        FileOutputStream fos = new FileOutputStream(dumpFile, false);
	        DataOutputStream dos = null;
	        dos = new DataOutputStream(fos);
	        for (int i = 0; i < cnt; i++) {
		        dos.writeChar(ar[i]);
	        }
	        dos.flush();
	        dos.close();
	    } catch (FileNotFoundException fnf) {
	        String msg = Fmt.msg("DC_CANTOPEN", fnf.getMessage());
	        J204Driver.getLog().put(msg);
    	    } catch (IOException e) {
	        String msg = Fmt.msg("DC_IOX", 
                                     new Object[] {dumpFile, e.getMessage() });
	        J204Driver.getLog().put(msg);
    	    }



    } // dump


}  //  DBCSConvert
