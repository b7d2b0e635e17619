/* Stand-in for GridGain 2.x (not served). TODO issue 4. */
package org.gridgain.grid;

import java.util.List;

public class GridFactory {
    public static List<Grid> getAllGrids() { return java.util.Collections.emptyList(); }
}
