/*
 * Stand-in for the androidx data-binding runtime, which no registry serves outside the Android
 * Gradle plugin: only the members the app's binding classes call. See README.
 */
package androidx.databinding;

/** Carries the binding adapters of a binding; the app's adapters are static, so it stays empty. */
public interface DataBindingComponent {
}
