/*
 * Anything that can supply its Android Fragment through getView.
 */
package co.galtefen.alsma.data.model.view.type;

import android.support.v4.app.Fragment;

public interface IView<T> {
    Fragment getView();
}
