/*
 * Inner level of the pen annotation JSON: one PenDataABean under key a and a list of PenDataPBean
 * under key p, plus a page number kept only in memory.
 */
package com.pelvalix.wlkt.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_NULL
)
public class PenDataPABean {
    //pageId页码
    private int pageId;
    @JsonProperty("a")
    private PenDataABean penDataABean;
    @JsonProperty("p")
    private List<PenDataPBean> penDataXYPBeen;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public List<PenDataPBean> getPenDataXYPBeen() {
        return penDataXYPBeen;
    }

    public void setPenDataXYPBeen(List<PenDataPBean> penDataXYPBeen) {
        this.penDataXYPBeen = penDataXYPBeen;
    }

    public PenDataABean getPenDataABean() {
        return penDataABean;
    }

    public void setPenDataABean(PenDataABean penDataABean) {
        this.penDataABean = penDataABean;
    }

    @Override
    public String toString() {
        return "PenDataPABean{" +
                "penDataXYPBeen=" + penDataXYPBeen +
                ", penDataABean=" + penDataABean +
                ", pageId=" + pageId +
                '}';
    }
}
