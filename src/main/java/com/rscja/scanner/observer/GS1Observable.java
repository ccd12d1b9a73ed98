/*
 * Eagerly created process-wide Observable whose notifyObservers(boolean) marks it changed, then
 * passes the flag boxed as Boolean to every registered observer.
 */
package com.rscja.scanner.observer;

import java.util.Observable;

public class GS1Observable extends Observable {
    private static GS1Observable gs1Observable = new GS1Observable();

    public static GS1Observable getInstance() {
        return gs1Observable;
    }

    public void notifyObservers(boolean isRepeatGs1) {
        setChanged();
        super.notifyObservers(Boolean.valueOf(isRepeatGs1));

    }
}
