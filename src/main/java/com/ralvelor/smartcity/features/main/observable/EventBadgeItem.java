package com.ralvelor.smartcity.features.main.observable;

import java.util.Observer;

/**
 * The app-wide badge event bus, built on BadgeItemObservable. HomeActivity registers itself; a
 * post (postNewPublication) of "open_look" or "open_gift" switches its tab, an Integer sets the
 * unread badge.
 */
public class EventBadgeItem extends BadgeItemObservable {
    private static final EventBadgeItem INSTANCE = new EventBadgeItem();

    private EventBadgeItem() {
    }

    public static EventBadgeItem getInstance() {
        return INSTANCE;
    }

    public void register(Observer observer) {
        addObserver(observer);
    }

    public void unregister(Observer observer) {
        deleteObserver(observer);
    }
}
