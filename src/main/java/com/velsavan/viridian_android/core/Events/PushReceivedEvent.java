/*
 * An event object with no fields; only its type carries meaning.
 */
package com.velsavan.viridian_android.core.Events;

public class PushReceivedEvent {

    public PushReceivedEvent() {

    }

}
