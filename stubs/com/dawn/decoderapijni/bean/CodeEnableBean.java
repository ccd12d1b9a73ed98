// Stand-in for the closed Newland engine SDK's record of one code type's enable switch.
package com.dawn.decoderapijni.bean;

public class CodeEnableBean {
    public final String codeName;
    public final String fullCodeName;
    public final String codeType;
    public final String attrName;
    public final String attrNickName;
    public final String attrType;
    public final String enableValue;
    public final String propNote;

    public CodeEnableBean(String codeName, String fullCodeName, String codeType, String attrName,
                          String attrNickName, String attrType, String enableValue, String propNote) {
        this.codeName = codeName;
        this.fullCodeName = fullCodeName;
        this.codeType = codeType;
        this.attrName = attrName;
        this.attrNickName = attrNickName;
        this.attrType = attrType;
        this.enableValue = enableValue;
        this.propNote = propNote;
    }
}
