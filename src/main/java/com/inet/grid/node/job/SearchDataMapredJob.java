/*
 * Searches the node's index through the local meta data facade with the parameter's database,
 * analyzer, query and paging. The facade's result is returned unchanged as the job result.
 */
package com.inet.grid.node.job;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.data.impl.SearchParamDTO;

import java.io.Serializable;

import javax.naming.NamingException;

/**
 * GridJob to search the node's index.
 */
public class SearchDataMapredJob extends DataMapredJob<SearchParamDTO> {

    private static final long serialVersionUID = 126494653294L;

    public SearchDataMapredJob( SearchParamDTO param ) {
        super( param );
    }

    @Override
    protected Serializable execute( GridDataStrategy strategy ) throws EJBException, NamingException {
        // A null filter and an empty one are treated alike: either picks the overload without a
        // filter. So a filter array of length 0 never reaches the filtering overload.
        if( param.getFilter() == null || param.getFilter().length == 0 ) {
            return strategy.getFacadeFX().search( param.getDatabase(), param.getAnalyzer(), param.getQuery(), param.getPageSize(), param.getPage() );
        }
        return strategy.getFacadeFX().search( param.getDatabase(), param.getAnalyzer(), param.getQuery(), param.getFilter(), param.getPageSize(), param.getPage() );
    }
}
