package com.pelvalix.wlkt.bean;

import java.io.Serializable;

/**
 * The "Property" part of an answer's remarks; the app reads no part of it.
 */
public class RemarkPropertyBean implements Serializable {
}
