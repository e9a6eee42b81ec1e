/*
 * Pushes a bean to registered observers; setChanged first, or notifyObservers delivers nothing.
 */
package com.ralvelor.smartcity.features.main.observable;

import java.util.Observable;

public class BadgeItemObservable extends Observable {
    //推送消息
    public void postNewPublication(Object bean){
        setChanged();// 设置了一个“更改了”的标志
        notifyObservers(bean);
    }
}
