/*
 * A javax.sql.DataSource that keeps every connection setting in one Url object and opens
 * connections through the driver's static connect(Url). Setters write straight into f_url, and
 * connect() checks the URL, any error pending in f_url, the user and the password, in that order,
 * before handing f_url to J204Driver. The static block loads the driver class and then takes the
 * driver's log, so the log writer is shared by all data sources and the driver.
 * getConnection(user, password) stores the credentials on the instance, so a later getConnection()
 * reuses them.
 */
package com.norvivo.j204;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

public class J204DataSource implements DataSource {

    // Error and debug log shared with the driver.
    protected static J204Log f_log;

    private String f_dsName;
    private String f_descript;
    /**
     * Holds the URL, user, password, host, port, isolation, trace, conversion and holdability
     * settings that the accessors below read and write.
     */
    private Url f_url;

    // Load the driver class.
    static {
        try {
            // Loading the class runs J204Driver's static initializer, which builds the shared log
            // and registers the driver with DriverManager.
            Class.forName( J204Definitions.DRIVER_NAME );
        }
        catch( ClassNotFoundException cnfe ) {
            String s = "Unable to load driver: " + cnfe.getMessage();
            System.err.println( s );
            // Throwing here fails class initialization, so any later use of J204DataSource gets an
            // error instead of a data source with no driver.
            throw new RuntimeException( s );
        }
        f_log = J204Driver.getLog();
    }

    public J204DataSource() throws SQLException {
        init();
    };

    private void init() throws SQLException {
        // f_dsName starts empty, while f_descript stays null until setDescription is called.
        f_dsName = new String();
        f_url = new Url();
    };

    public Connection getConnection() throws SQLException {
        return connect();
    };

    public Connection getConnection( final String username, final String password )
            throws SQLException {
        // The credentials stay on this instance after the call, so they also apply to later calls
        // to getConnection() with no arguments.
        setUser( username );
        setPassword( password );
        return connect();
    };

    public PrintWriter getLogWriter() throws SQLException {
        return f_log.getWriter();
    };

    public void setLogWriter( final PrintWriter logWriter ) throws SQLException {
        f_log.setWriter( logWriter );
        return;
    };

    /**
     * The value is discarded; getLoginTimeout always reports 0.
     */
    public void setLoginTimeout( final int LoginTimeout ) {
    };

    /**
    * The login timeout is not used.
    * @return  0.
    */
    public int getLoginTimeout() {
        return 0;
    };

    public void setDescription( final String description ) {
        f_descript = description;
        return;
    };

    public String getDescription() {
        return f_descript;
    };

    public void setUser( final String username ) {
        f_url.setUid( username );
        return;
    };

    public String getUser() {
        return f_url.getUid();
    };

    public void setPassword( final String password ) {
        f_url.setPwd( password );
        return;
    };

    public String getPassword() {
        return f_url.getPwd();
    };

    public void setHostname( final String hostname ) {
        f_url.setHostname( hostname );
        return;
    };

    public String getHostname() {
        return f_url.getHostname();
    };

    public void setPortNumber( final int portNumber ) {
        f_url.setPort( portNumber );
        return;
    };

    public int getPortNumber() {
        return f_url.getPort();
    };

    public void setUrl( final String url ) throws SQLException {
        // Url.setUrl leaves parse problems in f_url rather than throwing them; reading them back
        // here reports a bad URL when it is set instead of at connect time.
        f_url.setUrl( url );

        SQLException sqle = f_url.getErrors();

        if( sqle != null )
            throw sqle;

        return;
    };

    public String getUrl() throws SQLException {
        return f_url.getUrlStr();
    };


    public void setTransactionIsolation( final int mode ) throws SQLException {
        f_url.setIsoLevel( mode );
        return;
    };

    public int getTransactionIsolation() {
        return f_url.getIsoLevel();
    };

    public void setLogType( final int logType ) {
        f_url.setTraceOpt( logType );
        return;
    };

    public int getLogType() {
        return f_url.getTraceOpt();
    };

    public void setDirtyData( final int cnveOpt ) throws SQLException {
        f_url.setCnveOpt( cnveOpt );
        return;
    };

    public int getDirtyData() {
        return f_url.getCnveOpt();
    };

    public void setHoldability( final int hold ) throws SQLException {
        f_url.setHoldability( hold );
        return;
    };

    public int getHoldability() {
        return f_url.getHoldability();
    }

    protected SQLConnection connect() throws SQLException {
        f_log.put( 256, this, "J204DataSource.connect()" );

        // Validate: Must have a URL.
        if( f_url.getConnectUrl().isEmpty() )
            throw new SQLException( Fmt.msg( "ROS_MISSINGINFO",
                    Fmt.msg( "ROS_INFO_URL" ) ) );

        // An error still held by f_url stops the connect before the user and password are checked.
        SQLException sqle = f_url.getErrors();

        if( sqle != null )
            throw sqle;

        // Validate: Must have a UID.
        if( f_url.getUid().isEmpty() )
            throw new SQLException( Fmt.msg( "ROS_MISSINGINFO",
                    Fmt.msg( "ROS_INFO_UID" ) ) );

        // Validate: Must have a PWD.
        if( f_url.getPwd().isEmpty() )
            throw new SQLException( Fmt.msg( "ROS_MISSINGINFO",
                    Fmt.msg( "ROS_INFO_PWD" ) ) );

        // J204Driver.connect builds an SQLConnection only for the SQL connection type, and this
        // cast expects that type.
        return (SQLConnection)J204Driver.connect( f_url );
    };

    public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
        throw new java.sql.SQLFeatureNotSupportedException( Fmt.msg( "J204_UNSUPMETHOD",
                new Object[] { "J204DataSource", "getParentLogger()" } ) );
    };

    /**
     * unwrap and isWrapperFor always throw, so callers cannot reach an underlying object through
     * this data source.
     */
    public <T> T unwrap( final Class<T> iface ) throws SQLException {
        throw new SQLException( Fmt.msg( "J204_UNSUPMETHOD",
                new Object[] { "J204DataSource", "unwrap(Class)" } ) );
    };

    public boolean isWrapperFor( final Class<?> iface ) throws SQLException {
        throw new SQLException( Fmt.msg( "J204_UNSUPMETHOD",
                new Object[] { "J204DataSource", "isWrapperFor(Class)" } ) );
    };
};
