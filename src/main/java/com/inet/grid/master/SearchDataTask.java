package com.inet.grid.master;

import com.inet.grid.data.impl.SearchParamDTO;
import com.inet.grid.data.impl.SearchResultDTO;
import com.inet.grid.node.job.SearchDataMapredJob;
import com.inet.search.metadata.ResultBaseDTO;

import java.util.ArrayList;
import java.util.List;

import org.gridgain.grid.GridJob;

/**
 * Task of the facade: searches the index of every node; gives the total of the hits and the
 * hits of all nodes.
 */
public class SearchDataTask extends GridDataTask<SearchParamDTO, SearchResultDTO> {

    @Override
    protected SearchResultDTO reduce( SearchResultDTO ret, SearchResultDTO data ) {
        if( ret == null ) {
            return data;
        }
        List<ResultBaseDTO> hits = new ArrayList<ResultBaseDTO>( ret.getHits() );
        hits.addAll( data.getHits() );
        return new SearchResultDTO( ret.getSkip(), ret.getTotal() + data.getTotal(), hits );
    }

    @Override
    protected GridJob getJob( SearchParamDTO arg ) {
        return new SearchDataMapredJob( arg );
    }
}
