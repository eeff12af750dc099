package co.galtefen.alsma.presentation.fragment.universal.form;

import java.util.List;

/**
 * A form view that holds other form views.
 */
public interface IFormContainer {
    List<FormView> getChildren();
}
