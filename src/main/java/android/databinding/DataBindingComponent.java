package android.databinding;

/**
 * The data-binding compiler gives this interface one getter per class that declares instance
 * (non-static) binding adapters. Every adapter in this app is static and no binding calls
 * mBindingComponent, so it has no methods; a null component (DataBindingUtil's default) works.
 */
public interface DataBindingComponent {
}
