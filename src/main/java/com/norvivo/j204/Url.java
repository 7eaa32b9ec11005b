/*
 * Turns a driver URL string and optional Properties into a table of connection parameters layered
 * over shared defaults, and reports every problem found as one chain of SQLExceptions. The
 * constructors call parse, which resets the table to the defaults and fills it from the URL.
 * setProperties runs after parse, so property values override URL values. The getters read through
 * value(), and getPropertyInfo, getErrors and dump all report from the same table. The trace
 * option lives in its own field, so equals and getProperties never see it.
 */
package com.norvivo.j204;

import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

//=============================================================================
// This class manages the URL string.
//=============================================================================
class Url
      {   // Global items.
   /**
    * One log object shared by every instance; dump, dumpDflts and the trace-option parsing all go
    * through it.
    */
   protected static J204Log          f_log     = J204Driver.getLog();

   /**
    * Every parameter table starts as a copy of this one. A port or type of -1 means unset, which
    * getErrors reports as missing. The trace key has no entry here.
    */
   protected static Hashtable<String, Object> f_dflts   = new Hashtable<String, Object>();
   /**
    * Template with ten entries in a fixed order. getPropertyInfo writes current values into its
    * copy by index 0 to 9, so reordering these entries would put values under the wrong names.
    */
   protected static DriverPropertyInfo[]      f_dpi;

   /**
    * Stored exactly as passed to parse. Everything parsed from it is lowercased first.
    */
   protected String    f_urlStr;     // Original unparsed URL string.

   /**
    * Integer.MIN_VALUE means no trace option was given. parse and setProperties overwrite it only
    * when the trace key appears.
    */
   protected int    f_trcOpt;

   /**
    * Replaced by a fresh copy of the defaults on every parse. getProperties hands out this same
    * table, not a copy.
    */
   protected Hashtable<String,Object> f_parms;      // Parsed results.
   protected SQLException f_err;       // First error.

   static    {   // Set defaults.
      // The keys come from Fmt.msg, so setProperties and parse accept a name only if it matches
      // one of these lowercased key strings.
      f_dflts.put( Fmt.msg("URL_URLkey"),"" );
      f_dflts.put( Fmt.msg("URL_HOSTkey"),"" );
      // -1 marks port and connection type as not yet given. getErrors treats any negative value as
      // missing.
      f_dflts.put( Fmt.msg("URL_PORTkey"),new Integer(-1) );
      f_dflts.put( Fmt.msg("URL_TYPkey"),new Integer(-1) );
      f_dflts.put( Fmt.msg("URL_UIDkey"),"" );
      f_dflts.put( Fmt.msg("URL_PWDkey"),"" );
      // The default end-of-command string. setEoc and the parse/property paths refuse to change it
      // for an SQL-type connection.
      f_dflts.put( Fmt.msg("URL_EOCkey"),";" );
      f_dflts.put( Fmt.msg("URL_ISOkey"),new Integer(J204Definitions.DFLT_TRANSACTION_INT) );
      f_dflts.put( Fmt.msg("URL_CSRkey"),new Integer(J204Definitions.DFLT_CURSORS_INT) );
      f_dflts.put( Fmt.msg("URL_CNVEkey"),new Integer(J204Definitions.DFLT_SQLCNVER_INT) );

    // The values here are only display defaults. The actual current values are filled in later by
    // getPropertyInfo.
    f_dpi = new DriverPropertyInfo[]{
       new DriverPropertyInfo( Fmt.msg("URL_HOSTkey"),null ),
       new DriverPropertyInfo( Fmt.msg("URL_PORTkey"),null ),
       new DriverPropertyInfo( Fmt.msg("URL_TYPkey"),null ),
       new DriverPropertyInfo( Fmt.msg("URL_UIDkey"),null ),
       new DriverPropertyInfo( Fmt.msg("URL_PWDkey"),null ),
       new DriverPropertyInfo( Fmt.msg("URL_EOCkey"),";" ),
       new DriverPropertyInfo( Fmt.msg("URL_CSRkey"),"drop" ),
       new DriverPropertyInfo( Fmt.msg("URL_CNVEkey"),"default" ),
       new DriverPropertyInfo( Fmt.msg("URL_ISOkey"),"rc" ),
       new DriverPropertyInfo( Fmt.msg("URL_TRCkey"),null )
    };
    // Only host, port and connection type are marked required, matching the three checks in
    // getErrors.
    f_dpi[0].description = Fmt.msg("URL_HOSTdescrip");            f_dpi[0].required = true;
    f_dpi[1].description = Fmt.msg("URL_PORTdescrip");            f_dpi[1].required = true;
    f_dpi[2].description = Fmt.msg("URL_TYPdescrip");             f_dpi[2].required = true;
    // Gives a choice list to the type, cursor, conversion, isolation and trace entries. The other
    // entries accept free text.
    f_dpi[2].choices = new String[]{ Fmt.msg("URL_SQL"), Fmt.msg("URL_RCL") };
    f_dpi[3].description = Fmt.msg("URL_UIDdescrip");             f_dpi[3].required = false;
    f_dpi[4].description = Fmt.msg("URL_PWDdescrip");             f_dpi[4].required = false;
    f_dpi[5].description = Fmt.msg("URL_EOCdescrip");             f_dpi[5].required = false;
    f_dpi[6].description = Fmt.msg("URL_CSRdescrip");             f_dpi[6].required = false;
    f_dpi[6].choices = new String[]{ Fmt.msg("RS_CURSORS_DROP"), Fmt.msg("RS_CURSORS_PRES") };
    f_dpi[7].description = Fmt.msg("URL_CNVEdescrip");            f_dpi[7].required = false;
    f_dpi[7].choices = new String[]{ Fmt.msg("URL_CNVE_DEFAULT"),
                                     Fmt.msg("URL_CNVE_SKIP"),
                                     Fmt.msg("URL_CNVE_ERROR") };
    f_dpi[8].description = Fmt.msg("URL_ISOdescrip");             f_dpi[8].required = false;
    f_dpi[8].choices = new String[]{
                 Fmt.msg("URL_TRANSACTION_READ_UNCOMMITTED"),
                 Fmt.msg("URL_TRANSACTION_READ_COMMITTED"),
                 Fmt.msg("URL_TRANSACTION_SERIALIZABLE")
    };
    f_dpi[9].description = Fmt.msg("URL_TRCdescrip");             f_dpi[9].required = false;
    f_dpi[9].choices = new String[]{ Fmt.msg("LOG_TRCALL"), Fmt.msg("LOG_TRCNONE") };

    }

   // ---------- Start of global (static) methods.

   static Hashtable<String,Object> getDefaults() { return f_dflts; }

   static DriverPropertyInfo[] getDefaultPropertyInfo() { return f_dpi; }

   /**
    * Each entry is rebuilt so the static template's values stay untouched. The choices arrays are
    * assigned by reference, so they are shared with the template.
    */
   DriverPropertyInfo[] getPropertyInfo()    {
      // Copy each entry so the shared defaults are left unchanged.
      DriverPropertyInfo[] dpi = new DriverPropertyInfo[f_dpi.length];
      for (int i=0; i<f_dpi.length; i++)
      {  dpi[i] = new DriverPropertyInfo(f_dpi[i].name, f_dpi[i].value);
         dpi[i].description = f_dpi[i].description;
         dpi[i].required    = f_dpi[i].required;
         dpi[i].choices     = f_dpi[i].choices;
      }
      // The port is converted to decimal text. With the default it shows "-1".
      dpi[0].value = getHostname();
      dpi[1].value = String.valueOf(getPort());
      // Integer codes are turned back into names by looking them up in the same maps that
      // conStr2Int and its siblings search with strings. So these maps are keyed by both the names
      // and the codes.
      dpi[2].value = (String)J204Connection.TYPMAP.get(new Integer(getConType()));
      dpi[3].value = getUid();
      dpi[4].value = getPwd();
      dpi[5].value = getEoc();
      dpi[6].value = (String)J204ResultSet.CSRMAP.get(new Integer(getHoldability()));
      dpi[7].value = (String)J204Connection.CNVEMAP.get(new Integer(getCnveOpt()));
      dpi[8].value = (String)J204Connection.ISOMAP.get(new Integer(getIsoLevel()));
      // The trace option is shown in hex. When no option was given, it shows the hex form of
      // Integer.MIN_VALUE.
      dpi[9].value = J204Log.toHexString( getTraceOpt() );
      return dpi;
   }

   // ----------- Start of normal methods.

   Url()                            {  f_parms = new Hashtable<String, Object>(f_dflts);
                                       f_trcOpt = Integer.MIN_VALUE;
                                    }
   /**
    * The trace option is set before parse because parse may overwrite it from the URL.
    */
   Url(String u) throws SQLException   { f_trcOpt = Integer.MIN_VALUE;
                                         parse( u );
                                       }
   /**
    * Rejects a null URL with an SQLException; parse itself would call toLowerCase on it.
    */
   Url(String u,Properties p) throws SQLException
                                    { if (u==null)
                                         throw new SQLException
                                               (Fmt.msg("J204_BADARG",new Object[]{null,"url"}));
                                      f_trcOpt = Integer.MIN_VALUE;
                                      parse( u );
                                      // Must follow parse, because parse replaces the whole table.
                                      // Calling them the other way round would throw away the
                                      // properties.
                                      setProperties(p);
                                    }

   /**
    * Re-parsing discards any earlier setter or property values, since the table is reset to the
    * defaults. The trace option survives unless the new URL sets it.
    */
   void   setUrl( String urlStr ) throws SQLException
                                    {  parse( urlStr );
                                    }
   String getUrlStr()               { return f_urlStr;
                                    }
   /**
    * Built by parse as prefix, host, ':' and port text, all lowercased. The setters for host and
    * port do not rebuild it.
    */
   String getConnectUrl()           { return (String)value( Fmt.msg("URL_URLkey") );
                                    }

   void   setTraceOpt( int opt )       { f_trcOpt = opt; }
   int    getTraceOpt()             { return f_trcOpt; }

   //---------------------------------------------------
   // Apply the specified properties to the current ones.
   // If errors are found throw exception.
   //---------------------------------------------------
   void   setProperties( Properties p ) throws SQLException
                                    {  Enumeration names;
                                       // Each key is handled on its own. A bad key or value adds
                                       // an error to the chain and the loop carries on, so one
                                       // call reports every problem.
                                       String   name, nameL,
                                                value, valueL, eoc=null;
                                       SQLException first=null;

                                       // A null Properties leaves the current values untouched.
                                       if (p==null) return;           // No properties.
                                       // keys() lists only entries put directly into p, not those
                                       // from its defaults object.
                                       names = p.keys();
                                       while (names.hasMoreElements())
                                       {  try
                                          {  name = (String)names.nextElement();
                                             // Names are matched in lowercase, so "Host" and
                                             // "HOST" both select the host key. Values are
                                             // lowercased too, except that uid and password are
                                             // then uppercased.
                                             nameL = name.toLowerCase();
                                             // Only names that are keys of the defaults, or the
                                             // trace key, which has no default, are accepted.
                                             if (f_dflts.containsKey(nameL) || nameL.equals( Fmt.msg("URL_TRCkey") ))
                                             {  value = p.getProperty(name);
                                                valueL = value.toLowerCase();
                                                // The names of connection type, isolation, cursor
                                                // and conversion are converted to their Integer
                                                // codes, and an unknown name throws into the catch
                                                // below. A port that is not a number is reported as
                                                // an invalid port.
                                                if (nameL.equals( Fmt.msg("URL_TYPkey") ))
                                                   f_parms.put( nameL,conStr2Int(valueL) );
                                                else if (nameL.equals( Fmt.msg("URL_HOSTkey") ))
                                                   f_parms.put( nameL,valueL );
                                                else if (nameL.equals( Fmt.msg("URL_PORTkey") ))
                                                {  try    { f_parms.put( nameL,new Integer(valueL) ); }
                                                   catch( NumberFormatException e )
                                                          { first = addErr( Fmt.msg("URL_INVALIDPORT",valueL),first); }
                                                }
                                                else if (nameL.equals( Fmt.msg("URL_UIDkey") ) ||
                                                         nameL.equals( Fmt.msg("URL_PWDkey") ))
                                                   f_parms.put( nameL,valueL.toUpperCase() );
                                                else if (nameL.equals( Fmt.msg("URL_ISOkey") ))
                                                   f_parms.put( nameL,isoStr2Int(valueL) );
                                                else if (nameL.equals( Fmt.msg("URL_CSRkey") ))
                                                   f_parms.put( nameL,csrStr2Int(valueL) );
                                                else if (nameL.equals( Fmt.msg("URL_CNVEkey") ))
                                                   f_parms.put( nameL,cnveStr2Int(valueL) );
                                                else if (nameL.equals( Fmt.msg("URL_EOCkey") ))
                                                   eoc = valueL;   // checked below, against the final type
                                                else if (nameL.equals( Fmt.msg("URL_TRCkey") ))
                                                      f_trcOpt = f_log.msgTypeToInt( valueL );
                                                else
                                                   first = addErr(Fmt.msg("J204_INTERNALERRIN",
                                                                          new Object[]{"Url.setProperties",
                                                                           Fmt.msg("URL_INVALIDKEY",name)}),
                                                                  first);
                                             }
                                             else
                                                first = addErr(Fmt.msg("URL_INVALIDKEY",name),first);
                                          }
                                          catch( SQLException e )
                                          {  first = addErr(e,first);
                                          }
                                       }
                                       // The end-of-command string is applied only after the loop.
                                       // That way a type given in the same Properties counts,
                                       // whatever order the keys come in; with an SQL type the
                                       // string is rejected.
                                       if (eoc!=null)
                                       {  if (((Integer)f_parms.get( Fmt.msg("URL_TYPkey") ))
                                                      .intValue() == J204Connection.CONTYPE_SQL)
                                             first = addErr(Fmt.msg("URL_EOCINVALID"),first);
                                          else f_parms.put( Fmt.msg("URL_EOCkey"),eoc );
                                       }
                                       // Values accepted before the error stay applied, so a
                                       // failed call can leave the table partly updated.
                                       if (first!=null) throw first;
                                    }
   /**
    * Changes a caller makes to the returned table change this object directly, including the
    * outcome of equals.
    */
   Hashtable<String, Object> getProperties()
                                    { return f_parms;
                                    }

   /**
    * Unlike parse, this stores the name without lowercasing it.
    */
   void    setHostname( String s)    { f_parms.put( Fmt.msg("URL_HOSTkey"),s);
                                    }

   String  getHostname()            { return (String)value( Fmt.msg("URL_HOSTkey") );
                                    }

   void    setPort(int p)           { f_parms.put( Fmt.msg("URL_PORTkey"),new Integer(p));
                                    }
   /**
    * This unboxes the stored Integer; it is -1 when no port was given.
    */
   int     getPort()                { return ((Integer)value( Fmt.msg("URL_PORTkey") )).intValue();
                                    }

   /**
    * The code must be a key of TYPMAP, so an unknown code fails with a bad-argument error before
    * anything is stored.
    */
   void    setConType(int     t ) throws SQLException
                                    { if ( !J204Connection.TYPMAP.containsKey(new Integer(t)) )
                                         throw new SQLException
                                               (Fmt.msg("J204_BADARG",new Object[]{new Integer(t),"conType"}));
                                      f_parms.put( Fmt.msg("URL_TYPkey"),new Integer(t));
                                    }

   int     getConType()             { return ((Integer)value( Fmt.msg("URL_TYPkey") )).intValue();
                                    }

   /**
    * Uppercased, as in parse and setProperties, so every path stores the same form.
    */
   void    setUid( String s)        { f_parms.put( Fmt.msg("URL_UIDkey"),s.toUpperCase());
                                    }

   String  getUid()                 { return (String)value( Fmt.msg("URL_UIDkey") );
                                    }

   void    setPwd( String s)        { f_parms.put( Fmt.msg("URL_PWDkey"),s.toUpperCase());
                                    }

   String  getPwd()                 { return (String)value( Fmt.msg("URL_PWDkey") );
                                    }

   /**
    * Checks the type currently stored, so the type must be set first. Setting the end-of-command
    * string and only then changing the type to SQL is not rejected here.
    */
   void    setEoc( String e ) throws SQLException
                                    {  if ( ((Integer)f_parms.get( Fmt.msg("URL_TYPkey") ))
                                               .intValue() == J204Connection.CONTYPE_SQL)
                                         throw new SQLException(Fmt.msg("URL_EOCINVALID"));
                                       f_parms.put( Fmt.msg("URL_EOCkey"),e );
                                    }

   String  getEoc()                 { return (String)value( Fmt.msg("URL_EOCkey") );
                                    }

   /**
    * Same pattern as setConType: check the code against its name map, then store it boxed.
    * setHoldability and setCnveOpt below work the same way.
    */
   void    setIsoLevel(int     i) throws SQLException
                                    { if (!J204Connection.ISOMAP.containsKey(new Integer(i)))
                                         throw new SQLException
                                               (Fmt.msg("J204_BADARG",new Object[]{new Integer(i),"opt"}));
                                      f_parms.put( Fmt.msg("URL_ISOkey"),new Integer(i));
                                    }

   int     getIsoLevel()            { return ((Integer)value( Fmt.msg("URL_ISOkey") )).intValue();
                                    }

   void    setHoldability(int     i) throws SQLException
                                    { if (!J204ResultSet.CSRMAP.containsKey(new Integer(i)))
                                         throw new SQLException
                                               (Fmt.msg("J204_BADARG",new Object[]{new Integer(i),"opt"}));
                                      f_parms.put( Fmt.msg("URL_CSRkey"),new Integer(i));
                                    }

   int    getHoldability()          { return ((Integer)value( Fmt.msg("URL_CSRkey") )).intValue();
                                    }

   void    setCnveOpt(int     i) throws SQLException
                                    { if ( !J204Connection.CNVEMAP.containsKey(new Integer(i)) )
                                         throw new SQLException
                                               (Fmt.msg("J204_BADARG",new Object[]{new Integer(i),"opt"}));
                                      f_parms.put( Fmt.msg("URL_CNVEkey"),new Integer(i));
                                    }

   int    getCnveOpt()              { return ((Integer)value( Fmt.msg("URL_CNVEkey") )).intValue();
                                    }

   /**
    * f_parms starts as a copy of the defaults, so the fallback matters only for keys later removed
    * from it. For the trace key both lookups give null.
    */
   protected Object value( String key )
   {  if (f_parms.containsKey(key))
         return f_parms.get(key);
      else
         return f_dflts.get(key);
   }

   /**
    * This overloads rather than overrides Object.equals, so hash-based collections do not use it.
    * It compares only the parameter tables: two URLs that differ only in letter case or trace
    * option compare equal.
    */
   boolean equals( Url  compUrl)    { return f_parms.equals(compUrl.getProperties());
                                    }

   // Parse provided url string.
   protected void parse ( String urlStr ) throws SQLException
   {  int    cnt, ix;
      String parm, parmL, uid=null, pwd=null, str, prefix, connectUrl;
      SQLException first=null;
      StringTokenizer tokens;

      // Clears the stored first error; it is not set anywhere else in this class.
      f_err    = null;
      this.f_urlStr = urlStr;
      // The whole URL is lowercased once, so every name lookup and stored value below starts out
      // lowercase.
      str = urlStr.toLowerCase();
      // Parsing starts over from the defaults, so any earlier parameter values are dropped.
      f_parms  = new Hashtable<String, Object>(f_dflts);
      // Splitting on both '/' and ':' gives the count used in the check below. The delimiters then
      // change to '/' only for the rest.
      tokens   = new StringTokenizer(str,"/:");    // A=protocol, B=subprotocol, C=host:port, D=connection properties
      cnt      = tokens.countTokens();

      if (cnt<4) throw new SQLException(Fmt.msg("URL_TOOFEW"));

                                                   // Put A/B in prefix, skip the ':' before "//".
      prefix = tokens.nextToken() + ":" + tokens.nextToken() + "://";
      // Changing the delimiter to '/' leaves ':' as a token of its own; that ':' sits before "//"
      // and is read and thrown away here.
      tokens.nextToken("/");
      // With '/' as the only delimiter, host and port arrive together, as in "myhost:2000".
      str = tokens.nextToken();
      // The last ':' is used, so a host that itself contains ':' keeps everything up to the final
      // one.
      ix = str.lastIndexOf(":");                   // Last ':' separates host from port.
      if (ix<0)                                    // No port, but we continue to process.
      {  first = addErr( Fmt.msg("URL_MISSINGPARM",Fmt.msg("URL_PORTkey")),first);
         parm  = "";
         ix    = str.length();
      }
      else
         parm  = str.substring(ix+1);

      // When there was no ':', ix was set to the length, so the whole token becomes the host.
      str = str.substring(0,ix);                   // Keep only hostname.
      f_parms.put( Fmt.msg("URL_HOSTkey"),str );
      try    { f_parms.put( Fmt.msg("URL_PORTkey"),new Integer(parm) );
             }
      catch( NumberFormatException e )
             { first = addErr( Fmt.msg("URL_INVALIDPORT",parm),first);
             }

      // The raw port text is used even if it failed to convert. For example, "host:" is built when
      // the port is missing.
      connectUrl = prefix + str + ':' + parm;
      f_parms.put( Fmt.msg("URL_URLkey"),connectUrl );
      // The first segment after host:port is always taken as the connection type, whether or not
      // it contains '='.
      if (tokens.hasMoreTokens())
      {  parm  = tokens.nextToken();
         try    { f_parms.put(Fmt.msg("URL_TYPkey"),conStr2Int(parm)); }
         catch( SQLException e )
                { first = addErr(e,first); }
      }

                      // Up to two tokens not containing '=', order is important.
      while (tokens.hasMoreTokens())
      {  parm  = tokens.nextToken();
         // A segment without '=' is positional: the first is the uid, the second the password, and
         // any third is an error. Segments with '=' may appear between them.
         if (parm.indexOf('=')<0)
         {  if (uid==null)
            {  uid=parm;
               f_parms.put( Fmt.msg("URL_UIDkey"),uid.toUpperCase() );
            }
            else if (pwd==null)
            {  pwd=parm;
               f_parms.put( Fmt.msg("URL_PWDkey"),pwd.toUpperCase() );
            }
            else first = addErr( Fmt.msg("URL_U_INVALIDPARM",parm),first);
         }
         else
         {  ix     = parm.indexOf('=');
            // The split is at the first '=', so "k=a=b" gives the name k and the value "a=b". No
            // value can contain '/', since '/' splits segments.
            parmL  = parm.substring(0,ix);
            str    = parm.substring(ix+1);
            // The end-of-command check uses the type already parsed from the earlier segment, or
            // the default type if that segment failed.
            try
            {  if (parmL.equals( Fmt.msg("URL_EOCkey") ))
               {  if (((Integer)f_parms.get( Fmt.msg("URL_TYPkey") ))
                              .intValue() == J204Connection.CONTYPE_SQL)
                     first = addErr( Fmt.msg("URL_EOCINVALID"),first);
                  else
                     f_parms.put( Fmt.msg("URL_EOCkey"),str );
               }
               else if (parmL.equals( Fmt.msg("URL_CSRkey") ))
               {  f_parms.put( Fmt.msg("URL_CSRkey"),csrStr2Int(str) );
               }
               else if (parmL.equals( Fmt.msg("URL_CNVEkey") ))
               {  f_parms.put( Fmt.msg("URL_CNVEkey"),cnveStr2Int(str) );
               }
               else if (parmL.equals( Fmt.msg("URL_ISOkey") ))
               {  f_parms.put( Fmt.msg("URL_ISOkey"),isoStr2Int(str) );
               }
               else if (parmL.equals( Fmt.msg("URL_TRCkey") ))
                  f_trcOpt = f_log.msgTypeToInt( str );

               else
                  first = addErr( Fmt.msg("URL_U_INVALIDPARM",parmL),first);
            }
            catch( SQLException e ) {first = addErr(e,first);}
         }
      }
      // Every segment has been processed before the chain of errors is thrown, but this table
      // already holds all the values that did parse.
      if (first != null) throw first;
   }

   // Convert connection type.
   static final Integer conStr2Int( String s ) throws SQLException
   {  Integer val = (Integer)J204Connection.TYPMAP.get(s);
      // The lookup uses the lowercase name as it comes from parse or setProperties. An unknown
      // name gives an error that shows both the key and the rejected value.
      if (val==null)
         throw new SQLException(Fmt.msg("URL_INVALIDVAL",new Object[]{Fmt.msg("URL_TYPkey"),s}));
      return val;
   }

   // Convert holdability cursor string.
   static final Integer csrStr2Int( String s ) throws SQLException
   {  Integer val = (Integer)J204ResultSet.CSRMAP.get(s);
      if (val==null)
         throw new SQLException(Fmt.msg("URL_INVALIDVAL",new Object[]{Fmt.msg("URL_CSRkey"),s}));
      return val;
   }

   // Convert conversion error string.
   static final Integer cnveStr2Int( String s ) throws SQLException
   {  Integer val = (Integer)J204Connection.CNVEMAP.get(s);
      if (val==null)
         throw new SQLException(Fmt.msg("URL_INVALIDVAL",new Object[]{Fmt.msg("URL_CNVEkey"),s}));
      return val;
   }

   // Convert isolation level string.
   static final Integer isoStr2Int( String s ) throws SQLException
   {  Integer val = (Integer)J204Connection.ISOMAP.get(s);
      if (val==null)
         throw new SQLException(Fmt.msg("URL_INVALIDVAL",new Object[]{Fmt.msg("URL_ISOkey"),s}));
      return val;
   }

   /**
    * Wraps the message and appends it. setNextException adds to the end of the chain, so errors
    * keep the order they were found in and the first one stays at the head.
    */
   protected SQLException addErr( String eMsg, SQLException first )
   {  SQLException temp = new SQLException(eMsg);
      if (first==null)
         return temp;
      else
      {  first.setNextException(temp);
         return first;
      }
   }

   /**
    * The same as above for an existing exception. Any chain already on e comes along with it.
    */
   protected SQLException addErr( SQLException e, SQLException first )
   {  if (first==null)
         return e;
      else
      {  first.setNextException(e);
         return first;
      }
   }

   /**
    * Apart from parse errors, this checks the resulting values: an empty host, a negative port or
    * a negative type is each reported as missing. It returns null when all three are present.
    */
   SQLException getErrors()
   {  SQLException first=null;

      if (getHostname().equals(""))
         first = addErr(Fmt.msg("URL_MISSINGPARM",Fmt.msg("URL_HOSTkey")),first);
      if (getPort()<0)
         first = addErr(Fmt.msg("URL_MISSINGPARM",Fmt.msg("URL_PORTkey")),first);
      if (getConType()<0)
         first = addErr(Fmt.msg("URL_MISSINGPARM",Fmt.msg("URL_TYPkey")),first );

      return first;
   }

   void dump()
   {  SQLException e;
      String       str;
      int          conType;

      // The connection-type branch below shows the end-of-command string, and its characters in
      // hex, only for the RCL type.
      if (f_log.isOn(65535))
      {  f_log.put( 131072, Fmt.log("URL_CONSTR",this) );
         f_log.put( 65535,  Fmt.log("URL_CONPARMS"));
         f_log.put( 65535,  Fmt.log("URL_PARMS0",new Object[]{getConnectUrl(),getHostname(),new Integer(getPort())}));
         conType = getConType();
         if (conType == J204Connection.CONTYPE_RCL)
            f_log.put( 65535, Fmt.log("URL_PARMS1RCL",new Object[]{getUid(),J204Connection.TYPMAP.get(new Integer(conType)),
                                     getEoc(),J204Log.toHexString(getEoc().toCharArray())}));
         else
            f_log.put( 65535, Fmt.log("URL_PARMS1SQL",new Object[]{getUid(),J204Connection.TYPMAP.get(new Integer(conType))}));

         // Codes are turned back into names through the same maps that getPropertyInfo uses.
         f_log.put( 65535,  Fmt.log("URL_PARMS2",new Object[]{J204ResultSet.CSRMAP.get(new Integer(getHoldability())),
                                                  J204Connection.CNVEMAP.get(new Integer(getCnveOpt())),
                                                  J204Connection.ISOMAP .get(new Integer(getIsoLevel())),
                                                  J204Log.toHexString(getTraceOpt())}));

         // The validity line is followed by one line per error, walking the chain that getErrors
         // built.
         e = getErrors();
         str = e==null ? Fmt.log("URL_VALID") : Fmt.log("URL_NOTVALID");
         f_log.put( 65535, str );
            while (e!=null)
            {  f_log.put( 65535, Fmt.log("URL_NOTVALID_PARM",e.getMessage()));
               e = e.getNextException();
            }
      }
      // This writes the raw parameter table, separately from the formatted lines above.
      if (f_log.isOn(131072))
         f_log.put( getProperties().toString() );
   }

   /**
    * Logs the shared defaults and the template property info, not this instance's values.
    */
   void dumpDflts( )
   {
      if (f_log.isOn(131072))
      {  f_log.put( 131072, Fmt.log("URL_DFLTPROPS") );
         f_log.put( f_dflts.toString() );
         dumpDpi( f_dpi );
      }
   }

   /**
    * Lays out one table row per entry. The name field is padded to 17 characters, the description
    * to 29 and the required flag to 7, after a 3-space indent.
    */
   private void dumpDpi( DriverPropertyInfo[] dpi )
   {
      StringBuffer buf;
      // Each padding width is cut from this string with substring. A name longer than 17
      // characters or a description longer than 29 gives a negative end index and throws.
      String       blanks="                                                ",
             str1;
      String[]     choices;

      f_log.put( 131072, Fmt.log("URL_PROPINFO") );
      f_log.put( 131072, Fmt.log("URL_PROPINFOHDR") );

      for (int i=0; i<dpi.length; i++)
      {  buf  = new StringBuffer();
         buf.append(blanks.substring(0,3));
         str1 = dpi[i].name;
         buf.append(str1);
         // For example, a name of 4 characters gets 13 blanks, so descriptions start at column 20
         // and the required flag at column 49.
         buf.append(blanks.substring(0,17-str1.length()));
         str1 = dpi[i].description;
         buf.append(str1);
         buf.append(blanks.substring(0,29-str1.length()));
         str1 = String.valueOf(dpi[i].required);
         buf.append(str1);
         buf.append(blanks.substring(0,7-str1.length()));

         buf.append(dpi[i].value);
         f_log.put( 131072, buf.toString() );

         // Choices go on a second line indented by 24 blanks, each followed by 4 blanks.
         if ((choices = dpi[i].choices) != null)
         {  buf  = new StringBuffer();
            buf.append(blanks.substring(0,24));
            for (int j=0; j<choices.length; j++)
               buf.append(choices[j] + blanks.substring(0,4));
            f_log.put( 131072, buf.toString() );
         }
      }
   }
}
