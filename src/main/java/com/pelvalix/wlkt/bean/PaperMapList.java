/*
 * Maps a paper layout with Jackson 1.x through its annotated fields only: Width, Height and the
 * PaperMap list of MapItemBean. NON_NULL can drop a null list but never the int sizes.
 */
package com.pelvalix.wlkt.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 课程纸章节實體類
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_NULL
)
public class PaperMapList {

    @JsonProperty("Width")
    private int Width;
    /**
     * Height has no Java accessor, so only Jackson fills and writes it, through this annotation.
     */
    @JsonProperty("Height")
    private int Height;
    @JsonProperty("PaperMap")
    private List<MapItemBean> mapItemBeen;

    public List<MapItemBean> getMapItemBeen() {
        return mapItemBeen;
    }

    public void setMapItemBeen(List<MapItemBean> mapItemBeen) {
        this.mapItemBeen = mapItemBeen;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }
}
