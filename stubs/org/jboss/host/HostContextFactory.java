/*
 * Stand-in for JBoss AS 4.2's JNDI naming service (not served by any registry): an
 * InitialContextFactory whose contexts look up the names the host stand-in bound.
 */
package org.jboss.host;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

/**
 * Named in jndi.properties, so that {@code new InitialContext()} reaches the deployed beans.
 */
public class HostContextFactory implements InitialContextFactory {

    public Context getInitialContext(Hashtable<?, ?> environment) {
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("lookup")) {
                        Object value = Host.JNDI.get(args[0].toString());
                        if (value == null) {
                            throw new NameNotFoundException(args[0].toString());
                        }
                        return value;
                    }
                    if (method.getName().equals("close")) {
                        return null;
                    }
                    if (method.getName().equals("getEnvironment")) {
                        return environment;
                    }
                    throw new OperationNotSupportedException(method.getName());
                });
    }
}
