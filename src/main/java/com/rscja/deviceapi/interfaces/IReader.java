package com.rscja.deviceapi.interfaces;

/**
 * 文件用途：扫描设备接口
 */

public interface IReader {
    /**
     * 设置按键事件回调
     */
    void setKeyEventCallback(KeyEventCallback callback);

    /**
     * 开关蜂鸣
     */
    boolean setBeep(boolean enable);

    /**
     * 获取STM32单片机版本
     */
    String getSTM32Version();

    /**
     * 更新串口单片机固件
     */
    char UPDATE_STM32 = '\0';


    /**
     * 扫描条码
     */
    String scanBarcode();

    /**
     * 扫描条码
     */
    byte[] scanBarcodeToBytes();

    /**
     * 获取电池电量
     */
    int getBattery();
}
