/*
 * Base wrapper for a native pointer plus a flag saying whether this wrapper must delete it.
 * delete, which finalize also calls, frees the pointer only when owned and then zeroes it. takeOwn
 * and takeUniqueOwn hand the pointer elsewhere by dropping the flag. CastTo rewraps the same
 * pointer as another subclass while keeping a single owner.
 */
package com.garnovex.liboda.data;

import com.garnovex.liboda.jni.CommonJni;
import com.garnovex.liboda.util.HashCode;

import java.lang.reflect.Constructor;

public class NativeObject {

    /**
     * transient keeps both fields out of Java serialization.
     */
    protected transient long   cPtr;
    protected transient boolean cOwn;
    
    public NativeObject(long handle) {
        this(handle, true);
    }

	public NativeObject(long handle, boolean own) {
		this.cPtr = handle;
		this.cOwn = own;
	}

	public <T extends NativeObject> T CastTo(Class<T> type) {
		return CastTo(type, true);
	}

	/**
	 * Builds a second wrapper over the same pointer. At most one of the two keeps ownership, so
	 * the pointer is deleted at most once. If reverse is true, this wrapper gives up ownership.
	 */
	public <T extends NativeObject> T CastTo(Class<T> type, boolean reverse) {
		T t =  null;
		Constructor<T> constructor = null;
		try
        {
            constructor = type.getDeclaredConstructor(long.class);
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
            return null;
        }
		constructor.setAccessible(true);
		
        try {
			t = constructor.newInstance(cPtr);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
        
        // Example: a wrapper a with cOwn true calls CastTo(B.class, true). The new B takes cOwn
        // true and a drops to false, so only the B wrapper deletes the pointer.
        if (null != t) {
        	if (reverse) {
        		t.cOwn = cOwn;
        		takeOwn();
        	}
        	else
        	{
        		t.takeOwn();
        	}
        }
		return t;
	}

	public synchronized void delete() {
	    if(cPtr != 0) {
	    	if (cOwn) {
	    		// The flag is cleared before the native delete, so a second call on this wrapper
	    		// cannot free the pointer again.
	    		cOwn = false;
	    		CommonJni.deletePointer(cPtr);
	    	}
	    	// cPtr is zeroed even when the wrapper does not own it, so the wrapper becomes invalid
	    	// either way.
	    	cPtr = 0;
	    }
	}

	public void downgradeOpen() {
		if (isValid()) {
			CommonJni.downgradeOpen(cPtr);
		}
	}

	@Override
    public boolean equals(Object obj) {
	    boolean equal = false;
	    if(obj instanceof NativeObject) {
	        // Equality is by pointer, matching hashCode, so two wrappers over one native object
	        // are equal.
	        equal = (cPtr == ((NativeObject)obj).cPtr);
	    }
        return equal;
    }

	public void erase(boolean erasing) {
		if (isValid()) {
			CommonJni.erase(cPtr, erasing);
		}
	}

	@Override
	protected void finalize() {
	    delete();
	}

	public long getHandle() {
	    return cPtr;
    }

	@Override
    public int hashCode() {
	    return HashCode.longValueHashCode(cPtr);
    }

	public boolean isErased() {
		if (isValid()) {
			return CommonJni.isErased(cPtr);
		}
		return false;
	}

	public boolean isValid() {
		return cPtr != 0;
	}

	public DbObjectId objectId() {
		long id = 0;
		if (isValid()) {
			id = CommonJni.objectId(cPtr);
		}
		return new DbObjectId(id);
	}

	public boolean owned() {
		return cOwn;
	}

    public long takeOwn() {
    	long p = cPtr;
    	if (cOwn) {
    		cOwn = false;
    	}
 
    	return p;
    }

    public long takeUniqueOwn() {
		long p = takeOwn();
		// Also zeroes cPtr, so this wrapper becomes invalid and skips any later native calls.
		cPtr = 0;
		return p;
	}

	public void upgradeOpen() {
		if (isValid()) {
			CommonJni.upgradeOpen(cPtr);
		}
	}

}
