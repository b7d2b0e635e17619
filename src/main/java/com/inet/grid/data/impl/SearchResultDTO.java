package com.inet.grid.data.impl;

import com.inet.search.metadata.ResultBaseDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a search: the hits skipped, the total of hits and the hits of the page.
 */
public class SearchResultDTO implements Serializable {

    private static final long serialVersionUID = -7710349963426389930L;

    private int skip;

    private int total;

    private List<ResultBaseDTO> hits;

    public SearchResultDTO( int skip, int total, List<ResultBaseDTO> hits ) {
        this.skip = skip;
        this.total = total;
        this.hits = hits;
    }

    public int getSkip() {
        return skip;
    }

    public int getTotal() {
        return total;
    }

    public List<ResultBaseDTO> getHits() {
        return hits;
    }
}
