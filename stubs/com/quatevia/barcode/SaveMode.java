// Stand-in for the closed CoAsia decode library's image-save modes (its Java side).
package com.quatevia.barcode;

public enum SaveMode {
    NOTSAVE, SAVEPREVIEWLASTBMP, SAVEDECODESUCCESSLASTBMP, SAVEPREVIEWALLBMP, SAVEDECODESUCCESSALLBMP
}
