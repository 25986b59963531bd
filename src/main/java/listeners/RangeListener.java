/*
 * Single-method callback that receives a list together with start and end indices.
 */
package listeners;

import java.util.ArrayList;

public interface RangeListener {
    void onRangeRemoved(ArrayList list, int start, int end);
}
