package com.inet.search;

import org.junit.BeforeClass;

/**
 * The index and search jobs of the facade deployed with the grid.
 */
public class SearchGridTest extends SearchTest {

	@BeforeClass
	public static void deploy() throws Exception {
		deployWithGrid();
	}
}
