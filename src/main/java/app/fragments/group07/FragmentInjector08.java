package app.fragments.group07;

/**
 * A fragment injector interface of FragmentComponent. Fragments take their dependencies through view
 * models, so it declares no members.
 */
public interface FragmentInjector08 {
}
