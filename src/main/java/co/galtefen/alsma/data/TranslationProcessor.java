/*
 * Lightweight-Stream Function that maps each StringResource through
 * AlsmaRegisterFlow.processTranslation using the flow given at creation, returning that method's
 * result as Object.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.StringResource;

import com.annimon.stream.function.Function;

final class TranslationProcessor implements Function<StringResource, Object> {
  private final AlsmaRegisterFlow flow;

  private TranslationProcessor(AlsmaRegisterFlow flow) {
    this.flow = flow;
  }

  public static Function create(AlsmaRegisterFlow flow) {
    return new TranslationProcessor(flow);
  }

  @Override
  public Object apply(StringResource stringResource) {
    return AlsmaRegisterFlow.processTranslation(flow, stringResource);
  }
}
