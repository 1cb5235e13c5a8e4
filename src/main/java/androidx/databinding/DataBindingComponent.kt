package androidx.databinding

/** Stands where the data-binding compiler would generate one; the app has no binding adapters of its own. */
interface DataBindingComponent
