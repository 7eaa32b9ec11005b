package com.norvivo.j204;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

class Fmt {

// Pull messages from the resource bundle (Msg.properties)

    private static ResourceBundle f_msgRB;

// Pull warnings from Warnings resource bundle (Warn.properties)

    private static ResourceBundle f_warnRB;
                                        
// Pull log messages from the Log resource bundle (Log.properties)

    private static ResourceBundle f_logRB; 

// Initialize resource bundles

    static {
		// The message and warning bundles both use the client locale, while the log bundle uses
		// the log locale.
		Locale cl=Env.clientLoc();
		try {
            f_msgRB = ResourceBundle.getBundle("com.norvivo.j204.Msg",cl);
			f_logRB = ResourceBundle.getBundle("com.norvivo.j204.Log",Env.logLoc());
            // we have to be able to ask for any server warning text to be
            // returned in the client's locale
            f_warnRB = ResourceBundle.getBundle("com.norvivo.j204.Warn",cl);
        } catch (Exception e) {
            System.err.println("Fmt.init: Exception creating bundle: "+e.getMessage());
            J204Driver.getLog().put(2,"Fmt.init: Exception creating bundle: "+e.getMessage());
        } catch (Error e) {
            System.err.println("Fmt.init: Error creating bundle: "+e.getMessage());
            J204Driver.getLog().put(2,"Fmt.init: Error creating bundle: "+e.getMessage());
   	    }
	}
	
/*
 ** Constructor:
 */
    protected Fmt() {
    }

/*
 ** WRAPPER FUNCTIONS FOR MESSAGES FILE (see Msg.properties):
 */    
    
    static final String msg(String s) {
        String msg;

        try {
            // A missing key returns the exception text as the message, so callers always get a
            // string back.
            msg = f_msgRB.getString(s);
        } catch (MissingResourceException mre) {
            msg = mre.getMessage();
        }
        return msg;
    }                            

    static final String msg(String s, int i1) {
        return msg(s, new Object[]{new Integer(i1)});
    }

    static final String msg(String s, boolean i1) {
        return msg(s, new Object[]{String.valueOf(i1)});
    }

    static final String msg(String s, Object o1) {
        return msg(s, new Object[]{o1});
    }

    static final String msg(String s, Object[] args) {
        MessageFormat mf;
 
        try {
            // The pattern is a MessageFormat, so single quotes and braces in the bundle text
            // follow its quoting rules.
            mf = new MessageFormat(f_msgRB.getString(s));
        } catch (MissingResourceException mre) {
            return mre.getMessage();
        }
             
        return mf.format(args);
    }

    /*
     ** get full SQLWarn string, including all choices
     */
    static final String SQLWarnMsg(int flags)
    {
        return serverMsg("WARN", flags);
    }

     /*
     ** get full FIPSWarn string, including all choices
     */
    static final String FIPSWarnMsg(int flags)
    {
        return serverMsg("FIPS", flags);
    }

    private static String serverMsg(String warn, int w)
    {
        String s = new String();
        int arg;
        int mask;

        // A zero mask yields an empty string without touching the warning bundle.
        if (w == 0)
            return s;

        // Unlike msg and log, a missing key here is not caught and MissingResourceException
        // reaches the caller.
        s = f_warnRB.getString(warn);

        // Walks the bits from the most significant down: arg 0 tests bit 31, arg 31 tests bit 0.
        // For example, w = 0x80000001 appends the texts for keys warn0 and warn31.
        for (arg=0; arg<32; arg++) {
            // see if the bit for this position is set
            mask = w << arg;
            if ((mask & 0x80000000) != 0) {
                s = s + "  " + f_warnRB.getString(warn + String.valueOf(arg));
            }
        }
        return s;
    }
   

/*
 ** WRAPPER FUNCTIONS FOR LOG FILE (see Log.properties):
 */

    static final String log(String s) {
        String msg;

        try {
            msg = f_logRB.getString(s);
        } catch (MissingResourceException mre) {
            msg = mre.getMessage();
        }
        return msg;
    }

    static final String log(String s, int i1) {
        return log(s, new Object[]{new Integer(i1)});
    }

    static final String log(String s, boolean i1) {
        return log(s, new Object[]{String.valueOf(i1)});
    }

    static final String log(String s, Object o1) {
        return log(s, new Object[]{o1});
    }

    static final String log(String s, Object[] args) {
        MessageFormat mf;

        try {
            mf = new MessageFormat(f_logRB.getString(s));
        } catch (MissingResourceException mre) {
            return mre.getMessage();
        }
        return mf.format(args);
    }

 }
