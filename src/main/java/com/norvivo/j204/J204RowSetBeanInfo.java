/*
 * Describes J204RowSet's bean properties to introspection tools. A static builder fills a fixed
 * array of descriptors, marking url, username, password and command as preferred and four tuning
 * properties as expert. getPropertyDescriptors builds that array on the first call and caches it,
 * falling back to the default introspection result if any descriptor cannot be built.
 */
package com.norvivo.j204;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/** BeanInfo class for J204RowSet
 */
public class J204RowSetBeanInfo extends SimpleBeanInfo
{
    private PropertyDescriptor f_pd[];

    private static PropertyDescriptor[] createPropertyDescriptors()
    throws IntrospectionException
    {
    // The size must equal the 14 descriptors filled below; adding a property without raising it
    // throws ArrayIndexOutOfBoundsException.
    PropertyDescriptor pd[] = new PropertyDescriptor[14];
    int i=0;
    pd[i] = new PropertyDescriptor("url", J204RowSet.class, "getUrl", "setUrl");
    // The descriptor is stored at slot i first, then i++ flags that same slot and advances, so
    // each pair uses exactly one slot.
    pd[i++].setPreferred(true);
    pd[i] = new PropertyDescriptor("username", J204RowSet.class, "getUsername", "setUsername");
    pd[i++].setPreferred(true);
    pd[i] = new PropertyDescriptor("password", J204RowSet.class, "getPassword", "setPassword");
    pd[i++].setPreferred(true);
    pd[i] = new PropertyDescriptor("command", J204RowSet.class, "getCommand", "setCommand");
    pd[i++].setPreferred(true);


    // Expert stuff - set

    pd[i] = new PropertyDescriptor("escapeProcessing",
        J204RowSet.class,
        "getEscapeProcessing",
        "setEscapeProcessing");
    pd[i++].setExpert(true);

    pd[i] = new PropertyDescriptor("fetchSize", J204RowSet.class, "getFetchSize", "setFetchSize");
    pd[i++].setExpert(true);
    pd[i] = new PropertyDescriptor("maxFieldSize",
        J204RowSet.class, "getMaxFieldSize", "setMaxFieldSize");
    pd[i++].setExpert(true);
    pd[i] = new PropertyDescriptor("maxRows", J204RowSet.class, "getMaxRows", "setMaxRows");
    pd[i++].setExpert(true);

    pd[i++] = new PropertyDescriptor("readOnly", J204RowSet.class, "isReadOnly", "setReadOnly");

    pd[i++] = new PropertyDescriptor("transactionIsolation",
        J204RowSet.class, "getTransactionIsolation", "setTransactionIsolation");

    pd[i++] = new PropertyDescriptor("type", J204RowSet.class, "getType", "setType");

    pd[i++] = new PropertyDescriptor("holdability", J204RowSet.class, "getHoldability", "setHoldability");
    pd[i++] = new PropertyDescriptor("autoCommit", J204RowSet.class, "getAutoCommit", "setAutoCommit");

    pd[i++] = new PropertyDescriptor("dirtyData", J204RowSet.class, "getDirtyData", "setDirtyData");

    return pd;
    }

    public synchronized PropertyDescriptor[] getPropertyDescriptors()
    {
    // The method is synchronized, so concurrent first calls build the array only once. A fallback
    // result is cached too, so the build is never retried.
    if (f_pd == null)
        try
        { f_pd = createPropertyDescriptors(); }
    catch (IntrospectionException ie)
        { f_pd = super.getPropertyDescriptors(); }
    return(f_pd);
    }

}
