package com.norvivo.j204;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/*****************************************************************************
*
* The J204ResultSetMetaData class provides access to information about
* the types of the Model 204 host database data columns.
**/
public class J204ResultSetMetaData implements ResultSetMetaData {

    private Descriptor f_rowDesc;       // Overall description of the descriptor.

    private J204Statement f_stmt;         // The statement that created this object.
    private int f_numCols;

    protected J204ResultSetMetaData( final Descriptor desc,
                                final J204Statement stmt ) {
        f_rowDesc = desc;
        f_stmt = stmt;
        // The column count is fixed at construction and bounds checkColumn, so later descriptor
        // changes are not seen.
        f_numCols = f_rowDesc.nItems();
    };


    /**
    * Gets the designated column's table's catalog name.  Currently the CCA Catalog name.
    *
    * @param column The first column is 1, the second is 2, ...
    * @return "CCACAT"
    **/
    public String getCatalogName( final int column ) throws SQLException {
        return J204Definitions.RSMetaData_CATALOG;
    };


    /**
    * Get the Java class name for the designated column.
    * @param column  The first column is 1, the second is 2, ...
    * @return the Java class name
    **/
    public String getColumnClassName( final int column ) throws SQLException {
        // convert column index (1 ... n ) to array pointer
        return f_rowDesc.getDesc( column-1 ).javaClassName();
    };


    /**
    * Get the number of columns in the ResultSet.
    **/
    public int getColumnCount() {
        return f_numCols;
    };


    /**
    *   What is the column's normal maximum display size?
    * @param column The first column is 1, the second is 2, ...
    * @return The normal maximum number of characters allowed as a column
    *         size.
    **/
    public int getColumnDisplaySize( final int column ) throws SQLException {
        // convert column index (1 ... n ) to array pointer
        return f_rowDesc.getDesc( column-1 ).displaySize();
    };


    /**
    * Get column's suggested title for use in printouts and displays.
    * @param column The first column is 1, the second is 2, ...
    * @return The suggested column title.
    **/
    public String getColumnLabel( final int column ) throws SQLException {
        // convert column index (1 ... n ) to array pointer
        return f_rowDesc.getDesc( column-1 ).name();
    };


    /**
    * Get the designated column's name.
    * @param column The first column is 1, the second is 2, ...
    * @return column name
    **/
    public String getColumnName( final int column ) throws SQLException {
        // convert column index (1 ... n ) to array pointer
        return f_rowDesc.getDesc( column-1 ).name();
    };


    /**
    * Retrieves the designated column's SQL type.
    * @param column - The first column is 1, the second is 2, ...
    * @return The column type from java.sql.Types.
    **/
    public int getColumnType( final int column ) throws SQLException {
        // convert column index (1 ... n ) to array pointer
        return f_rowDesc.getDesc( column-1 ).JDBCType();
    };


    /**
    * Retrieve the designated column's database-specific type name.
    * @param column - the first column is 1, the second is 2...
    * @return string of data type name used by the column's data source.
    **/
    public String getColumnTypeName( final int column ) throws SQLException {
        // convert column index (1 ... n ) to array pointer
        return f_rowDesc.getDesc( column-1 ).DBMSTypeName();
    };


    /**
    *   Get the designated column's number of decimal digits.
    *
    * @param column The first column is 1, the second is 2, ...
    * @return Total number of digits.
    **/
    public int getPrecision( final int column ) throws SQLException {
        // convert column index (1 ... n ) to array pointer
        return f_rowDesc.getDesc( column-1 ).precision();
    };


    /*
    * Gets the designated column's number of digits to right of the decimal point.
    **/
    public int getScale( final int column ) throws SQLException {
        // convert column index (1 ... n ) to array pointer
        return f_rowDesc.getDesc( column-1 ).scale();
    };


    /**
    * Get the designated column's table's schema.
    *
    * @param column  The first column is 1, the second is 2, ...
    * @return the schema name of the statement, or "" if there is no statement
    **/
    public String getSchemaName( final int column ) throws SQLException {
        // Method must test for boundary conditions.
        checkColumn( column );

        // Every column reports the statement's schema and table, since names are not tracked per
        // column.
        return f_stmt == null ? "" : f_stmt.getSchemaName();
    };


    /**
    * Get the designated column's table name.
    *
    * @param column the first column is 1, the second is 2, ...
    * @return table name of the statement, or "" if there is no statement
    **/
    public String getTableName( final int column ) throws SQLException {
        // Method must test for boundary conditions.
        checkColumn( column );

        return f_stmt == null ? "" : f_stmt.getTableName();
    };


    /**
    * Indicates whether the designated column is automatically numbered.
    **/
    public boolean isAutoIncrement( final int column ) throws SQLException {
        // Method must test for boundary conditions.
        checkColumn( column );

        // Currently do not support auto increment, so hard code to false.
        return false;
    };


    /**
    * Indicates whether a column's case matters.
    * @return true if so
    **/
    public boolean isCaseSensitive( final int column ) throws SQLException {
        // Only CHAR and CLOB columns are case sensitive; VARCHAR and other types report false.
        return ( ( f_rowDesc.getDesc( column-1 ).JDBCType() == Types.CHAR ) ||
                 ( f_rowDesc.getDesc( column-1 ).JDBCType() == Types.CLOB ) );

    };


    /**
    * Indicates whether the designated column is a cash value;
    * @return true if so
    **/
    public boolean isCurrency( final int column ) throws SQLException {

        // Method must test for boundary conditions.
        checkColumn( column );

        // Currently do not support currency, so hard code to false.
        return false;
    };


    /**
    * Indicates whether a write on this column will definitely succeed.
    **/
    public boolean isDefinitelyWritable( final int column ) throws SQLException {
        // Method must test for boundary conditions.
        checkColumn( column );

        // Do not currently support writeable columns, so hardcode to false.
        return false;
    };


    /**
    * Indicates the nullability of values in the designated column.
    **/
    public int isNullable( final int column ) throws SQLException {

        // convert column index (1 ... n ) to array pointer
        if( f_rowDesc.getDesc( column-1 ).isNullable() )   // Index is ( 1 ... n )
            return columnNullable;
        else
            return columnNoNulls;
    };


    /**
    * Indicates whether the designated column is definitely not writable.
    * <p>
    * Currently do not support writeable columns, so return true.
    **/
    public boolean isReadOnly( final int column ) throws SQLException {
        // Method must test for boundary conditions.
        checkColumn( column );

        // Currently do not support writeable columns, so hard code to true.
        return true;
    };


    /**
    * Indicates whether the column can be used in a where clause.
    *
    * Every column but a BLOB (type code 30) or CLOB (40) is searchable.
    **/
    public boolean isSearchable( final int column ) throws SQLException {
        // Method must test for boundary conditions.
        checkColumn( column );

        int cType = f_rowDesc.getDesc( column-1 ).CType();
        return cType != ItemDesc.CTYP_BLOB && cType != ItemDesc.CTYP_CLOB;

    }; // end isSearchable( int )


    /**
    * Indicates whether values in a column can be signed numbers.
    * <p>
    * Type codes 3, 4 and 5 (DECIMAL, INTEGER, FLOAT) are signed, as in J204ParameterMetaData.
    **/
    public boolean isSigned( final int column ) throws SQLException {

        int cType = f_rowDesc.getDesc( column-1 ).CType();
        if( cType == ItemDesc.CTYP_DECIMAL || cType == ItemDesc.CTYP_INTEGER || cType == ItemDesc.CTYP_FLOAT )
            return true;  // signed value.
        else
            return false;  // unsigned value.

    }; // end isSigned( int )


    /**
    * Indicates whether a write on this column is possible.
    **/
    public boolean isWritable( final int column ) throws SQLException {
        // Method must test for boundary conditions.
        checkColumn( column );

        // Do not currently support writeable columns, so hardcode to false.
        return false;
    };


    /**
    * Indicates whether a column is unique.
    * @exception SQLException thrown if the columnm index is out of bounds.
    **/
    public boolean isUnique( final int column ) throws SQLException {
        // Method must test for boundary conditions.
        checkColumn( column );
        return f_rowDesc.getDesc( column-1 ).isUnique();
    };


    /**
    * Indicates whether a column is a key.
    * @exception SQLException thrown if the columnm index is out of bounds.
    **/
    public boolean isKey( final int column ) throws SQLException {
        // Method must test for boundary conditions.
        checkColumn( column );
        return f_rowDesc.getDesc( column-1 ).isKey();
    };


    /**
    * Indicates whether a column is a foreign key.
    * @exception SQLException thrown if the columnm index is out of bounds.
    **/
    public boolean isForeignKey( final int column ) throws SQLException {
        // Method must test for boundary conditions.
        checkColumn( column );
        return f_rowDesc.getDesc( column-1 ).isForeignKey();
    };


    /**
    * Indicates whether a column is a long field.
    * @exception SQLException thrown if the columnm index is out of bounds.
    **/
    public boolean isLong( final int column ) throws SQLException {
        // Method must test for boundary conditions.
        checkColumn( column );
        return f_rowDesc.getDesc( column-1 ).isLong();
    };


    /**
    * Indicates whether a column is an expression.
    * @exception SQLException thrown if the columnm index is out of bounds.
    **/
    public boolean isExpression( final int column ) throws SQLException {
        // Method must test for boundary conditions.
        checkColumn( column );
        return f_rowDesc.getDesc( column-1 ).isExpression();
    };


    /**
    * Indicates whether a column is an aggregate.
    * <p>
    *
    * @exception SQLException thrown if the columnm index is out of bounds.
    **/
    public boolean isAggregate( final int column ) throws SQLException {
        // Method must test for boundary conditions.
        checkColumn( column );
        return f_rowDesc.getDesc( column-1 ).isAggregate();
    };


    Descriptor getRowDesc() {
        return f_rowDesc;
    };


    /***************************************************************************
    * Not an interface method.
    * <p>
    * Check for boundary conditions on the column index.
    **/
    private void checkColumn( final int column ) throws SQLException {
        // Method must test for boundary conditions.
        if( column <= 0 || column > f_numCols ) {
            String err = Fmt.msg("RMD_BADCOLNO", column);
            throw new SQLException(err, "S1002", 0);
        }
    }; // end checkColumn( int )


    /***************************************************************************
    * Not an interface method.
    * <p>
    * Logs the description of every column.
    **/
    public void dump() throws SQLException {

        // Do nothing unless dump logging is on.
        J204Log log = J204Driver.getLog();

        // Only the full log mask 65535 enables the dump, since it makes many log calls per column.
        if( !log.isOn(65535) )
            return;

        String TRUE_str  = Fmt.log("J204_TRUE");
        String FALSE_str = Fmt.log("J204_FALSE");
        int columnCount = getColumnCount();
        log.put( 65535, Fmt.log( "RMD_DUMP0",
                new Object[] { getClass().getName(), new Integer( columnCount ) } ) );
        // Runs from 1 to the count because every getter takes a 1-based column number.
        for( int i=1; i<=columnCount; i++ ) {
            log.put( 65535, Fmt.log( "RMD_DUMP1",
                    new Object[] { new Integer( i ),
                        new Integer( columnCount ),
                        getColumnTypeName( i ) } ) );

            log.put( 65535, Fmt.log( "RMD_DUMP2",
                    new Object[] { new Integer( getColumnType( i ) ),
                        getColumnLabel( i ),
                        getColumnName( i ) } ) );

            log.put( 65535, Fmt.log( "RMD_DUMP3",
                    getColumnClassName( i ) ) );

            log.put( 65535, Fmt.log( "RMD_DUMP4",
                    new Object[] { isReadOnly( i ) ? TRUE_str : FALSE_str,
                        new Integer( isNullable( i ) ),
                        isSearchable( i ) ? TRUE_str : FALSE_str,
                        isSigned( i ) ? TRUE_str : FALSE_str } ) );

            log.put( 65535,  Fmt.log( "RMD_DUMP5",
                    new Object[] { isAutoIncrement( i ) ? TRUE_str : FALSE_str,
                        isCaseSensitive( i ) ? TRUE_str : FALSE_str,
                        isCurrency( i ) ? TRUE_str : FALSE_str } ) );

            log.put( 65535,  Fmt.log( "RMD_DUMP6",
                    new Object[] { isWritable( i ) ? TRUE_str : FALSE_str,
                        isDefinitelyWritable( i ) ? TRUE_str : FALSE_str } ) );

            log.put( 65535,  Fmt.log( "RMD_DUMP7",
                    new Object[] { new Integer( getColumnDisplaySize( i ) ),
                        new Integer( getPrecision( i ) ),
                        new Integer( getScale( i ) ) } ) );

            log.put( 65535,  Fmt.log( "RMD_DUMP8",
                    new Object[] { getCatalogName( i ),
                        getSchemaName( i ),
                        getTableName( i ) } ) );

        } // end for each column
        // A blank line ends the dump only when some column was written.
        if( columnCount > 0 ) log.put( 65535, "") ;

    }; // end dump()

    public <T> T unwrap( final Class<T> iface ) throws SQLException {
        throw new SQLException( Fmt.msg( "J204_UNSUPMETHOD",
                new Object[] { "J204ResultSetMetaData", "unwrap(Class)" } ) );
    }; // end unwrap( Class )

    public boolean isWrapperFor( final Class<?> iface ) throws SQLException {
        throw new SQLException( Fmt.msg( "J204_UNSUPMETHOD",
                new Object[] { "J204ResultSetMetaData", "isWrapperFor(Class)" } ) );
    }; // end isWrapperFor( Class )
}; // end class J204ResultSetMetaData
