/*
 * Keeps three pieces of LiveData-backed state of a generic type: a lazily created list of
 * collected items, a lock flag and one current item.
 */
package com.peldeno.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class CollectFTransitdataVModel<T>  extends ViewModel {
    private MediatorLiveData<ArrayList<T>> objects;
    private MediatorLiveData<Boolean> isLock;
    private T calP;
    public MutableLiveData<T> liveDataCalP=new MutableLiveData<>();


    public void clearList(){
        // Does nothing until getPoints or setPoint has created the list.
        if(objects!=null)
            objects.getValue().clear();
    }
    public T getCalP() {
        return calP;
    }

    public MediatorLiveData<Boolean> getIsLock() {
        if (isLock==null){
            isLock=new MediatorLiveData<>();
            // The flag is lazily created here with a value of false; setIsLock creates it without
            // a default.
            isLock.setValue(false);
        }
        return isLock;
    }

    public MediatorLiveData<ArrayList<T>> getPoints() {
        if (objects==null){
            objects=new MediatorLiveData<>();
            objects.setValue(new ArrayList<>());
        }
        return objects;
    }

    public void setCalP(T calP) {
        this.calP = calP;
        // Under LiveData's rules, setValue must be called on the main thread.
        liveDataCalP.setValue(calP);
    }

    public void setIsLock(Boolean b) {
        if (isLock==null){
            isLock=new MediatorLiveData<>();
        }
        this.isLock.setValue(b);
    }

    public void setPoint(T o){
        if (objects==null){
            objects=new MediatorLiveData<>();
            objects.setValue(new ArrayList<>());
        }
        // Adds to the existing list in place without calling setValue, so observers of getPoints
        // receive no new emission.
        objects.getValue().add(o);
    }



}
