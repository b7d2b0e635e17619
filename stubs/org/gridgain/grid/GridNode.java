/* Stand-in for GridGain 2.x (not served). TODO issue 4. */
package org.gridgain.grid;

import java.util.UUID;

public interface GridNode {
    UUID getId();
    Object getAttribute(String name);
    GridNodeMetrics getMetrics();
}
