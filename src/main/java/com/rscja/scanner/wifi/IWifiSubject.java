package com.rscja.scanner.wifi;

/**
 * 被观察者，定义主体基本的用法
 */
public interface IWifiSubject {

    // 注册观察者
    public void registerObserver(IWifiObserver obj);

    // 取消注册观察者
    public void unregisterObserver(IWifiObserver obj);

    // 通知观察者
    public void notifyObserver(Object object);
}
