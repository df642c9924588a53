// Stand-in for androidx.databinding.Observable (data binding runtime, not served here): an object
// that tells registered callbacks when one of its properties changes.
package androidx.databinding;

public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        /**
         * @param sender     the Observable that changed
         * @param propertyId the BR id of the changed property, or 0 when every property may have
         *                   changed
         */
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
