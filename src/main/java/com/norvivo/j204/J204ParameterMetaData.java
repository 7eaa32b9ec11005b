package com.norvivo.j204;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

/***************************************************************************
*   The J204ParameterMetaData class provides access to information about
*   the types of the Model 204 host database parameters.
**/
public class J204ParameterMetaData implements ParameterMetaData {

    private Descriptor f_desc;       // Overall description of the descriptor.

    J204ParameterMetaData( final Descriptor desc ) {
        f_desc = desc;
    };
    
    /**
     * Builds an empty descriptor for statements without parameter information.
     */
    J204ParameterMetaData() {
    	f_desc = new Descriptor();
    	f_desc.setDesc();
    }

    /*
    * Retrieves the number of parameters.
    **/
    public int getParameterCount() {
        return f_desc.nItems();
    }; // end getParameterCount()


    /*
    * Indicates the nullability of a parameter.
    **/
    public int isNullable( final int colNo ) throws SQLException {
        // No range check is done here; an out-of-range number fails inside Descriptor.
        if( f_desc.getDesc( colNo-1 ).isNullable() )   // Index is ( 1 ... n )
            return ParameterMetaData.parameterNullable;
        else
            return ParameterMetaData.parameterNoNulls;
    }; // end isNullable( int )


     /**
     * Indicates whether values of a parameter can be signed numbers.  Type
     * codes 3, 4 and 5 are signed.
     **/
     public boolean isSigned( final int colNo ) throws SQLException {
        int cType = f_desc.getDesc( colNo-1 ).CType();   // Index is ( 1 ... n )

        // Only codes 3, 4 and 5 count as signed; every other code, including unknown ones, reports
        // unsigned.
        if( cType == ItemDesc.CTYP_DECIMAL  ||
                cType == ItemDesc.CTYP_INTEGER    ||
                cType == ItemDesc.CTYP_FLOAT       )
            return true;  // signed value.
        else
            return false;  // unsigned value.

    }; // end isSigned( int )


    /*
    * Get the designated parameter's specified column size.
    **/
    public int getPrecision( final int colNo ) throws SQLException {
        return f_desc.getDesc( colNo-1 ).precision();  // Index is ( 1 ... n )
    }; // end getPrecision( int )


    /*
    * Gets the designated parameter's number of digits to right of the decimal point.
    **/
    public int getScale( final int colNo ) throws SQLException {

        return f_desc.getDesc( colNo-1 ).scale();  // Index is ( 1 ... n )

    };  // end getScale( int )


    /**
    * Get the designated parameter's SQL type.
    **/
    public int getParameterType( final int colNo ) throws SQLException {
        return f_desc.getDesc( colNo-1 ).JDBCType(); // Index is ( 1 ... n )
    }; // end getParameterType( int )


    /**
    * Retrieves the designated parameter's database-specific type name.
    **/
    public String getParameterTypeName( final int colNo ) throws SQLException {
        return f_desc.getDesc( colNo-1 ).DBMSTypeName();
    }; //end getParameterTypeName( int )


    /**
    * Retrieves the fully-qualified name of the Java class whose instances should
    * be passed to the method PreparedStatement.setObject.
    *
    * @return fully-qualified name of the class in the Java programming
    *         language that would be used by the method
    *         PreparedStatement.setObject to set the value in the specified
    *         parameter.
    **/
    public String getParameterClassName( final int colNo ) throws SQLException {
        return f_desc.getDesc( colNo-1 ).javaClassName();
    }; //end getParameterClassName( int )


    /**
    * Retrieves the designated parameter's mode.  Every parameter is
    * treated as an input parameter.
    *
    * @return parameterModeIn
    **/
    public int getParameterMode( final int colNo ) {
       // Output and in/out modes are never reported.
       return ParameterMetaData.parameterModeIn;
    };

    public <T> T unwrap( final Class<T> iface ) throws SQLException {
        throw new SQLException( Fmt.msg( "J204_UNSUPMETHOD",
                new Object[] { "J204ParameterMetaData", "unwrap(Class)" } ) );
    }; // end unwrap( Class )

    public boolean isWrapperFor( final Class<?> iface ) throws SQLException {
        throw new SQLException( Fmt.msg( "J204_UNSUPMETHOD",
                new Object[] { "J204ParameterMetaData", "isWrapperFor(Class)" } ) );
    }; // end isWrapperFor( Class )

}; // end class J204ParameterMetaData
