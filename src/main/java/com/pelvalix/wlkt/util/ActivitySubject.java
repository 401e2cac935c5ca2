/*
 * Hands a Boolean finish listener to the inherited notifyObservers of ObserverRegistry.
 */
package com.pelvalix.wlkt.util;

import com.pelvalix.wlkt.callback2.FinishListener;

public class ActivitySubject extends ObserverRegistry {

    public void finishActivities(FinishListener<Boolean> listener) {
        this.notifyObservers(listener);
    }

}
