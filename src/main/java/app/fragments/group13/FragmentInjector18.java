package app.fragments.group13;

/**
 * A fragment injector interface of FragmentComponent. Fragments take their dependencies through view
 * models, so it declares no members.
 */
public interface FragmentInjector18 {
}
