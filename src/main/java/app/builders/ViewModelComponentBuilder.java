package app.builders;

/**
 * An interface the activity component (ViewModelComponent) implements. No caller reads a member of
 * it.
 */
public interface ViewModelComponentBuilder {
}
