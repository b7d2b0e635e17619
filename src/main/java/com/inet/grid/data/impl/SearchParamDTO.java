/*
 * Serializable argument of SearchDataTask, sent unchanged to every node. The task adds up the
 * nodes' totals and joins their hits, keeping the skip of the first result.
 */
package com.inet.grid.data.impl;

import java.io.Serializable;

/**
 * Grid parameter of a search, with an optional uuid filter.
 */
public class SearchParamDTO implements Serializable {

    private static final long serialVersionUID = 1853066498263958120L;

    private String database;

    private String analyzer;

    private String query;

    private byte[] filter;

    private String where;

    /**
     * pageSize and page are stored as given, with no range check, so zero or negative values reach
     * every node's job.
     */
    private int pageSize;

    private int page;

    public SearchParamDTO( String database, String analyzer, String query, String where, int pageSize, int page ) {
        // Passes null for filter, so getFilter returns null for searches built this way.
        this( database, analyzer, query, null, where, pageSize, page );
    }

    public SearchParamDTO( String database, String analyzer, String query, byte[] filter, String where, int pageSize, int page ) {
        this.database = database;
        this.analyzer = analyzer;
        this.query = query;
        this.filter = filter;
        this.where = where;
        this.pageSize = pageSize;
        this.page = page;
    }

    public String getDatabase() {
        return database;
    }

    public String getAnalyzer() {
        return analyzer;
    }

    public String getQuery() {
        return query;
    }

    public byte[] getFilter() {
        return filter;
    }

    public String getWhere() {
        return where;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPage() {
        return page;
    }
}
