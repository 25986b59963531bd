/*
 * Declares two boolean checks on an o_2 and one Flow-returning method.
 */
package U0;

import X0.o_2;

import kotlinx.coroutines.flow.Flow;

public interface e_2 {

    boolean a(o_2 workSpecRecord);

    Flow c(O0.d_2 constraints);

    boolean b(o_2 workSpecRecord);
}
