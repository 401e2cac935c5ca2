package com.pelvalix.wlkt.bean;

/**
 * An entry of a paper map's "PaperMap" list; the app reads no part of it.
 */
public class MapItemBean {
}
