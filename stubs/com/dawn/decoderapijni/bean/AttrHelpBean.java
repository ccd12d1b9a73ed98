// Stand-in for the closed Newland engine SDK's description of one code-type setting.
package com.dawn.decoderapijni.bean;

public class AttrHelpBean {
    public final String name;
    public final String cnName;
    public final String type;
    public final String saveValue;
    public final String valueText;

    public AttrHelpBean(String name, String cnName, String type, String saveValue, String valueText) {
        this.name = name;
        this.cnName = cnName;
        this.type = type;
        this.saveValue = saveValue;
        this.valueText = valueText;
    }
}
