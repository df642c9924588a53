// Stand-in for androidx.databinding.InverseBindingListener (data binding runtime, not served here):
// called when a bound view's value is changed by the user, so the binding can write it back.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
