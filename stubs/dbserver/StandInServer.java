// Stand-in for the database server the driver talks to: accepts connections on the loopback address.
package dbserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Listens on the loopback address and runs one Session thread per connection. All SQL sessions
 * share one in-memory H2 database, so what one connection commits the others see.
 */
public final class StandInServer {

  private static final AtomicInteger f_count = new AtomicInteger();

  private final ServerSocket f_listen;
  private final String f_dbUrl;
  private final Connection f_keeper; // holds the database open and made the catalog views
  private final Set<Socket> f_sockets = ConcurrentHashMap.newKeySet();

  private StandInServer(int port) throws IOException, SQLException {
    // The last part of the name is the catalog name, CCACAT as the driver's getCatalog() answers.
    f_dbUrl = "jdbc:h2:mem:standin" + f_count.incrementAndGet() + "/CCACAT;DB_CLOSE_DELAY=-1";
    f_keeper = DriverManager.getConnection(f_dbUrl, "SA", "");
    Catalog.create(f_keeper);
    f_listen = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
  }

  /** Starts a server on the port (0 = a free one); returns once it listens. */
  public static StandInServer start(int port) throws IOException, SQLException {
    StandInServer srv = new StandInServer(port);
    Thread t = new Thread(srv::acceptLoop, "standin-accept-" + srv.getPort());
    t.setDaemon(true);
    t.start();
    return srv;
  }

  public int getPort() {
    return f_listen.getLocalPort();
  }

  /** Stops listening, drops every open connection and the database. */
  public void close() {
    try {
      f_listen.close();
    } catch (IOException e) {
      // already closed
    }
    for (Socket s : f_sockets) {
      try {
        s.close();
      } catch (IOException e) {
        // already closed
      }
    }
    try {
      f_keeper.createStatement().execute("SHUTDOWN");
      f_keeper.close();
    } catch (SQLException e) {
      // already shut down
    }
  }

  /** A new H2 connection for one driver connection, with its own transaction. */
  Connection newDbConnection() throws SQLException {
    Connection c = DriverManager.getConnection(f_dbUrl, "SA", "");
    c.setAutoCommit(false);
    return c;
  }

  private void acceptLoop() {
    while (!f_listen.isClosed()) {
      try {
        Socket s = f_listen.accept();
        f_sockets.add(s);
        Thread t = new Thread(() -> {
          try {
            new Session(this, s).run();
          } finally {
            f_sockets.remove(s);
          }
        }, "standin-session-" + s.getPort());
        t.setDaemon(true);
        t.start();
      } catch (IOException e) {
        // the listening socket was closed
      }
    }
  }

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 1900;
    StandInServer srv = start(port);
    System.out.println("listening on " + srv.getPort());
    System.out.flush();
    Thread.currentThread().join();
  }
}
