/*
 * Implements IViewInfoProvider and declares no members of its own.
 */
package co.galtefen.alsma.data.provider;

import co.galtefen.alsma.interactor.IViewInfoProvider;

public class ViewInfoProvider implements IViewInfoProvider {
}
