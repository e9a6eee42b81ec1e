/*
 * Keeps one process-wide registry of OnLoginListener callbacks and broadcasts a login event to
 * them. Callers get the shared instance from getInstance, register with addOnLoginListener, and
 * later call login to notify every non-null listener in registration order. removeOnLoginListener
 * drops a listener again.
 */
package com.ralvelor.smartcity.features.login.listener;

import java.util.ArrayList;
import java.util.List;

public class LoginListenerManager {

    /**
     * Created lazily on the first add, so it stays null until then; login and removal treat null
     * the same as an empty list.
     */
    private List<OnLoginListener> listeners;

    private static LoginListenerManager instance;

    private LoginListenerManager(){}

    public static LoginListenerManager getInstance(){
        if(instance == null){
            synchronized (LoginListenerManager.class){
                if(instance == null){
                    instance = new LoginListenerManager();
                }
            }
        }
        return instance;
    }

    public void login(){
        if(listeners == null || listeners.size() == 0){
            return;
        }
        for(OnLoginListener listener:listeners){
            if(listener != null) {
                listener.login();
            }
        }

    }

    public void addOnLoginListener(OnLoginListener listener){
        if(listeners == null){
            listeners = new ArrayList<>();
        }
        // A duplicate registration, judged by equals, is ignored, so each listener is notified
        // once per login call.
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnLoginListener(OnLoginListener listener){
        if(listeners == null){
            return;
        }
        if(listeners.contains(listener)){
            listeners.remove(listener);
        }
    }
}
