/*
 * Connects through DriverManager to the URL in args[0] and works one FRUIT table end to end. It
 * creates the table with a plain Statement, fills it with one reused PreparedStatement, and prints
 * its rows in ID order. It then lists every table through DatabaseMetaData. Every statement,
 * result and the connection sit in try-with-resources blocks, so each is closed when its block
 * ends, even when a call throws.
 */
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Uses the driver as an application would: connect to the URL given as the argument, create a
 * table, insert rows with a prepared statement, query and print them, list the tables, close.
 *
 *   java -cp target/j204.jar examples/J204Example.java jdbc:j204://localhost:1900/sql/USER1/PW
 */
public class J204Example {
    public static void main(String[] args) throws Exception {
        // Loading the driver class runs its static initialiser before DriverManager is asked for a
        // connection for args[0].
        Class.forName("com.norvivo.j204.J204Driver");
        try (Connection con = DriverManager.getConnection(args[0])) {
            try (Statement st = con.createStatement()) {
                st.executeUpdate("CREATE TABLE FRUIT (ID INTEGER PRIMARY KEY, NAME VARCHAR(20), PRICE DECIMAL(7,2))");
            }
            // The statement is prepared once, and each pass of the loop rebinds all three markers
            // before it executes again.
            try (PreparedStatement ps = con.prepareStatement("INSERT INTO FRUIT VALUES (?, ?, ?)")) {
                String[] names = {"apple", "banana", "cherry"};
                for (int i = 0; i < names.length; i++) {
                    ps.setInt(1, i + 1);
                    ps.setString(2, names[i]);
                    // The price is 1.25 times the row number: apple gets 1.25, banana 2.50 and
                    // cherry 3.75, each with scale 2.
                    ps.setBigDecimal(3, new java.math.BigDecimal("1.25").multiply(java.math.BigDecimal.valueOf(i + 1)));
                    ps.executeUpdate();
                }
            }
            try (Statement st = con.createStatement();
                 ResultSet rs = st.executeQuery("SELECT ID, NAME, PRICE FROM FRUIT ORDER BY ID")) {
                while (rs.next())
                    System.out.println(rs.getInt(1) + " " + rs.getString("NAME") + " " + rs.getBigDecimal(3));
            }
            DatabaseMetaData md = con.getMetaData();
            // Null catalog and schema with pattern "%" match every table name, and the type array
            // keeps only entries of type TABLE.
            try (ResultSet rs = md.getTables(null, null, "%", new String[] {"TABLE"})) {
                while (rs.next())
                    System.out.println("table " + rs.getString("TABLE_SCHEM") + "." + rs.getString("TABLE_NAME")
                                       + " (" + rs.getString("TABLE_TYPE") + ")");
            }
        }
    }
}
