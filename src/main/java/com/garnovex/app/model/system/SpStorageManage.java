/*
 * Wraps the default MMKV key-value store in a lazily created singleton that offers typed put and
 * get helpers. Callers reach the store through getInstance, which opens it the first time the
 * instance is built. The store sits in a static field that every caller shares, so the put and get
 * methods need getInstance to have run at least once. Writes ignore null values, and reads return
 * a fixed default such as an empty string, zero or false when a key is absent.
 */
package com.garnovex.app.model.system;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Set;

public class SpStorageManage {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance rather than a half-constructed one.
     */
    private static volatile SpStorageManage mInstance = null;
    /**
     * Static but assigned only in the constructor, so it stays null until the first getInstance
     * call creates the singleton.
     */
    private static MMKV mmkv;
    private SpStorageManage() {
        mmkv = MMKV.defaultMMKV();
    }

    public static SpStorageManage getInstance() {
        if (null == mInstance) {
            synchronized (SpStorageManage.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (null == mInstance) {
                    mInstance = new SpStorageManage();
                }
            }
        }
        return mInstance;
    }

    public void clearAll(){
        mmkv.clearAll();
    }

    public void removeKey(String key){
        mmkv.removeValueForKey(key);
    }

    //========================================putEncode========================================


    public void putEncode(String key, Object object) {
        // A null value is skipped, so the key keeps whatever it held before; use removeKey to
        // delete it.
        if (object == null) {
            return;
        }
        // Picks the typed encode overload from the runtime type, so a boxed Integer is stored as
        // an int and not as text.
        if (object instanceof String) {
            mmkv.encode(key, (String) object);
        } else if (object instanceof Integer) {
            mmkv.encode(key, ((Integer) object).intValue());
        } else if (object instanceof Boolean) {
            mmkv.encode(key, ((Boolean) object).booleanValue());
        } else if (object instanceof Float) {
            mmkv.encode(key, ((Float) object).floatValue());
        } else if (object instanceof Long) {
            mmkv.encode(key, ((Long) object).longValue());
        } else if (object instanceof Double) {
            mmkv.encode(key, ((Double) object).doubleValue());
        }else if (object instanceof byte[]) {
            mmkv.encode(key, (byte[])object);
        }
        else {
            // Any other type, such as a Short or a Character, is stored as its toString text, so a
            // Short 5 is written as the string "5".
            mmkv.encode(key, object.toString());
        }
    }

    public void putEncodeParcelable(String key, Parcelable obj) {
        if (obj == null) {
            return;
        }
        mmkv.encode(key, obj);
    }

    public void putEncodeSet(String key, Set<String> sets) {
        if (sets == null) {
            return;
        }
        mmkv.encode(key, sets);
    }



    //========================================getDecode========================================



    public String getDecodeString(String key) {
        // An absent key gives an empty string rather than null.
        return mmkv.decodeString(key, "");
    }


    public String getDecodeString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    /**
     * integer defaultValue = 0
     */
    public Integer getDecodeInt(String key) {
        // The Integer result is boxed from the primitive read, so it is never null; an absent key
        // gives 0.
        return mmkv.decodeInt(key, 0);
    }

    /**
     * integer defaultValue
     */
    public Integer getDecodeInt(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    /**
     * long defaultValue = 0
     */

    public Long getDecodeLong(String key) {
        return mmkv.decodeLong(key, 0L);
    }

    /**
     * Float defaultValue = 0f
     */
    public Float getDecodeFloat(String key) {
        return mmkv.decodeFloat(key, 0f);
    }

    /**
     * Double defaultValue = 0.00
     */
    public Double getDecodeDouble(String key) {
        return mmkv.decodeDouble(key, 0.00);
    }

    /**
     * Boolean defaultValue = false
     */
    public Boolean getDecodeBoolean(String key) {
        return mmkv.decodeBool(key, false);
    }

    /**
     * Boolean defaultValue
     */

    public Boolean getDecodeBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }


    public Parcelable getDecodeParcelable(String key) {
        return mmkv.decodeParcelable(key, null);
    }

    public Set<String> getDecodeStringSet(String key) {
        // An absent key gives Collections.emptySet(), which is immutable, so callers must copy it
        // before adding to it.
        return mmkv.decodeStringSet(key, Collections.emptySet());
    }

    public byte[] getDecodeBytes(String key) {
        // Unlike the other getters, this one passes no default value.
        return mmkv.decodeBytes(key);
    }

}
