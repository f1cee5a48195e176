// Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime, not served
// here): the holder of binding adapters handed to a mapper.
package androidx.databinding;

public interface DataBindingComponent {
}
