/*
 * Serializable argument of the query, transform, HTML, delete and find-node tasks, each of which
 * sends it to every node.
 */
package com.inet.grid.data.impl;

import com.inet.grid.data.DataFormat;

import java.io.Serializable;

/**
 * Grid parameter of the reads, transformations and deletes of one data.
 */
public class QueryParamDTO implements Serializable {

    private static final long serialVersionUID = -1979216541418620577L;

    private String uuid;

    private DataFormat format;

    /**
     * Leaves format null, for calls that need only the uuid.
     */
    public QueryParamDTO( String uuid ) {
        this.uuid = uuid;
    }

    public QueryParamDTO( String uuid, DataFormat format ) {
        this.uuid = uuid;
        this.format = format;
    }

    public String getUuid() {
        return uuid;
    }

    public DataFormat getFormat() {
        return format;
    }
}
