/*
 * Loads a menu's items once, either by menu id together with the previous menu id, or by sn.
 */
package co.galtefen.alsma.presentation.provider;

import co.galtefen.alsma.data.model.MenuItem;

import java.util.List;

import rx.Single;

public interface IMenuProvider {
    Single<List<MenuItem>> getMenuById(String menuId, String prevMenuId);

    Single<List<MenuItem>> getMenuBySn(String sn);
}
