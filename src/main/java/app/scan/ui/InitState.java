/*
 * Singleton LoadingUiState for the initial state; every InitState instance is equal to any other,
 * shares one constant hash and prints as Init.
 */
package app.scan.ui;

public final class InitState extends LoadingUiState {
    public static final InitState INSTANCE = new InitState();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InitState)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1282407513;
    }

    public String toString() {
        return "Init";
    }
}
