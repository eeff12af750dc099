package co.galtefen.alsma.data.model.change;

/**
 * Published when the server's current language differs from the app's.
 */
public class AppLanguagesChange extends AppSettingsChange {
}
