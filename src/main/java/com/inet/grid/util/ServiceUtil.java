package com.inet.grid.util;

import com.inet.grid.core.GridNodeManager;
import com.inet.grid.core.NodeDataEntry;
import com.inet.grid.node.job.GridDataStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.gridgain.grid.GridNode;

/**
 * Classe di utilità per la selezione del nodo della griglia secondo 2 diversi criteri:
 * - CPUEffective
 * - getBestNode
 * 
 * Si basa sul workload del nodo: un workload < 0.5 rende il nodo preferito.
 * 
 */
public class ServiceUtil {

    /**
     *  valore definito come parametro per la selezione del nodo della griglia rispetto all'aggettivo effective
     */
    private static final double CPU_WORKLOAD = 0.5;
    
    public ServiceUtil() {
    }

    /**
     * determina quale sia il nodo con il carico di lavoro (workload della cpu) più basso a paragone degli altri nodi disponibili. Il valore massimo non può
     * essere a 1
     * 
     * @param nodes
     * @return
     */
    public GridNode CPUEffective(List<GridNode> nodes) {
        // Stays null when no scanned, unlocked node is found.
        GridNode foundNode = null;
        // Starts at 1, so a node reporting a load of 1 or more is never chosen as the lightest.
        double effective = 1;
        for (GridNode gridNode : nodes) {

            /** verifica se il nodo è stato già scansionato **/
            if (GridNodeManager.getInstance().getItem(gridNode.getId().toString()) != null) {
                /**
                 * il nodo può essere considerato solo nel caso isHostLocked sia FALSE
                 */
                GridDataStrategy strategy = (GridDataStrategy) gridNode.getAttribute("grid.node.strategy");
                // A node without the strategy attribute is skipped just like a locked one.
                if (strategy == null || strategy.isHostLocked()) {
                    continue;
                }

                double currentCpuLoad = gridNode.getMetrics().getCurrentCpuLoad();
                // The first node under 0.5 in list order wins at once, even if a later node is
                // lighter.
                if (currentCpuLoad < CPU_WORKLOAD) {
                    foundNode = gridNode;
                    break;
                }
                if (effective > currentCpuLoad) {
                    effective = currentCpuLoad;
                    foundNode = gridNode;
                }
            }
        }
        return foundNode;
    }
    
    /**
     * Applica un algoritmo per la ricerca del nodo corretto secondo questi parametri:
     * - CPU workload
     * - DataItem
     * 
     * Cerca il nodo con una CPU che non supera il limite del PARAMETRO definito in: CPU_WORKLOAD
     * 
     * @param nodes
     * @return
     */
    public GridNode getBestNode(List<GridNode> nodes) {
        List<NodeRef> listPriority = new ArrayList<NodeRef>();
        /**
         * Operazione di filtro per individuare solo i nodi che rispettano i criteri funzionali di selezione
         */
        for (GridNode gridNode : nodes) {
            NodeDataEntry nodeUtility = GridNodeManager.getInstance().getItem(gridNode.getId().toString());
            /**
             * Solo i nodi che sono stati scansionati dal nodeManager vengano presi in considerazione
             */
            if (nodeUtility != null) {
                /**
                 * il nodo può essere considerato solo nel caso isSaveDisabled sia FALSE
                 */
                GridDataStrategy strategy = (GridDataStrategy) gridNode.getAttribute("grid.node.strategy");
                if (strategy == null || strategy.isSaveDisabled()) {
                    continue;
                }

                // The load is read once here, so every threshold pass uses the same snapshot.
                listPriority.add(new NodeRef(gridNode, nodeUtility.getCountItem(), gridNode.getMetrics().getCurrentCpuLoad()));
            }
        }

        if (!listPriority.isEmpty()) {
            // Ascending item count, so each pass prefers the node holding the fewest items.
            Collections.sort(listPriority);

            /**
             * Se nessun nodo corrisponde alle varie condizioni si potrebbe pensare di lasciare in qualche modo la libertà di scelta per questo è stato
             * predisposto questo algoritmo
             */
            NodeRef nodeRef = null;
            boolean isFound = false;
            double workload = CPU_WORKLOAD;

            // Thresholds 0.5, 0.6, 0.7, 0.8; repeated addition of 0.1 ends just below 0.9, so a
            // fifth pass runs at about 0.9.
            while (!isFound && (workload < 0.9)) {
                for (NodeRef candidate : listPriority) {
                    nodeRef = candidate;
                    // Within a pass, the first node under the threshold wins, which is the one
                    // with the fewest items.
                    if (nodeRef.getCpuWorkload() < workload) {
                        isFound = true;
                        break;
                    }
                }
                workload += 0.1;
            }

            if (!isFound) {
                // No node fell under any threshold: take the one with the fewest items, whatever
                // its load.
                nodeRef = listPriority.get(0);
            }
            return nodeRef.getNode();
        }

        return null;
    }

    /**
     * Ordered only by item count. Equal counts compare as 0, and Collections.sort is stable, so
     * those nodes keep their list order.
     */
    class NodeRef implements Comparable<NodeRef> {

        private GridNode node;

        private double cpuWorkload;

        private int dataItem;

        public NodeRef(GridNode node, int countDataItem, double currentCpuLoad) {
            this.node = node;
            this.dataItem = countDataItem;
            this.cpuWorkload = currentCpuLoad;
        }

        public int getDataItem() {
            return dataItem;
        }

        public void setDataItem(int dataItem) {
            this.dataItem = dataItem;
        }

        public double getCpuWorkload() {
            return cpuWorkload;
        }

        public void setCpuWorkload(double cpuWorkload) {
            this.cpuWorkload = cpuWorkload;
        }

        public GridNode getNode() {
            return node;
        }

        /**
         * sovrascrittura del metodo per l'utilizzo della lista di NodeRef all'interno del metodo Collections.sort(listPriority)
         */
        public int compareTo(NodeRef nodeRef) {
            /**
             * modalita di comparazione in ordine crescente di dataItem
             */
            if (nodeRef.dataItem < this.dataItem) {
                return 1;
            } else if (nodeRef.dataItem > this.dataItem) {
                return -1;
            }
            return 0;
        }
    }
}
