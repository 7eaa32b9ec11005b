/*
 * Gathers process-wide settings once, at class load: the client's default character encoding, the
 * EBCDIC server encoding, the default and log locales, and the formatted modification time of the
 * driver jar. Each accessor only returns these cached values, and dump writes them to the driver
 * log.
 */
package com.norvivo.j204;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class Env {

	private static final String f_nl = System.getProperty("line.separator");
	private static final String f_encC;
	private static String f_encS;
	private static final boolean f_DBCS;
	private static final Locale f_dfltLoc,
						        f_logLoc;
	private static final String f_lastMod;

	static {
		// The encoding an InputStreamReader picks for a one-byte dummy stream is the platform
		// default, and it is taken as the client encoding.
		byte[] b = new byte[1];
		ByteArrayInputStream bin = new ByteArrayInputStream(b);
		InputStreamReader  reader = new InputStreamReader(bin);
		f_encC  = reader.getEncoding();
		f_DBCS  = f_encC.equals("MS932");      // Windows, Japanese

		f_encS = "Cp1047";
		// A trial conversion checks whether this JVM supports Cp1047; if it does not, Cp037 is
		// used instead.
		try {
			byte[] test = {(byte)0xf2, (byte)0xf0, (byte)0xf4};
			new String(test, f_encS);   // just for exception check
		} catch (UnsupportedEncodingException uee) {
			f_encS = "Cp037";
		}

		f_dfltLoc = Locale.getDefault();
		f_logLoc  = new Locale("en", "US");

		// Figure out when J204 was last modified in a timezone independent manner
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.FULL, 
			DateFormat.FULL);
		// The path is relative to the working directory. If no such file exists, lastModified
		// returns 0 and the date shown is the epoch.
		Date jarDate = new Date(new File("j204.jar").lastModified());
		// A fixed zone and locale make the text the same on every host. Env.logLoc() works here
		// only because f_logLoc was assigned above.
		df.setCalendar(Calendar.getInstance(TimeZone.getTimeZone("America/New_York"),
				Env.logLoc()));
		f_lastMod = df.format(jarDate);
	}

	private Env() { }

	static String nl()      { return f_nl; }
	static String encC()    { return f_encC; }
	static String encS()	{ return f_encS; }
	static Locale clientLoc() { return f_dfltLoc; }
	static Locale logLoc()    { return f_logLoc; }

	static String lastMod()   { return f_lastMod; }

	static boolean doinDBCS() { return f_DBCS; }

	static void dump() {
		J204Log log = J204Driver.getLog();
		// Nothing is logged unless level 65535 is on, and the full system property list also needs
		// level 65536.
		if (!log.isOn(65535)) return;
		char r[] = new char[2];
		f_nl.getChars(0,f_nl.length(), r, 0);
		log.put(65535, Fmt.log("ENV_DUMP"));
		log.put(65535, Fmt.log("ENV_OS", 
			new Object[] {System.getProperty("os.name"), System.getProperty("os.version")})
		);
		log.put(65535, Fmt.log("ENV_JRUN", 
			new Object[] {System.getProperty("java.vendor"), System.getProperty("java.runtime.version")})
		);
		log.put(65535, Fmt.log("ENV_JHOME", System.getProperty("java.home")));
		log.put(65535, Fmt.log("ENV_JXDIR", System.getProperty("java.ext.dirs")));
		log.put(65535, Fmt.log("ENV_JCP", System.getProperty("java.class.path")));
		log.put(65535, Fmt.log("ENV_JCENC", f_encC));
		log.put(65535, Fmt.log("ENV_JSENC", f_encS));
		log.put(65535, Fmt.log("ENV_NL", J204Log.toHexString(r)));
		log.put(65535, Fmt.log("ENV_CLOC", f_dfltLoc.getDisplayName(Locale.US)));
		log.put(65535, Fmt.log("ENV_LLOC", f_logLoc.getDisplayName(Locale.US)));
		log.put(65535, Fmt.log("ENV_J204RUN", "J204 Version 7.4, January 6, 2012"));
		log.put(65535, Fmt.log("ENV_J204JAR", f_lastMod));
		log.put(65535, Fmt.log("ENV_M204VER", "6.1.0 or later"));

		if (log.isOn(65536)) {
			log.put("----- System properties:");
			System.getProperties().list(log.getWriter());
		}
	}
}
