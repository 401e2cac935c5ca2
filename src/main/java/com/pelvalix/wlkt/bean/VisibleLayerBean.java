/*
 * Pairs a layer name with a visibility flag for Jackson. Only the two annotated fields are mapped,
 * and any that are null are left out when written.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VisibleLayerBean implements Serializable {
    @JsonProperty("Name")
    private String Name;
    /**
     * Boxed Boolean, so a missing Visible key yields null, and getVisible must be null-checked
     * before use in a condition.
     */
    @JsonProperty("Visible")
    private Boolean Visible;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Boolean getVisible() {
        return Visible;
    }

    public void setVisible(Boolean visible) {
        Visible = visible;
    }
}
