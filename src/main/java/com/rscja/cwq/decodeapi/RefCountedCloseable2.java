/*
 * Reference-counted wrapper that closes its resource when the last holder lets go. The creator's
 * reference is implicit at count 0; acquire adds one, and close removes one. The close that takes
 * the count from 0 to -1 closes the resource and clears it; for example, new (0), acquire (1),
 * close (0), close (-1, closed).
 */
package com.rscja.cwq.decodeapi;

public class RefCountedCloseable2 implements AutoCloseable {
    private AutoCloseable resource;
    private long refCount = 0;

    public RefCountedCloseable2(AutoCloseable resource) {
        if (resource == null) {
            throw new NullPointerException();
        }
        this.resource = resource;
    }

    /**
     * Does not take a reference; returns null after the resource has been closed.
     */
    public synchronized AutoCloseable getResource() {
        return this.resource;
    }

    public synchronized AutoCloseable acquire() {
        // Once the resource is closed, acquire returns null so callers can tell it is gone.
        if (this.refCount < 0) {
            return null;
        }
        this.refCount++;
        return this.resource;
    }

    @Override // java.lang.AutoCloseable
    public synchronized void close() {
        // Further closes after the resource is closed do nothing.
        if (this.refCount < 0) {
            return;
        }
        this.refCount--;
        if (this.refCount < 0) {
            try {
                try {
                    this.resource.close();
                } catch (Exception e) {
                    // A failing resource close is rethrown unchecked, and the reference is cleared
                    // regardless.
                    throw new RuntimeException(e);
                }
            } finally {
                this.resource = null;
            }
        }
    }
}
