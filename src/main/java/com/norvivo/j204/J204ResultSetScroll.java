package com.norvivo.j204;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Vector;

// Subclass of J204ResultSet, to be part of the same encapsulated package

/***************************************************************************
*
*   Scrollable version of J204ResultSet.
*
*   row = 0             before the first row.
*   row = 1 ... n       rows of the fetched data.
*   row = n + 1         after the last row.
**/
public class J204ResultSetScroll extends J204ResultSet {

    J204ResultSetScroll( final Statement stmt, final ProcessRspPkt rspData )
             throws SQLException {

        // The parent loads the first block of rows from the response packet into f_rowList.
        super( stmt, rspData );

        return;

    }; // end J204ResultSetScroll( Statement, ProcessRspPkt )


    /**
    *   @return Is there more data in the vector?
    **/
    public boolean next() throws SQLException {
        // next() is relative(1), so it also fetches further blocks on demand through absolute().
        return relative( 1 );
    }; // end next()


    /**
    *   Fetch the next block of data.
    **/
    private boolean nextBlock() throws SQLException {

        // Is there anything next to look at?
        Vector vector = getNext( f_curRow );

        // A null or empty block means the server has no more rows.
        if( vector == null || vector.isEmpty() )
            return false;

        // There is something there, so append the new vector to the
        // existing row vector.
        f_rowList.addAll(vector);
        return true;

    }; // end nextBlock()


    /***********************************************************************
    *   Return any warnings associated with the current row.
    **/
    public SQLWarning getWarnings() throws SQLException {
        
        return getRowWarnings(f_curRow);

    }; // end getWarnings()


    /***********************************************************************
    *   Get the highest allowed row value.
    *
    * @return Highest row number value.
    **/
    int highRow() {
        return f_rowList.size();
    }; // end highRow();


    /**
    * @return Is the current row the last row?
    **/
    public boolean isLast() throws SQLException {

        // Before the first row, or inside the loaded rows, it cannot be last; otherwise one more
        // block is tried to see whether rows follow.
        isResultSetOpen();  // error check

        if( f_curRow == 0 || f_curRow < f_rowList.size() )
            return false;

        if( !f_fetchtAll )
            nextBlock();

        return f_curRow == f_rowList.size();

    }; // end isLast()


    /**
    * Move to before the first row.
    **/
    public void beforeFirst() throws SQLException  {

        absolute( 0 );

    }; // end beforeFirst()


    /**
    * Move to beyond the last row.
    **/
    public void afterLast() throws SQLException  {

        // Moving to the last row first makes the next step land on n + 1; with no rows the cursor
        // stays before the first row.
        if( absolute( -1 ) )
            relative(1);

    }; // end afterLast()


    /**
    * @return Move to first row of vector.
    **/
    public boolean first() throws SQLException  {
        return absolute( 1 );
    }; // end first()


    /**
    * @return Move to last row of vector.
    **/
    public boolean last() throws SQLException  {
        return absolute( -1 );
    }; // end last()


    /**
    * @return Set current row to a certain row value and get the data.
    **/
    public boolean absolute( final int row ) throws SQLException {

        isResultSetOpen();

        // Any move clears the past-last flag; only the branches below set it again.
        f_isPastLast = false;

        if( row == 0 ) {
            f_curRow = 0;
            return false;
        }

        // case 1: a bogus result from a failed search - one that doesn't
        //          require or allow a fetch
        if( f_isBogus ) {
           // A failed search has no rows to fetch, so the cursor is parked past the end and a
           // no-data warning with SQLState 01000 and code 100 is added.
           f_curRow = 1;
           f_isPastLast = true;
           String wrning = Fmt.msg( "RS_SQL_WARN",
                                "FETCHCSR: No more data found.");
           f_stmt.addWarning( new SQLWarning( wrning , "01000", SQLCd.NOTFOUND ) );
           f_log.put( 128, this , "J204ResultSetScroll.absolute(): " + wrning );
           return false;
        }
    
        // case 2: absolute negative
        if( row < 0 ) {
           while( nextBlock() );
           // Example: with 10 rows, row -1 gives 10 and row -3 gives 8; row -11 gives 0, which is
           // clamped to before-first.
           f_curRow = (f_rowList.size() + row + 1);

           f_curRow = ( f_curRow < 0 ? 0 : f_curRow );  // can't be before beginning
           if( f_curRow == 0 ) {
               return false;
           }
        }      
        
        // case 3: absolute positive
        else {  // Row must be positive
            while( row > f_rowList.size() && nextBlock() );
            if( row > f_rowList.size() ) {
                // Past the end the cursor sits at n + 1, matching afterLast.
                f_curRow = f_rowList.size() + 1;
                f_isPastLast = true;
                f_log.put( 65536, "J204ResultSetScroll.absolute(): pastLast = "+f_isPastLast );
                return false;
            }
            f_curRow = row;
        }

        try {
            f_rData = f_rowList.get( f_curRow - 1 );
        }

        catch ( ArrayIndexOutOfBoundsException arr ) {
            String err = Fmt.msg( "J204_INTERNALERRIN", new Object[] {
             "J204ResultSet.absolute", Fmt.msg( "J204_BADINDEX" ) } );

            f_rData = null;  // clear data just in case
            // A negative request falls back to before-first, any other to after-last.
            f_curRow = ( row < 0 ? 0 : f_rowList.size() + 1 );
            f_isPastLast = true;
            return false;
        }

        // Check for delayed warning/error saved with the row data.
        SQLException sqle = f_rData.getError();
        if( sqle != null )
            throw sqle;

        return true;

    }; // end absolute( int row )


    /**
    * Set current row by a certain offset from current row and get the data.
    **/
    public boolean relative( final int row ) throws SQLException {

        if ( row == 0 ) {
            // relative(0) only reports whether the cursor is on a row and does not move.
            return f_curRow > 0 &&  !f_isPastLast;
        }
        else {
            // A move past the start stops before the first row: on row 5, relative(-7) is absolute(0).
            return absolute( Math.max( f_curRow + row, 0 ) );
        }
    }; // end relative( int row )


    /**
    *    Move back to the previous row.
    **/
    public boolean previous() throws SQLException  {
        return relative( -1 );
    }; // end previous()


    /**
    *   Retrieves the type of this <code>J204ResultSetScroll</code> object.
    *
    *   @return The type which should be <code>ResultSet.TYPE_SCROLL_INSENSITIVE</code>.
    **/
    public int getType() throws SQLException {
        return ResultSet.TYPE_SCROLL_INSENSITIVE;
    }; // end getType()

};  // end class J204ResultSetScroll
