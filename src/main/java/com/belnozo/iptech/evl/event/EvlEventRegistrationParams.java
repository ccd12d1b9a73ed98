/*
 * Settings passed to EvlEventManager.Create, held in public fields that the constructor fills with
 * defaults.
 */
package com.belnozo.iptech.evl.event;

public class EvlEventRegistrationParams {
    
    /**
     * Each flag is a single bit, so several can be OR-ed into eventType, e.g. TRIGGER|PHASE =
     * 0x11; EVL_EVENT_ALL sets the low 16 bits and so includes every flag listed.
     */
    public final static int EVL_EVENT_TRIGGER = 0x01;
    public final static int EVL_EVENT_COMPUTE = 0x02;
    public final static int EVL_EVENT_LOWPOWER = 0x04;
    public final static int EVL_EVENT_PHASE = 0x10;
    public final static int EVL_EVENT_READY = 0x20;
    public final static int EVL_EVENT_INPROGRESS = 0x40;
    public final static int EVL_EVENT_AIMING = 0x08;
    public final static int EVL_EVENT_ERRORS = 0x80;
    public final static int EVL_EVENT_ALL = 0xFFFF;
    
    public final static int EVL_EVENT_DEFAULT_QUEUE_LEN = 10;
    
    // Parameters by Java fields
    public int delay;
    public int queueLen;
    public int eventType;
        
    /**
     * Defaults are no delay, a queue length of 10 and all event types; callers change the public
     * fields afterwards.
     */
    public EvlEventRegistrationParams() {
        this.delay = 0;
        this.queueLen = EVL_EVENT_DEFAULT_QUEUE_LEN;
        this.eventType = EVL_EVENT_ALL;
    }
}
