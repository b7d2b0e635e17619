package com.inet.grid.master;

import com.inet.grid.data.impl.IndexerParamDTO;
import com.inet.grid.node.job.IndexerDataMapredJob;
import com.inet.grid.util.ServiceUtil;

import java.util.List;

import org.gridgain.grid.GridJob;
import org.gridgain.grid.GridNode;

/**
 * Task of the facade: indexes the stored data on the node that holds it, or stores and indexes
 * new data on the best node for new data.
 */
public class IndexerDataTask extends GridDataTask<IndexerParamDTO, String> {

    @Override
    protected List<GridNode> getNodes( List<GridNode> subgrid, IndexerParamDTO arg ) {
        if( arg.getNodeId() != null ) {
            return byId( subgrid, arg.getNodeId() );
        }
        return asList( new ServiceUtil().getBestNode( subgrid ) );
    }

    @Override
    protected GridJob getJob( IndexerParamDTO arg ) {
        return new IndexerDataMapredJob( arg );
    }
}
