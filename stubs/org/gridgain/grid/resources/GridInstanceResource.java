/* Stand-in for GridGain 2.x (not served): org.gridgain.grid.resources.GridInstanceResource. */
package org.gridgain.grid.resources;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a job field that receives the grid running the job before the job runs.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.FIELD )
public @interface GridInstanceResource {
}
