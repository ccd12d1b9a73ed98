// Stand-in for the closed CoAsia decode library's symbology switch: a code type and 1 (on) or 0.
package com.quatevia.barcode;

public class SymbologySettingItem {
    private final String name;
    private int value;

    public SymbologySettingItem(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
