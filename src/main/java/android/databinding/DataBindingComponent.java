package android.databinding;

/**
 * The component the data-binding compiler generates. No binding adapter here is an instance
 * method, so it declares nothing.
 */
public interface DataBindingComponent {
}
