package com.inet.grid.master;

import com.inet.grid.data.impl.SaveParamDTO;
import com.inet.grid.node.job.SaveDataMapredJob;
import com.inet.grid.util.ServiceUtil;

import java.util.List;

import org.gridgain.grid.GridJob;
import org.gridgain.grid.GridNode;

/**
 * Task of the facade: saves new data on the best node for new data.
 */
public class SaveDataTask extends GridDataTask<SaveParamDTO, String> {

    @Override
    protected List<GridNode> getNodes( List<GridNode> subgrid, SaveParamDTO arg ) {
        return asList( new ServiceUtil().getBestNode( subgrid ) );
    }

    @Override
    protected GridJob getJob( SaveParamDTO arg ) {
        return new SaveDataMapredJob( arg );
    }
}
