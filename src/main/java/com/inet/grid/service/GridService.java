/*
 * Exposes the local GridGain grid as a JBoss service and registers this node with GridNodeManager.
 * create() re-applies the loader's configuration file, takes the first grid from GridFactory,
 * keeps its local node id and stores a NodeDataEntry seeded with dataBean.count() under that id.
 * destroy() removes that entry, while start() and stop() do nothing. The grid accessors depend on
 * create() having found a grid; otherwise they return null or throw.
 */
package com.inet.grid.service;

import com.inet.grid.business.MetaDataInfoSL;
import com.inet.grid.core.GridNodeManager;
import com.inet.grid.core.NodeDataEntry;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;

import org.gridgain.grid.Grid;
import org.gridgain.grid.GridFactory;
import org.gridgain.grid.loaders.jboss.GridJbossLoaderMBean;
import org.jboss.annotation.ejb.Depends;
import org.jboss.annotation.ejb.Management;
import org.jboss.annotation.ejb.Service;

/**
 * GridService, the real service to connect to the cluster.
 *
 */
@Service ( objectName = "inet:service=ServiceGRID" )
@Local ( GridServiceLocal.class )
@Management( GridServiceManagement.class )
public class GridService implements GridServiceLocal, GridServiceManagement {

    /** reference to gridgain loader */
    @Depends( "gridgain:service=loader" )
    private GridJbossLoaderMBean gridgainLoader;
    // Its count() result seeds the NodeDataEntry that create() registers for this node.
    @EJB ( name = "MetaDataInfoSLBean" )
    private MetaDataInfoSL dataBean;

    /** Real instance. */
    private Grid grid = null;

    /** node information */
    private String gridID = null;

    /**
     * Default constructor.
     */
    public GridService() {
        super();
    }

    /* (non-Javadoc)
     * @see com.inet.grid.service.GridServiceManagement#create()
     */
    public void create() throws Exception {
        // refresh configuration
        setConfigurationFile( gridgainLoader.getConfigurationFile() );
        // view grid information
        List<Grid> grids = GridFactory.getAllGrids();
        // refresh local grid instance
        if( grids != null && grids.size() > 0 ) {
            // take first grid
            grid = grids.get( 0 );
            // The local node id in string form is the GridNodeManager key, and destroy() reuses
            // it.
            gridID = grid.getLocalNode().getId().toString();
            // save node data
            GridNodeManager.getInstance().setItem(gridID, new NodeDataEntry(dataBean.count()));
        }
    }

    /* (non-Javadoc)
     * @see com.inet.grid.service.GridServiceManagement#destroy()
     */
    
    public void destroy() {
        // Any exception raised while removing the entry is swallowed, so destroy() always returns
        // normally.
        try{
            // gridID stays null when create() found no grid, so no entry was registered.
            if( gridID != null )
                GridNodeManager.getInstance().removeItem( gridID );
        }catch( Exception e ) {}
    }

    /* (non-Javadoc)
     * @see com.inet.grid.service.GridServiceManagement#start()
     */
    
    public void start() throws Exception {
    }

    /* (non-Javadoc)
     * @see com.inet.grid.service.GridServiceManagement#stop()
     */
    
    public void stop() {
    }

    /* (non-Javadoc)
     * @see com.inet.grid.service.GridServiceLocal#getGridInstance()
     */
    
    public Grid getGridInstance() {
        // Null until create() finds at least one grid.
        return grid;
    }

    /* (non-Javadoc)
     * @see com.inet.grid.service.GridServiceLocal#getConfigurationFile()
     */

    public String getConfigurationFile() {
        // Delegates to the loader MBean, with no local copy kept here.
        return gridgainLoader.getConfigurationFile();
    }

    /* (non-Javadoc)
     * @see com.inet.grid.service.GridServiceLocal#setConfigurationFile(java.lang.String)
     */
    
    public void setConfigurationFile( String configurationFile ) {
        gridgainLoader.setConfigurationFile( configurationFile );
    }

    /* (non-Javadoc)
     * @see com.inet.grid.service.GridServiceLocal#getGridName()
     */

    public String getGridName() throws Exception {
        // With no grid this throws, rather than returning null.
        if( grid != null )
            return grid.getName();
        throw new Exception( "GRID SERVICE IS EMPTY" );
    }
}
