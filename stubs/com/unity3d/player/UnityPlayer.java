/*
 * Stand-in for the Unity engine's UnityPlayer: UnitySendMessage delivers a message to a game
 * object's method. With no engine here, each message is printed as one line and kept in a list for
 * the host to read.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    private static final List<String[]> MESSAGES = new ArrayList<>();

    public static synchronized void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + " " + message);
        MESSAGES.add(new String[]{gameObject, method, message});
    }

    /**
     * Messages sent so far, oldest first, each as {gameObject, method, message}.
     */
    public static synchronized List<String[]> getMessages() {
        return new ArrayList<>(MESSAGES);
    }
}
