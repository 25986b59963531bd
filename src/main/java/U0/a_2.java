/*
 * Pairs a c_2 value with a ProducerScope, both fixed at construction.
 */
package U0;

import kotlinx.coroutines.channels.ProducerScope;

public final class a_2 {
    public final c_2 a;
    public final ProducerScope b;

    public a_2(c_2 a, ProducerScope b) {
        this.a = a;
        this.b = b;
    }
}
