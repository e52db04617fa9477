package androidx.databinding;

/**
 * The component that bindings take; a Gradle build generates it. The app's layouts use no binding
 * adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
