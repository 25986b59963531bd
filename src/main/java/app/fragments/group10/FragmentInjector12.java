package app.fragments.group10;

/**
 * A fragment injector interface of FragmentComponent. Fragments take their dependencies through view
 * models, so it declares no members.
 */
public interface FragmentInjector12 {
}
