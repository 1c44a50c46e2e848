package androidx.databinding;

/**
 * Holds no binding adapters: the app's layouts use none that need an instance.
 */
public interface DataBindingComponent {
}
