/*
 * Declares nothing of its own, so it behaves exactly as BaseViewAdapter.
 */
package ui.view;

import ui.base.BaseViewAdapter;

public final class ViewAdapterTwo extends BaseViewAdapter {
}
