/*
 * Realm.Transaction that, when Realm runs it inside a write transaction, calls
 * AlsmaRegisterFlow.applyTextResourcesUpdate with the bound flow and response and the Realm handed
 * to execute; an exception there cancels the whole transaction.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.TextResourcesUpdateResponse;

import io.realm.Realm;

final class TextResourcesTransaction implements Realm.Transaction {
  private final AlsmaRegisterFlow flow;
  private final TextResourcesUpdateResponse response;

  private TextResourcesTransaction(AlsmaRegisterFlow flow, TextResourcesUpdateResponse response) {
    this.flow = flow;
    this.response = response;
  }

  public static Realm.Transaction create(AlsmaRegisterFlow flow, TextResourcesUpdateResponse response) {
    return new TextResourcesTransaction(flow, response);
  }

  @Override
  public void execute(Realm realm) {
    AlsmaRegisterFlow.applyTextResourcesUpdate(flow, response, realm);
  }
}
