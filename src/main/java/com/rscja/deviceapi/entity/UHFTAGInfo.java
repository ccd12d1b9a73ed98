/*
 * Mutable record filled field by field as a reader reports a tag. Every field stays null until its
 * setter runs, so a reader that skips the TID or user bank leaves getTid or getUser returning
 * null.
 */
package com.rscja.deviceapi.entity;

/** One UHF tag as a reader reports it: banks as hex text, RSSI and antenna as text. */
public class UHFTAGInfo {
    private String epc;
    private String pc;
    private String tid;
    private String user;
    private String reserved;
    private String rssi;
    private String ant;

    public UHFTAGInfo() {
    }

    /**
     * The EPC accessors are spelled in capitals, unlike the getters for the other banks.
     */
    public String getEPC() {
        return epc;
    }

    public void setEPC(String epc) {
        this.epc = epc;
    }

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public void setAnt(String ant) {
        this.ant = ant;
    }
}
