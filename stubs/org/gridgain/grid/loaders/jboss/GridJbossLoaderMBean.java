/* Stand-in for GridGain 2.x (not served): org.gridgain.grid.loaders.jboss.GridJbossLoaderMBean, the called members only. */
package org.gridgain.grid.loaders.jboss;

/**
 * Management interface of the loader MBean gridgain:service=loader.
 */
public interface GridJbossLoaderMBean {

    String getConfigurationFile();

    void setConfigurationFile( String file );
}
