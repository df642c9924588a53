// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, not served here):
// the component handed to bindings; the program declares no instance binding adapters, so it has
// no members.
package androidx.databinding;

public interface DataBindingComponent {
}
