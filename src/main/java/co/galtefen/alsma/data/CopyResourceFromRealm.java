/*
 * Maps a Realm-managed StringResource to an unmanaged copy through Realm.copyFromRealm, using the
 * Realm captured when lambdaFactory$ builds the function.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.StringResource;

import com.annimon.stream.function.Function;

import io.realm.Realm;

final class CopyResourceFromRealm implements Function {
    private final Realm realm;

    private CopyResourceFromRealm(Realm realm) {
        this.realm = realm;
    }

    public static Function lambdaFactory$(Realm realm) {
        return new CopyResourceFromRealm(realm);
    }

    @Override
    public Object apply(Object object) {
        // The returned copy is detached from the realm, so callers can keep it after the realm
        // closes.
        return realm.copyFromRealm((StringResource) object);
    }
}
