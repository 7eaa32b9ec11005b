package com.norvivo.j204;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * The driver's single log, shared by all connections (see J204Driver.getLog()). Each log type is
 * a bit of the active mask; a line is written when every bit of its type is on, so the dumps
 * logged at 65535 need the full low mask.
 * <p>
 * The constructor, logMsgType and getWriter run inside J204Driver's static initialiser, before
 * J204Driver.getLog() is set, so they must not use Fmt, Url or any class that caches the log.
 */
public class J204Log {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Volatile because logMsgType sets it without a lock while other threads test it in isOn.
     */
    private volatile int f_mask;        // active log types
    private PrintWriter  f_out;         // destination, never null
    private final boolean f_stamp;      // prefix each line with the time
    private final boolean f_thread;     // prefix each line with the thread name
    private final boolean f_flush;      // flush after each entry
    private final String  f_name;       // prefix of each line, or null

    /**
     * out: destination, null for System.err. stamp, thread: prefix lines with the time and the
     * thread name. flush: flush after each entry. name: prefix of each line, or null.
     */
    J204Log(PrintWriter out, boolean stamp, boolean thread, boolean flush, String name) {
        // System.err gets its own writer, which flushes on each println when flush is set.
        f_out    = out != null ? out : new PrintWriter(System.err, flush);
        f_stamp  = stamp;
        f_thread = thread;
        f_flush  = flush;
        f_name   = name;
    }

    /** Replaces the active mask of log types; 0 turns all logging off. */
    void logMsgType(int type) {
        f_mask = type;
    }

    /**
     * Converts a trace option to a mask: LOG_TRCALL gives 65535 (every type in the low 16 bits),
     * LOG_TRCNONE gives 0; otherwise a decimal number or a hex one written 0x..., as
     * toHexString(int) shows it.
     */
    int msgTypeToInt(String s) throws SQLException {
        // This uses Fmt, so unlike logMsgType it must not run inside J204Driver's static
        // initialiser. A null option is refused.
        if (s != null) {
            if (s.equalsIgnoreCase(Fmt.msg("LOG_TRCALL")))  return 65535;
            if (s.equalsIgnoreCase(Fmt.msg("LOG_TRCNONE"))) return 0;
            try {
                // Hex reaches all 32 bits: "0xFFFFFFFF" gives -1, every type on, and "0x10010"
                // gives 65552. Decimal takes a sign, so "-1" gives the same mask.
                if (s.startsWith("0x") || s.startsWith("0X"))
                    return Integer.parseUnsignedInt(s.substring(2), 16);
                return Integer.parseInt(s);
            } catch (NumberFormatException e) { }
        }
        // Reached for null and for any text that is neither keyword nor number.
        throw new SQLException(Fmt.msg("URL_INVALIDVAL", new Object[]{Fmt.msg("URL_TRCkey"), s}));
    }

    /** True when every bit of type is on. */
    boolean isOn(int type) {
        // Example: with mask 0x00FF, type 0x0180 is off because bit 0x0100 is missing. Type 0 is
        // always on.
        return (f_mask & type) == type;
    }

    /** The same test, where the callers combine bits, e.g. a level with the data bit 0x10000. */
    boolean areAllOn(int type) {
        return isOn(type);
    }

    /** The destination; never null. */
    synchronized PrintWriter getWriter() {
        return f_out;
    }

    /** Replaces the destination; null turns output off (a writer that discards). */
    synchronized void setWriter(PrintWriter w) {
        // A discarding writer instead of null keeps f_out non-null, so write and dump need no
        // check.
        f_out = w != null ? w : new PrintWriter(OutputStream.nullOutputStream());
    }

    /** Writes msg whatever the mask. */
    void put(String msg) {
        write(null, msg);
    }

    void put(int type, String msg) {
        if (isOn(type)) write(null, msg);
    }

    /** As put(int, String), prefixed with who's class and identity hash. */
    void put(int type, Object who, String msg) {
        if (isOn(type)) write(who, msg);
    }

    void dump(int type, InBuf buf, String title) {
        // Integer.MAX_VALUE as the length dumps the whole buffer.
        if (isOn(type)) dump(buf == null ? null : buf.getBuf(), title, 0, Integer.MAX_VALUE);
    }

    void dump(int type, InBuf buf, String title, int off, int len) {
        if (isOn(type)) dump(buf == null ? null : buf.getBuf(), title, off, len);
    }

    void dump(int type, OutBuf buf, String title, int off, int len) {
        if (isOn(type)) dump(buf == null ? null : buf.getBuf(), title, off, len);
    }

    static String toHexString(int v) {
        return "0x" + hex(v, 8);
    }

    static String toHexString(byte v) {
        return "0x" + hex(v, 2);
    }

    /** Four hex digits a character. */
    static String toHexString(char[] v) {
        if (v == null) return "null";
        StringBuilder sb = new StringBuilder(v.length * 4);
        for (char c : v) sb.append(hex(c, 4));
        return sb.toString();
    }

    static String toHexString(byte[] v) {
        return toHexString(v, 0, Integer.MAX_VALUE);
    }

    /** Two hex digits a byte, for the bytes of off..off+len that lie inside v. */
    static String toHexString(byte[] v, int off, int len) {
        if (v == null) return "null";
        int from = Math.max(off, 0);
        // Computed in long so from + len cannot overflow: off 10 with len Integer.MAX_VALUE ends
        // at v.length. A negative off counts as 0, and a negative len gives nothing.
        int to = (int) Math.min((long) v.length, (long) from + Math.max(len, 0));
        StringBuilder sb = new StringBuilder(Math.max(to - from, 0) * 2);
        for (int i = from; i < to; i++) sb.append(hex(v[i], 2));
        return sb.toString();
    }

    // The low n hex digits of v.
    private static String hex(int v, int n) {
        char[] c = new char[n];
        // Digits fill from the right, one nibble each, and higher digits are dropped, so byte -1,
        // sign-extended to int, still gives FF.
        for (int i = n - 1; i >= 0; i--, v >>>= 4) c[i] = HEX[v & 15];
        return new String(c);
    }

    // One entry: the prefixes, who's identity, then msg.
    private synchronized void write(Object who, String msg) {
        // Synchronized like setWriter and dump, so entries from several threads do not interleave
        // and the writer is not swapped mid-entry.
        f_out.println(prefix(who) + msg);
        if (f_flush) f_out.flush();
    }

    // Hex dump of the part off..off+len of b that exists, 16 bytes a line after the title.
    private synchronized void dump(byte[] b, String title, int off, int len) {
        String pfx = prefix(null);
        if (title != null && title.length() > 0) f_out.println(pfx + title);
        if (b == null) {
            f_out.println(pfx + "null");
        } else {
            int from = Math.max(off, 0);
            int to = (int) Math.min((long) b.length, (long) from + Math.max(len, 0));
            for (int i = from; i < to; i += 16) {
                // Offsets count from the start of b, not from off, and show only their low four
                // hex digits. If b[16..23] hold 0 to 7, the line reads "0010  00010203 04050607".
                StringBuilder sb = new StringBuilder(pfx).append(hex(i, 4)).append(' ');
                for (int j = i; j < i + 16 && j < to; j++) {
                    if ((j - i) % 4 == 0) sb.append(' ');
                    sb.append(hex(b[j], 2));
                }
                f_out.println(sb);
            }
        }
        if (f_flush) f_out.flush();
    }

    private String prefix(Object who) {
        StringBuilder sb = new StringBuilder();
        if (f_name != null) sb.append(f_name).append(' ');
        if (f_stamp) sb.append(new Timestamp(System.currentTimeMillis())).append(' ');
        if (f_thread) sb.append('[').append(Thread.currentThread().getName()).append("] ");
        if (who != null)
            sb.append(who.getClass().getSimpleName()).append('@')
              .append(Integer.toHexString(System.identityHashCode(who))).append(": ");
        return sb.toString();
    }
}
