/*
 * Single-method callback that receives a list as an ArrayList.
 */
package listeners;

import java.util.ArrayList;

public interface ListListener {
    void onListUpdated(ArrayList list);
}
