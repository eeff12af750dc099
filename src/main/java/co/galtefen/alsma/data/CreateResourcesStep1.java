/*
 * Maps LangsEntity items in a stream: each lambdaFactory$ call captures one AlsmaRegisterFlow and
 * one Realm, and apply passes both, with the cast item, to
 * AlsmaRegisterFlow._lambda$createResources$89.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.Function;

import io.realm.Realm;

final class CreateResourcesStep1 implements Function {
    private final AlsmaRegisterFlow flow;
    private final Realm realm;

    private CreateResourcesStep1(AlsmaRegisterFlow flow, Realm realm) {
        this.flow = flow;
        this.realm = realm;
    }

    public static Function lambdaFactory$(AlsmaRegisterFlow flow, Realm realm) {
        return new CreateResourcesStep1(flow, realm);
    }

    @Override
    public Object apply(Object object) {
        // Flow and realm are fixed at creation, so one instance works against that single realm
        // for every element it maps; elements that are not LangsEntity throw ClassCastException.
        return AlsmaRegisterFlow._lambda$createResources$89(flow, realm, (LangsEntity) object);
    }
}
