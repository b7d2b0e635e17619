/* Stand-in for GridGain 2.x (not served). TODO issue 4. */
package org.gridgain.grid.resources;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GridLoggerResource {
}
