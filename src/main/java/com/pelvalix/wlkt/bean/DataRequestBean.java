package com.pelvalix.wlkt.bean;

/**
 * A paged list request: pi is the page index, tp the total page count (0 while unknown) and ps
 * the page size.
 */
public class DataRequestBean {
    private int pi;
    private int tp;
    private int ps;

    public DataRequestBean(int pi, int ps) {
        this.pi = pi;
        this.ps = ps;
    }

    public DataRequestBean(int pi, int tp, int ps) {
        this.pi = pi;
        this.tp = tp;
        this.ps = ps;
    }

    public int getPi() {
        return pi;
    }

    public void setPi(int pi) {
        this.pi = pi;
    }

    public int getTp() {
        return tp;
    }

    public void setTp(int tp) {
        this.tp = tp;
    }

    public int getPs() {
        return ps;
    }

    @Override
    public String toString() {
        return "DataRequestBean{" +
                "pi=" + pi +
                ", tp=" + tp +
                ", ps=" + ps +
                '}';
    }
}
