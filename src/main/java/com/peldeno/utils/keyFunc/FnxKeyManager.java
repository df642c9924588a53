/*
 * Sends each function-key down, up and long-press code to every registered listener, in
 * registration order, through one lazily created, unsynchronized instance.
 */
package com.peldeno.utils.keyFunc;

import java.util.ArrayList;

public class FnxKeyManager {

    private static FnxKeyManager instance;
    /**
     * Created on the first add. While it is null, every dispatch method does nothing.
     */
    private ArrayList<FnxKeyOnClickListener> keyOnClickListeners;

    public static FnxKeyManager getInstance(){
        if (instance == null){
            instance = new FnxKeyManager();
        }
        return instance;
    }

    public void addKeyOnClickListener(FnxKeyOnClickListener keyOnClickListener){
        if (keyOnClickListeners == null){
            keyOnClickListeners = new ArrayList<>();
        }
        // Duplicates are kept, so a listener added twice is called twice per event.
        keyOnClickListeners.add(keyOnClickListener);
    }

    public void removeKeyOnClickListener(FnxKeyOnClickListener keyOnClickListener){
        if (keyOnClickListeners != null){
            // ArrayList.remove(Object) removes only the first matching entry.
            keyOnClickListeners.remove(keyOnClickListener);
        }
    }

    public void onKeyDown(int keyCode) {
        if (keyOnClickListeners != null){
            // A listener that adds or removes listeners during this call makes the loop throw
            // ConcurrentModificationException.
            for (FnxKeyOnClickListener keyOnClickListener : keyOnClickListeners){
                keyOnClickListener.onKeyDown(keyCode);
            }
        }
    }

    public void onKeyUp(int keyCode) {
        if (keyOnClickListeners != null){
            for (FnxKeyOnClickListener keyOnClickListener : keyOnClickListeners){
                keyOnClickListener.onKeyUp(keyCode);
            }
        }
    }

    public void onKeyLongPress(int keyCode){
        if (keyOnClickListeners != null){
            for (FnxKeyOnClickListener keyOnClickListener : keyOnClickListeners){
                keyOnClickListener.onKeyLongPress(keyCode);
            }
        }
    }

    public interface FnxKeyOnClickListener{
        void onKeyDown(int keyCode);
        void onKeyUp(int keyCode);
        void onKeyLongPress(int keyCode);
    }
}
