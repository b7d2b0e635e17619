/* Stand-in for GridGain 2.x (not served): org.gridgain.grid.loaders.jboss.GridJbossLoader, the MBean gridgain:service=loader. */
package org.gridgain.grid.loaders.jboss;

import java.io.File;
import java.net.URL;

import org.apache.log4j.Logger;
import org.gridgain.grid.Grid;
import org.gridgain.grid.GridFactory;

/**
 * Starts one local grid node from its configuration file, a file path or a class path resource
 * that the system property gridgain.config names. No configuration file, no grid.
 */
public class GridJbossLoader implements GridJbossLoaderMBean {

    private String configurationFile = System.getProperty( "gridgain.config" );

    /** the grid this loader started */
    private Grid grid = null;

    public void create() throws Exception {
        if( configurationFile == null ) {
            return;
        }
        File file = new File( configurationFile );
        URL url = file.isFile() ? file.toURI().toURL() : getClass().getClassLoader().getResource( configurationFile );
        if( url == null ) {
            Logger.getLogger( getClass() ).warn( "No grid configuration " + configurationFile + ", no grid started" );
            return;
        }
        grid = GridFactory.start( url );
    }

    public void destroy() {
        if( grid != null ) {
            GridFactory.stop( grid );
            grid = null;
        }
    }

    public String getConfigurationFile() {
        return configurationFile;
    }

    public void setConfigurationFile( String file ) {
        configurationFile = file;
    }
}
