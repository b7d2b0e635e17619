package com.inet.virus.business;

import org.junit.BeforeClass;

/**
 * The virus scan of saved and updated content with the facade deployed with the grid.
 */
public class VirusScanGridTest extends VirusScanTest {

    @BeforeClass
    public static void deploy() throws Exception {
        deployWithGrid();
    }
}
