package com.inet;

import com.inet.grid.business.GridFacadeSL;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.jboss.host.Host;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Deploys the host before the tests of a class and undeploys it after them; the store is empty
 * at each deploy.
 */
public abstract class DeployedTestBase {

    protected static Host host;

    protected static GridFacadeSL facade;

    @BeforeClass
    public static void deploy() throws Exception {
        host = new Host();
        host.deploy();
        facade = lookup("GridFacadeSLBean/local");
    }

    /** Deploys with the grid configuration, so that the facade runs its jobs as grid tasks. */
    protected static void deployWithGrid() throws Exception {
        System.setProperty("gridgain.config", "META-INF/grid-node.xml");
        try {
            deploy();
        } finally {
            System.clearProperty("gridgain.config");
        }
    }

    @AfterClass
    public static void undeploy() {
        host.undeploy();
    }

    /** Runs the call with the text (null: no such resource) in place of the class path resource. */
    protected static <T> T withResource(String resource, String text, Callable<T> call) throws Exception {
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        thread.setContextClassLoader(new ClassLoader(loader) {
            @Override
            public InputStream getResourceAsStream(String name) {
                if (!name.equals(resource)) {
                    return super.getResourceAsStream(name);
                }
                return text == null ? null : new ByteArrayInputStream(text.getBytes());
            }
        });
        try {
            return call.call();
        } finally {
            thread.setContextClassLoader(loader);
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T> T lookup(String name) throws NamingException {
        return (T) new InitialContext().lookup(name);
    }
}
