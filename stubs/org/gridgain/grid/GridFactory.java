/* Stand-in for GridGain 2.x (not served): org.gridgain.grid.GridFactory, the called members only. */
package org.gridgain.grid;

import java.beans.XMLDecoder;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts and stops the grids of this JVM.
 */
public class GridFactory {

    /** the started grids */
    private static final List<Grid> grids = new CopyOnWriteArrayList<Grid>();

    /**
     * Starts a grid of one local node.
     * @param cfg configuration file, a {@link GridConfiguration} in XMLEncoder form
     * @return the started grid
     * @throws GridException when the configuration cannot be read
     */
    public static Grid start( URL cfg ) throws GridException {
        GridConfiguration config;
        try( InputStream in = cfg.openStream(); XMLDecoder decoder = new XMLDecoder( in ) ) {
            config = (GridConfiguration)decoder.readObject();
        } catch( Exception e ) {
            throw new GridException( "Could not read the grid configuration " + cfg, e );
        }
        Grid grid = new LocalGrid( config );
        grids.add( grid );
        return grid;
    }

    /**
     * Stops a grid started here; its running jobs end first.
     * @param grid the grid
     */
    public static void stop( Grid grid ) {
        grids.remove( grid );
        ((LocalGrid)grid).stop();
    }

    public static List<Grid> getAllGrids() {
        return new ArrayList<Grid>( grids );
    }
}
