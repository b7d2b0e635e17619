package com.inet.grid.master;

import com.inet.grid.data.impl.UploadParamDTO;
import com.inet.grid.node.job.ClusterUploadMapredJob;
import com.inet.grid.util.ServiceUtil;

import java.util.List;

import org.gridgain.grid.GridJob;
import org.gridgain.grid.GridNode;

/**
 * Task of the facade: uploads data to the node with the most effective CPU.
 */
public class ClusterUploadTask extends GridDataTask<UploadParamDTO, String> {

    @Override
    protected List<GridNode> getNodes( List<GridNode> subgrid, UploadParamDTO arg ) {
        return asList( new ServiceUtil().CPUEffective( subgrid ) );
    }

    @Override
    protected GridJob getJob( UploadParamDTO arg ) {
        return new ClusterUploadMapredJob( arg );
    }
}
