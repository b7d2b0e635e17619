/* Stand-in for GridGain 2.x (not served): the grid configuration, as the node configuration file gives it. */
package org.gridgain.grid;

import java.util.HashMap;
import java.util.Map;

/**
 * Configuration of a grid: its name and its node's attributes. The configuration file is this bean
 * in java.beans.XMLEncoder form.
 */
public class GridConfiguration {

    private String gridName;

    private Map<String, Object> userAttributes = new HashMap<String, Object>();

    public String getGridName() {
        return gridName;
    }

    public void setGridName( String gridName ) {
        this.gridName = gridName;
    }

    public Map<String, Object> getUserAttributes() {
        return userAttributes;
    }

    public void setUserAttributes( Map<String, Object> userAttributes ) {
        this.userAttributes = userAttributes;
    }
}
