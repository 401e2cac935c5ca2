/*
 * Top level of the pen annotation JSON, using the short keys n and l through the annotated fields
 * only.
 */
package com.pelvalix.wlkt.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 笔批注数据
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_NULL
)
public class PenDataBean {
    /**
     * Jackson fills fields on an already constructed object, so JSON without n keeps whiteboard2,
     * and the key is written unless it is set to null.
     */
    @JsonProperty("n")
    private String n="whiteboard2";
    @JsonProperty("l")
    private List<PenDataIBean> penDataIBeanList;
    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public List<PenDataIBean> getPenDataIBeanList() {
        return penDataIBeanList;
    }

    public void setPenDataIBeanList(List<PenDataIBean> penDataIBeanList) {
        this.penDataIBeanList = penDataIBeanList;
    }
}
