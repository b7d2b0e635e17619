package com.inet.grid.master;

import com.inet.magic.ConversionTest;

import org.junit.BeforeClass;

/**
 * Conversion and HTML preview through the facade deployed with the grid: the same results as without it.
 */
public class GridConversionTest extends ConversionTest {

    /** Deploys with the grid configuration. */
    @BeforeClass
    public static void deploy() throws Exception {
        deployWithGrid();
    }
}
