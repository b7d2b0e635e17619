package com.inet.grid.master;

import com.inet.grid.data.impl.SaveExpiredParamDTO;
import com.inet.grid.node.job.SaveExpiredDataMapredJob;
import com.inet.grid.util.ServiceUtil;

import java.util.List;

import org.gridgain.grid.GridJob;
import org.gridgain.grid.GridNode;

/**
 * Task of the facade: saves new data that expires on the best node for new data.
 */
public class SaveExpiredDataTask extends GridDataTask<SaveExpiredParamDTO, String> {

    @Override
    protected List<GridNode> getNodes( List<GridNode> subgrid, SaveExpiredParamDTO arg ) {
        return asList( new ServiceUtil().getBestNode( subgrid ) );
    }

    @Override
    protected GridJob getJob( SaveExpiredParamDTO arg ) {
        return new SaveExpiredDataMapredJob( arg );
    }
}
