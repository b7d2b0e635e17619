package com.inet.grid.master;

/**
 * TODO issue 4.
 */
public class TransformDataTask {
}
