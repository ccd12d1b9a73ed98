/*
 * Shares one AutoCloseable among users: acquire adds a reference and close removes one; the
 * creator holds the starting count of 0, so after two acquires the third close closes the
 * resource.
 */
package com.rscja.cwq.decodeapi;

public class RefCountedCloseable implements AutoCloseable {
    private long refCount = 0;
    private AutoCloseable resource;

    public RefCountedCloseable(AutoCloseable resource) {
        if (resource == null) {
            throw new NullPointerException();
        }
        this.resource = resource;
    }

    public synchronized AutoCloseable getResource() {
        return this.resource;
    }

    public synchronized AutoCloseable acquire() {
        // Once the resource is closed the count stays at -1, so later acquires return null and
        // later closes do nothing.
        if (this.refCount < 0) {
            return null;
        }
        this.refCount++;
        return this.resource;
    }

    // The wrapped resource is closed once the count drops below zero
    public synchronized void close() {
        if (this.refCount >= 0) {
            this.refCount--;
            if (this.refCount < 0) {
                try {
                    this.resource.close();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                } finally {
                    this.resource = null;
                }
            }
        }
    }
}
