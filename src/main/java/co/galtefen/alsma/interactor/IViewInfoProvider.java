package co.galtefen.alsma.interactor;

/**
 * Provider of view definitions handed to ViewInfoInteractor.
 */
public interface IViewInfoProvider {
}
