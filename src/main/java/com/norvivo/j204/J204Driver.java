package com.norvivo.j204;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;

/**
 * JDBC driver that registers itself with DriverManager when the class loads and owns the single
 * log shared by the package.
 */
public class J204Driver implements Driver {

    private static J204Log f_log;

    static {
        // With startup logging on, 65535 turns on every log type in the low 16 bits.
        int logType = J204Definitions.LOGGING_AT_STARTUP ? 65535 : 0;

        // The log must exist before trace() and registration, both of which write to it.
        f_log = new J204Log( null, true, false, true, null ) ;

        trace(logType);

        // register driver with driver manager
        try {
            DriverManager.registerDriver( new J204Driver() );

        } catch( SQLException sqle ) {
            String err = Fmt.msg("DR_INITFAILED", sqle.getMessage() );
            f_log.put( 2, err );
            System.err.println( err );
            // Registration failure aborts class loading, so Class.forName callers see the error.
            throw new RuntimeException( err );
        }

    } // end static initialization code


    public static J204Log getLog() {
    	return f_log;
    }

    // Get the driver version number.
    public int getMajorVersion() { return J204Definitions.DRIVER_MAJOR_VER; };
    public int getMinorVersion() { return J204Definitions.DRIVER_MINOR_VER; };

    // Is this driver JDBC compliant?
    public boolean jdbcCompliant() { return false; };

    /**
     * Accepts any URL whose lowercased form starts with the prefix; a null URL throws
     * NullPointerException.
     */
    public boolean acceptsURL( final String url ) throws SQLException {

        // URL must start with the expected identifier.
        if( !url.toLowerCase().startsWith( J204Definitions.J204URL_PREFIX ) )
            return false;

        // OK, it's for us.
        return true;
    };

    public DriverPropertyInfo[] getPropertyInfo( final String url,
                final java.util.Properties info ) throws SQLException {
        if( !acceptsURL( url ) )
            throw new SQLException( Fmt.msg( "DR_URL_NOTSTARTWITH",
                    J204Definitions.J204URL_PREFIX ) );

        if( info == null )
            return Url.getDefaultPropertyInfo();

        // Type 131072 logs the supplied properties before they are parsed.
        if( f_log.isOn( 131072 ) ) {
            f_log.put( Fmt.log( "DR_PROPINFO" ) );
            PrintWriter pw;
            if( ( pw=f_log.getWriter() ) != null )
                info.list( pw );
        }

        // return the driver properties.
        return ( new Url( url, info ) ).getPropertyInfo();
    };


    /**
    *   Given a URL, attempt to connect to the Model 204 database and
    *   return a handle to the connection object.
    * <p>
    *   <DT><B>Example:</B><DD>
    *   "jdbc:j204://dbhost.example:1900/sql/user1"
    **/
    public Connection connect( final String url, final java.util.Properties info )
            throws SQLException {

        // A URL not meant for this driver yields null.
        if( !acceptsURL( url ) ) return null;

        // If property logging is on, log all of the java.util.Properties.
        PrintWriter pw;
        // Unlike getPropertyInfo, info is not checked for null here, so a null Properties with
        // this log type on throws.
        if( f_log.isOn( 131072 ) )
            if( ( pw=f_log.getWriter() ) != null )
                info.list( pw );

        // Find valid parameters from the URL and/or Properties.
        Url url_data = new Url( url, info );

        return connect( url_data );

    }; // end connect( String, Properties )


    /**
    *   Create a SQLConnection() or RCLConnection() object, using the url data
    *   passed in.
    **/
    static Connection connect( final Url url_data ) throws SQLException {

        // A trace option of Integer.MIN_VALUE means no logging.
        int logType = url_data.getTraceOpt();
        // Integer.MIN_VALUE marks an unset trace option; it maps to 0 so no log types are turned
        // on.
        logType = logType == Integer.MIN_VALUE ? 0 : logType;

        // If user chose to log things, start it up.
        trace( logType );
        Env.dump();
        url_data.dump();

    	TCPNetwork tcp = new TCPNetwork(url_data.getHostname(), url_data.getPort());
   		SNAProtocol channel = new SNAProtocol(tcp);

        // Make the connection object for the connection type.
        J204Connection conn;
    	// Type code 3841 selects an SQL connection; any other type gets an RCL connection.
    	if (url_data.getConType() == J204Connection.CONTYPE_SQL) {
       		conn = new SQLConnection(channel, url_data);
        } else {
       		conn = new RCLConnection(channel, url_data);
        }
        
        return conn;
    }; // end connect( Url )


    /**
    *   Set the log message types and route DriverManager logging to the
    *   driver log when JDBC logging is requested.
    **/
    private static void trace( final int logType ) {

        f_log.logMsgType( logType );

        // Bit 1 of the log type routes DriverManager output into the driver log; otherwise
        // DriverManager logging is turned off if it was routed there, and left as the
        // application set it if not.
        if( ( logType & 1 ) > 0 )
            DriverManager.setLogWriter( f_log.getWriter() );
        else if( DriverManager.getLogWriter() == f_log.getWriter() )
            DriverManager.setLogWriter( null );

    }; // end trace( int )

    public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
        throw new java.sql.SQLFeatureNotSupportedException( Fmt.msg( "J204_UNSUPMETHOD",
                new Object[] { "J204Driver", "getParentLogger()" } ) );
    }; // end getParentLogger()


}; // end class J204Driver
