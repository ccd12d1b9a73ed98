/*
 * Describes one image through public int fields and is passed to EvlImageManager.RequestImage.
 * ImgType, InitPoint and Compression take values from the constant groups declared above them.
 */
package com.belnozo.iptech.evl.image;

public class EvlImageMetadata {
    // Notify init point
    public final static int EVL_InitPoint_UP = 0;
    public final static int EVL_InitPoint_DW = 1;
    
    // Image type
    public final static int EVL_Image1D = 0;
    public final static int EVL_Image2D = 1;
    
    // Compression
    public final static int EVL_COMPRESSION_NONE = 0;
    public final static int EVL_COMPRESSION_RLE = 1;
    public final static int EVL_COMPRESSION_JPEG = 2;
    
    /**
     * Every field is a plain int with no validation, so any value can be stored, including one
     * outside the matching constant group.
     */
    public int Image_BPP;
    public int sCols;
    public int sRows;
    public int ImgType; // -> EVL_Image1D / EVL_Image2D
    public int nInitialPosition;
    public int InitPoint; // -> EVL_InitPoint_UP / EVL_InitPoint_DW
    public int ulLightIntensity;
    public int ulExposingTime_us;
    public int sImageDelta;
    public int nGain;
    public int Compression; // -> EVL_COMPRESSION_NONE / EVL_COMPRESSION_RLE / EVL_COMPRESSION_JPEG
    public int nImage_DataSize;
}
