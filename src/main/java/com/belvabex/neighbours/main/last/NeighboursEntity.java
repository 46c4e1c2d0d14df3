/*
 * Serializable page holder that adds a list of NeighbourInfo items to what OldPageBean carries;
 * the fixed serialVersionUID keeps serialized forms readable while the class shape stays the same.
 */
package com.belvabex.neighbours.main.last;

import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.entity.OldPageBean;

import java.io.Serializable;
import java.util.List;

public class NeighboursEntity extends OldPageBean implements Serializable {
    private static final long serialVersionUID = 5227867284863258046L;

    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<NeighbourInfo> resultList;

    public List<NeighbourInfo> getResultList() {
        return resultList;
    }

    public void setResultList(List<NeighbourInfo> resultList) {
        this.resultList = resultList;
    }
}
