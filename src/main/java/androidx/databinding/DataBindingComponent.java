package androidx.databinding;

/**
 * The app's binding-adapter component, which the data-binding compiler generates for each app; this
 * app's bindings declare no instance adapters, so it has no members.
 */
public interface DataBindingComponent {
}
