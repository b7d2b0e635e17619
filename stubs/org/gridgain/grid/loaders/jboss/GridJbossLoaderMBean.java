/* Stand-in for GridGain 2.x (not served). TODO issue 4. */
package org.gridgain.grid.loaders.jboss;

public interface GridJbossLoaderMBean {
    String getConfigurationFile();
    void setConfigurationFile(String file);
}
