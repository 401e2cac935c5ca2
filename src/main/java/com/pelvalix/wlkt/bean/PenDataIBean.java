/*
 * Middle level of the pen annotation JSON: a name under key n and a list of PenDataPABean under
 * key s, mapped through the annotated fields only.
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
public class PenDataIBean {
    /**
     * JSON without n keeps Untitled; only an explicit null or setN(null) drops the key from the
     * output.
     */
    @JsonProperty("n")
    private  String n = "Untitled";

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public List<PenDataPABean> getNsBeanList() {
        return nsBeanList;
    }

    public void setNsBeanList(List<PenDataPABean> nsBeanList) {
        this.nsBeanList = nsBeanList;
    }

    @JsonProperty("s")
    private List<PenDataPABean> nsBeanList;


}
