package com.pelvalix.wlkt.bean;

import java.io.Serializable;

/**
 * An entry of an answer item's "Listen" list; the app only writes the list empty.
 */
public class ListenBean implements Serializable {
}
