/*
 * Serializable argument of CopyDataTask, carrying the uuid of the data that each node's copy job
 * is given.
 */
package com.inet.grid.data.impl;

import java.io.Serializable;

/**
 * Grid parameter of a copy.
 */
public class CopyParamDTO implements Serializable {

    private static final long serialVersionUID = 6214780447219453117L;

    private String uuid;

    public CopyParamDTO( String uuid ) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
