/* Stand-in for GridGain 2.x (not served). TODO issue 4. */
package org.gridgain.grid.loaders.jboss;

public class GridJbossLoader implements GridJbossLoaderMBean {
    private String configurationFile = System.getProperty("gridgain.config");
    public String getConfigurationFile() { return configurationFile; }
    public void setConfigurationFile(String file) { configurationFile = file; }
}
