/*
 * Stand-in for Realm's io.realm.RealmList (not served here; its runtime is native): a plain list.
 * The store copies it element by element when an object goes in or out.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
