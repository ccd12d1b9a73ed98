// Stand-in for the fitted Zebra 2D engine as the firmware screen drives it (the device's part, not
// rebuilt): its model and firmware version are what the run put in standin.Given (engineType,
// engineFirmware); an upgrade succeeds when the engine gets the file's bytes.
package com.rscja.scanner.device;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.Given;

public class ProtocolScanner extends ScannerStandIn {

    /** Item 1 is the engine's model; "" when the run gave none. */
    public String getInfo(int item) {
        return item == 1 && Given.engineType != null ? Given.engineType : "";
    }

    /** Sends the firmware file at path: 0 when the engine took its bytes, -1 for an empty file, -2 for one it could not read. */
    public int upgrade(String path, boolean option1, boolean option2) {
        try {
            return Files.readAllBytes(Paths.get(path)).length > 0 ? 0 : -1;
        } catch (IOException e) {
            return -2;
        }
    }
}
