package app.fragments.group15;

/**
 * A fragment injector interface of FragmentComponent. Fragments take their dependencies through view
 * models, so it declares no members.
 */
public interface FragmentInjector23 {
}
