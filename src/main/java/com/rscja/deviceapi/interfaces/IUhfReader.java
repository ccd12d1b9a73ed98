/*
 * Adds UHF calls to the scanner interface: tags stored in flash, tags read from the buffer, and
 * the reader's sleep wait time.
 */
package com.rscja.deviceapi.interfaces;

import com.rscja.deviceapi.entity.UHFTAGInfo;

import java.util.List;

public interface IUhfReader extends IReader {

    boolean deleteAllTagToFlash();

    boolean setReaderAwaitSleepTime(int time);

    int getReaderAwaitSleepTime();

    /*在 flash 中的总的标签数量*/
    int getAllTagTotalFromFlash();

    List<UHFTAGInfo> getTagDataFromFlash();

    List<UHFTAGInfo> readTagFromBufferList();
}
