package com.inet.grid.service;

import org.gridgain.grid.Grid;

/**
 * GridServiceLocal is an interface to the service instance.
 * <p>
 * One point of this interface - there is only immediate service monitoring.
 */
public interface GridServiceLocal {

    /** Get grid instance
     * @return {@link Grid}
     */
    public Grid getGridInstance();

    /** Get grid name
     * @return grid name
     */
    public String getGridName() throws Exception;

    /** Get grid configuration default in .xml format.
     * @return path to configuration file
     */
    public String getConfigurationFile();

    /** Set grid configuration parameters at the node level in .xml extension.
     * @param configurationFile configuration file
     */
    public void setConfigurationFile( String configurationFile );

}
