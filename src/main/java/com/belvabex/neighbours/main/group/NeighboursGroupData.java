/*
 * Holds one page of group results, adding resultList to the paging fields inherited from
 * OldPageBean; NeighboursGroupResp carries it as its data field.
 */
package com.belvabex.neighbours.main.group;

import com.belvabex.common.entity.OldPageBean;

import java.io.Serializable;
import java.util.List;

public class NeighboursGroupData extends OldPageBean implements Serializable {
    private static final long serialVersionUID = -6377225016882168990L;

    private List<NeighboursGroupBean> resultList;

    public List<NeighboursGroupBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<NeighboursGroupBean> resultList) {
        this.resultList = resultList;
    }
}
